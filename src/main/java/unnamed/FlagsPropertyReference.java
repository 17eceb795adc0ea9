/*
 * Exposes the flags property of pn2 as a Kotlin property reference whose get reads the receiver's
 * a field. Class loading sets FLAGS_INDEX to 0 and constructs one instance.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class FlagsPropertyReference extends PropertyReference1Impl {
    public static final int FLAGS_INDEX;
    static {
        FLAGS_INDEX = 0;
        new FlagsPropertyReference(pn2.class, "flags", "getFlags$kotlin_metadata()I", 0);
    }

    @Override
    public final Object get(Object receiver) {
        return ((pn2)receiver).a;
    }

    public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
