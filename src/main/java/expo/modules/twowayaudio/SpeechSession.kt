package expo.modules.twowayaudio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

/** Bytes of PCM audio per millisecond. */
const val SPEECH_BYTES_PER_MS = 16 * 2

/** Log tag for on-device speech recognition. */
const val SPEECH_LOG_TAG = "OnDeviceSpeech"

/**
 * A single live transcription. [feed] queues PCM audio for the recognizer,
 * [finish] ends input and waits, within a time bound, for the recognizer to
 * complete, and [cancel] aborts without waiting.
 *
 * The recognizer runs in its own coroutine ([result]) and reports text to
 * [onText]; a pair equal to the last delivered one is not delivered again.
 */
class SpeechSession(
    scope: CoroutineScope,
    val engine: OnDeviceSpeechEngine,
    target: SpeechTarget,
    onText: (String, String) -> Unit,
) {
    // Last pair passed to onText, used to skip repeats.
    private var lastText: Pair<String, String>? = null

    /**
     * Audio queued here is consumed by the recognizer; cancel and the completion handler discard
     * whatever is left.
     */
    private val audio = PcmQueue()
    val result: Deferred<Any?> = scope.async {
        engine.recognize(target, audio) { text, lang ->
            val p = text to lang
            // Only a changed text/language pair reaches onText. Repeats from the engine are
            // dropped, but a pair can return after a different one came between.
            if (p != lastText) {
                lastText = p
                onText(text, lang)
            }
        }
    }

    init {
        // Once recognition ends, however it ends, drop any still-queued audio.
        result.invokeOnCompletion { audio.cancel() }
    }

    fun cancel() {
        audio.cancel()
        result.cancel(null)
    }

    fun feed(pcm: ByteArray) {
        audio.offer(pcm)
    }

    suspend fun finish() {
        // Closing first marks the end of input so the recognizer can finish; otherwise the wait
        // would run to the timeout.
        audio.close()
        // Waits for the recognizer, bounded by the audio still queued plus a fixed tail.
        withTimeout(audio.pendingMillis + FINISH_TAIL_MS) { result.await() }
    }

    private companion object {
        const val FINISH_TAIL_MS = 15_000L
    }
}
