/*
 * Provides the single kb3 encoder for zzxo objects, with the shortest chain of the four: only tags
 * 1 and 2 are built in the static initializer.
 */
package com.google.android.gms.internal.mlkit_genai_speech;

import java.util.HashMap;

import unnamed.EncoderContext;
import unnamed.FieldDescriptors;
import unnamed.kb3;

final class zzqi implements kb3 {
    /**
     * The instance is created eagerly when the class loads, and the private constructor blocks any
     * other.
     */
    static final zzqi zza = new zzqi();

    // Registers the field descriptors numbered 1 and 2.
    static {
        zzka tag1 = FieldDescriptors.createTag(1);
        HashMap map1 = new HashMap<>();
        zzka tag2 = FieldDescriptors.addTagAndCreate(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldDescriptors.addTag(tag2, map2, tag2, map2);
    }

    private zzqi() {
    }

    @Override
    public final void encode(Object object, Object context) {
        zzxo message = (zzxo) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
