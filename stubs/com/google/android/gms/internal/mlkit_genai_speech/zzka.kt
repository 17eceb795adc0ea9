// Stand-in for the MLKit encoders' protobuf field tag.
package com.google.android.gms.internal.mlkit_genai_speech

class zzka(@JvmField val tag: Int)
