package expo.modules.twowayaudio

import android.os.Bundle
import android.speech.SpeechRecognizer

import java.util.Locale

/** True when the list holds the locale's language tag, ignoring case. */
internal fun List<String>.containsTag(locale: Locale): Boolean =
    any { it.equals(locale.toLanguageTag(), ignoreCase = true) }

/** Extracts Android's strongest recognition alternative, or an empty string. */
internal fun Bundle.firstResult(): String =
    getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()

/** True for scripts that are commonly rendered without spaces between words. */
private fun isUnspacedScript(codePoint: Int): Boolean =
    when (Character.UnicodeScript.of(codePoint)) {
        Character.UnicodeScript.HAN,
        Character.UnicodeScript.HIRAGANA,
        Character.UnicodeScript.KATAKANA,
        Character.UnicodeScript.THAI -> true
        else -> false
    }

/**
 * Returns the segment text to append to [firmText], inserting one ASCII space
 * when neither adjacent character belongs to an unspaced script.
 */
internal fun segmentTail(firmText: CharSequence, segment: String): String {
    val clean = segment.trim()
    // With no segment text or no earlier text, no separator is needed.
    if (clean.isEmpty() || firmText.isEmpty()) return clean

    // Reads a whole surrogate pair, so supplementary Han characters at the end are classified
    // correctly.
    val beforeSeparator = Character.codePointBefore(firmText, firmText.length)
    val afterSeparator = clean.codePointAt(0)
    // For example, "你好" then "世界" appends "世界", while "hello" then " world " appends " world".
    if (isUnspacedScript(beforeSeparator) || isUnspacedScript(afterSeparator)) return clean
    return " $clean"
}

/**
 * Recognition states reported by the platform recognizer: segment, partial
 * hypothesis, end and failure.
 */
private sealed interface RecognitionEvent {
    data class Segment(val text: String) : RecognitionEvent
    data class Partial(val text: String) : RecognitionEvent
    data object Ended : RecognitionEvent
    data class Failed(val error: Int) : RecognitionEvent
}
