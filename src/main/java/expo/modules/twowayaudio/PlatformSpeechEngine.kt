/*
 * Wraps Android's on-device SpeechRecognizer behind OnDeviceSpeechEngine: resolve picks a
 * candidate locale that is installed or downloadable, download installs its model and reports
 * progress as a fraction, and recognize streams queued PCM through a PacedPcmPipe and returns the
 * joined final text. Each call gets its own recognizer on the main thread through withRecognizer.
 * Listener callbacks become RecognitionEvent values on an unlimited channel, which recognize reads
 * in order, joining segments into firm text with segmentTail and reporting firm and tentative text
 * through onText.
 */
package expo.modules.twowayaudio

import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.os.Build
import android.os.Bundle
import android.speech.ModelDownloadListener
import android.speech.RecognitionListener
import android.speech.RecognitionSupport
import android.speech.RecognitionSupportCallback
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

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
    // An empty segment adds nothing, and the first segment gets no leading space.
    if (clean.isEmpty() || firmText.isEmpty()) return clean

    // Reading the code point before the end takes in a whole surrogate pair, so a trailing
    // character outside the Basic Multilingual Plane is classified by its real script.
    val beforeSeparator = Character.codePointBefore(firmText, firmText.length)
    val afterSeparator = clean.codePointAt(0)
    // Example: firm "hello" with segment " world " gives " world"; firm text ending in a Han
    // character gives the trimmed segment with no space.
    if (isUnspacedScript(beforeSeparator) || isUnspacedScript(afterSeparator)) return clean
    return " $clean"
}

/**
 * Recognition states reported by the platform recognizer: segment, partial
 * hypothesis, end and failure.
 */
private sealed interface RecognitionEvent {
    /**
     * Segment text is kept as firm text; a Partial is tentative and only shown until the next
     * event replaces it.
     */
    data class Segment(val text: String) : RecognitionEvent
    data class Partial(val text: String) : RecognitionEvent
    data object Ended : RecognitionEvent
    data class Failed(val error: Int) : RecognitionEvent
}

/** Engine over Android's on-device SpeechRecognizer (API 34 and up), fed PCM through a pipe. */
internal class PlatformSpeechEngine(private val context: Context) : OnDeviceSpeechEngine {
    private val main by lazy { context.mainExecutor.asCoroutineDispatcher() }

