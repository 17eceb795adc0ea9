/*
 * Builds a static ue3 descriptor for CreateOptions with three Boolean properties, intermediates,
 * overwrite and idempotent, at indices 0, 1 and 2. The property getter and setter switch on those
 * same indices, reading through the CreateOptions getters and writing the public fields directly.
 * Any other index is passed to g0.w as text.
 */
package unnamed;

import expo.modules.filesystem.CreateOptions;
import expo.modules.kotlin.records.Field;

public final class CreateOptionsDefinition implements xe3 {
    public static final ue3 definition;

    static {
        CreateOptionsDefinition owner = new CreateOptionsDefinition();
        we3[] props = new we3[3];
        a81 typeFlag = a81.x;
        by1[] classifiers = {new by1(27, kd3.class, typeFlag)};
        by1[] classifiers1 = {new by1(27, Field.class, typeFlag)};
        af3 modifiers = gf3.k;
        // The second-to-last argument is the property index that __pika$PropertyGet and
        // __pika$PropertySet switch on, so the order here must match those branches.
        props[0] = new we3("intermediates", classifiers1, modifiers, 0, owner);
        by1[] classifiers2 = {new by1(27, Field.class, typeFlag)};
        props[1] = new we3("overwrite", classifiers2, modifiers, 1, owner);
        by1[] classifiers3 = {new by1(27, Field.class, typeFlag)};
        props[2] = new we3("idempotent", classifiers3, modifiers, 2, owner);
        j93[] fnFactories = {new j93(17), new j93(17), new j93(17), new j93(17), new j93(17), new j93(17), new j93(17)};
        definition = new ue3(CreateOptions.class, classifiers, props, fnFactories);
    }

    /**
     * Each value comes from the matching CreateOptions getter. An index outside 0 to 2 goes to
     * g0.w, and null is returned if that call comes back.
     */
    @Override
    public final Object __pika$PropertyGet(Object obj, int index) {
        if (index != 0) {
            if (index == 1) {
                return ((CreateOptions)obj).getOverwrite();
            } else if (index == 2) {
                return ((CreateOptions)obj).getIdempotent();
            }
            g0.w(String.valueOf(index));
            return null;
        }
        return ((CreateOptions)obj).getIntermediates();
    }

    @Override
    public final void __pika$PropertySet(Object obj, int index, Object value) {
        CreateOptions options;
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    options = (CreateOptions)obj;
                    // getClass() throws NullPointerException on a null value before the Boolean
                    // cast and store. The same check guards the other two properties.
                    value.getClass();
                    options.idempotent = (Boolean)value;
                } else {
                    g0.w(String.valueOf(index));
                }
            } else {
                options = (CreateOptions)obj;
                value.getClass();
                options.overwrite = (Boolean)value;
            }
        } else {
            options = (CreateOptions)obj;
            value.getClass();
            options.intermediates = (Boolean)value;
        }
    }
}
