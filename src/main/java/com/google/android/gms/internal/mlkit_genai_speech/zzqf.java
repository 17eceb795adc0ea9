/*
 * Provides the single kb3 encoder for zzxl objects. A static initializer builds numbered tags 1 to
 * 5 as a chain, each returned by a call that takes the previous tag and a fresh HashMap. The
 * encode method takes its message and context as Object and casts them.
 */
package com.google.android.gms.internal.mlkit_genai_speech;

import java.util.HashMap;

import unnamed.EncoderContext;
import unnamed.FieldDescriptors;
import unnamed.kb3;

final class zzqf implements kb3 {
    static final zzqf zza = new zzqf();

    // Registers the field descriptors numbered 1 to 5.
    static {
        zzka tag1 = FieldDescriptors.createTag(1);
        HashMap map1 = new HashMap<>();
        zzka tag2 = FieldDescriptors.addTagAndCreate(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        zzka tag3 = FieldDescriptors.addTagAndCreate(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        zzka tag4 = FieldDescriptors.addTagAndCreate(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        zzka tag5 = FieldDescriptors.addTagAndCreate(tag4, map4, tag4, map4, 5);
        HashMap map5 = new HashMap<>();
        // Tag 5 goes to addTag rather than addTagAndCreate, which ends the chain at five.
        FieldDescriptors.addTag(tag5, map5, tag5, map5);
    }

    private zzqf() {
    }

    @Override
    public final void encode(Object object, Object context) {
        zzxl message = (zzxl) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
