/*
 * Provides the single kb3 encoder for zzxm objects, built the same way as its siblings but with a
 * four-tag chain. The instance is created eagerly when the class loads, and the private
 * constructor prevents any other.
 */
package com.google.android.gms.internal.mlkit_genai_speech;

import java.util.HashMap;

import unnamed.EncoderContext;
import unnamed.FieldDescriptors;
import unnamed.kb3;

final class zzqg implements kb3 {
    static final zzqg zza = new zzqg();

    // Registers the field descriptors numbered 1 to 4.
    static {
        zzka tag1 = FieldDescriptors.createTag(1);
        HashMap map1 = new HashMap<>();
        zzka tag2 = FieldDescriptors.addTagAndCreate(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        zzka tag3 = FieldDescriptors.addTagAndCreate(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        zzka tag4 = FieldDescriptors.addTagAndCreate(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        // Closing with addTag on tag 4 ends the chain, so no tag 5 is made.
        FieldDescriptors.addTag(tag4, map4, tag4, map4);
    }

    private zzqg() {
    }

    @Override
    public final void encode(Object object, Object context) {
        zzxm message = (zzxm) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
