package unnamed;

import com.google.android.gms.internal.mlkit_genai_speech.zzka;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the field descriptors of the MLKit encoders: each is its properties (the tag under its type),
 * registered in order as its encoder class loads.
 */
public final class FieldDescriptors {
    public static final List<Map<Class<?>, Object>> registered = Collections.synchronizedList(new ArrayList<>());

    public static zzka createTag(int number) {
        return new zzka(number);
    }

    /** Registers the descriptor of tag and returns a new tag with the next number. */
    public static zzka addTagAndCreate(zzka tag, HashMap map, zzka value, HashMap properties, int next) {
        addTag(tag, map, value, properties);
        return createTag(next);
    }

    /** Puts the tag into the properties under its type and registers a copy of them. */
    public static void addTag(zzka tag, HashMap map, zzka value, HashMap properties) {
        map.put(tag.getClass(), value);
        registered.add(Collections.unmodifiableMap(new HashMap<Class<?>, Object>(properties)));
    }
}