    override suspend fun resolve(candidates: List<Locale>): SpeechTarget? {
        // Returns null below API 34, for an empty candidate list, or when the device offers no
        // on-device recognition, before any recognizer is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || candidates.isEmpty() ||
            !SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) return null
        // Support is asked with the first candidate's intent; the returned installed and supported
        // language lists are then matched against every candidate.
        val support = withRecognizer { recognizer ->
            suspendCancellableCoroutine { continuation ->
                recognizer.checkRecognitionSupport(intent(candidates[0]), Runnable::run, object : RecognitionSupportCallback {
                    override fun onSupportResult(support: RecognitionSupport) = continuation.resume(support)
                    override fun onError(error: Int) = continuation.resumeWithException(failure(error))
                })
            }
        }
        for (locale in candidates) {
            // For each locale an installed model wins over a downloadable one, but an earlier
            // candidate that needs a download is returned before a later installed one.
            if (support.installedOnDeviceLanguages.containsTag(locale)) return SpeechTarget(SpeechStatus.READY, locale, 0)
            if (support.supportedOnDeviceLanguages.containsTag(locale)) return SpeechTarget(SpeechStatus.NEEDS_DOWNLOAD, locale, 0)
        }
        return null
    }

    override suspend fun download(target: SpeechTarget, onProgress: (Double) -> Unit): Boolean =
        withRecognizer { recognizer ->
            suspendCancellableCoroutine { continuation ->
                recognizer.triggerModelDownload(intent(target.locale), Runnable::run, object : ModelDownloadListener {
                    // Percent becomes a fraction: 45 becomes 0.45.
                    override fun onProgress(completedPercent: Int) = onProgress(completedPercent / 100.0)
                    override fun onSuccess() = continuation.resume(true)
                    // A scheduled download finishes later, so the call returns false instead of
                    // waiting for it.
                    override fun onScheduled() = continuation.resume(false)
                    override fun onError(error: Int) = continuation.resumeWithException(failure(error))
                })
            }
        }

    /**
     * Errors that are not SpeechFailure map to "failed".
     */
    override fun failureCode(error: Throwable): String = (error as? SpeechFailure)?.failureCode ?: "failed"

    override suspend fun recognize(
        target: SpeechTarget,
        audio: PcmQueue,
        onText: (committed: String, tentative: String) -> Unit
    ): String = PacedPcmPipe().use { pipe ->
        withRecognizer { recognizer ->
            coroutineScope {
                // Unlimited so that the listener's trySend does not drop an event while the loop
                // is busy.
                val events = Channel<RecognitionEvent>(Channel.UNLIMITED)
                // The listener is set before startListening so that no early event is missed.
                recognizer.setRecognitionListener(listener(events))
                recognizer.startListening(
                    intent(target.locale)
                        .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                        .putExtra(RecognizerIntent.EXTRA_SEGMENTED_SESSION, RecognizerIntent.EXTRA_AUDIO_SOURCE)
                        .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, pipe.readEnd)
                        .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 1)
                        .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
                        .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 16_000)
                )
                // The write end blocks while the pipe is full, so the pump stays off the main thread.
                val pump = launch(Dispatchers.IO) { pipe.pump(audio) }
                val firm = StringBuilder()
                // Events are handled in arrival order; the loop only leaves on Ended or by
                // throwing on Failed, and a throw cancels the pump through coroutineScope.
                while (true) when (val event = events.receive()) {
                    is RecognitionEvent.Segment -> {
                        // Each segment is appended to firm and reported with an empty tentative
                        // part.
                        firm.append(segmentTail(firm, event.text))
                        onText(firm.toString(), "")
                    }
                    is RecognitionEvent.Partial -> onText(firm.toString(), event.text)
                    RecognitionEvent.Ended -> break
                    is RecognitionEvent.Failed -> throw failure(event.error)
                }
                // Once the session has ended no more audio is read, so the pump is stopped;
                // coroutineScope would otherwise wait for the queue to end.
                pump.cancel()
                firm.toString()
            }
        }
    }

    /** Runs [block] with a recognizer made, used and destroyed on the main thread, as Android requires. */
    private suspend fun <T> withRecognizer(block: suspend (SpeechRecognizer) -> T): T = withContext(main) {
        // A fresh recognizer per call, destroyed in finally even when block fails or is cancelled.
        val recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context)
        try {
            block(recognizer)
        } finally {
            recognizer.destroy()
        }
    }

    /**
     * The base intent is shared by support checks, downloads and listening; recognize adds the
     * audio-source extras.
     */
    private fun intent(locale: Locale) = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag())

    /**
     * Turns platform error codes into failure codes: ERROR_TOO_MANY_REQUESTS gives "busy", and any
     * code not listed gives "failed".
     */
    private fun failure(error: Int) = SpeechFailure(
        when (error) {
            SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED, SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE -> "unsupported"
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY, SpeechRecognizer.ERROR_TOO_MANY_REQUESTS -> "busy"
            else -> "failed"
        },
        "Speech recognition failed with error $error."
    )

    private fun listener(events: Channel<RecognitionEvent>) = object : RecognitionListener {
        override fun onSegmentResults(segmentResults: Bundle) { events.trySend(RecognitionEvent.Segment(segmentResults.firstResult())) }
        override fun onPartialResults(partialResults: Bundle) { events.trySend(RecognitionEvent.Partial(partialResults.firstResult())) }
        override fun onEndOfSegmentedSession() { events.trySend(RecognitionEvent.Ended) }
        override fun onError(error: Int) { events.trySend(RecognitionEvent.Failed(error)) }
        // A session that is not segmented ends with its results.
        override fun onResults(results: Bundle) {
            // Sent in this order so that the loop appends the final text before it breaks.
            events.trySend(RecognitionEvent.Segment(results.firstResult()))
            events.trySend(RecognitionEvent.Ended)
        }
        // Callbacks that have no matching event are left empty.
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}
