package unnamed;

import android.util.TypedValue;

/** A shared TypedValue for resolving attributes. */
public final class TypedValueHolder {
    public static final TypedValue typedValue = new TypedValue();
}
