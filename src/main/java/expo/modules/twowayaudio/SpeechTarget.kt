package expo.modules.twowayaudio

import java.util.Locale

/**
 * What to transcribe: the model [status], the [locale] and a [variant] number.
 */
data class SpeechTarget(
    val status: SpeechStatus,
    val locale: Locale,
    val variant: Int,
)
