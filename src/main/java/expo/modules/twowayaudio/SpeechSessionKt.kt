@file:JvmName("SpeechSessionKt")

package expo.modules.twowayaudio

/** Bytes of PCM audio per millisecond. */
const val SPEECH_BYTES_PER_MS = 16 * 2

/** Log tag for on-device speech recognition. */
const val SPEECH_LOG_TAG = "OnDeviceSpeech"
