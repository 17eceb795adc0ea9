/*
 * Exposes on-device speech recognition to JavaScript. A locale is resolved by trying
 * MlKitSpeechEngine, then PlatformSpeechEngine, and the first engine that returns a target is
 * cached with it in selections for download and start. At most one SpeechSession runs: feed passes
 * PCM to it, finish awaits its final text, and cancel drops it. Engine calls go through speech,
 * which turns their errors into SpeechFailure carrying the engine's failure code.
 */
package expo.modules.twowayaudio

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException

/** On-device transcription: MLKit's engine first, Android's recognizer where MLKit serves no target. */
class TwoWayAudioModule : Module() {
    /**
     * SupervisorJob keeps a failing session's coroutine from cancelling the scope for later
     * sessions.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Lazy, because the React context is read only on first use; checkNotNull throws if it is gone
     * by then.
     */
    private val engines by lazy { listOf(MlKitSpeechEngine(), PlatformSpeechEngine(checkNotNull(appContext.reactContext))) }
    // The last target resolved for each requested locale, with its engine.
    private val selections = HashMap<String, Pair<OnDeviceSpeechEngine, SpeechTarget>>()
    private var session: SpeechSession? = null

    override fun definition() = ModuleDefinition {
        Name("TwoWayAudio")

        Events("onSpeechText", "onSpeechDownloadProgress")

        AsyncFunction("resolve") Coroutine { locale: String ->
            (resolve(locale)?.second?.status ?: SpeechStatus.UNSUPPORTED).wire
        }

        AsyncFunction("download") Coroutine { locale: String ->
            val (engine, target) = select(locale)
            speech(engine) {
                engine.download(target) { sendEvent("onSpeechDownloadProgress", mapOf("progress" to it)) }
            }
        }

        AsyncFunction("start") Coroutine { locale: String ->
            if (session != null) throw SpeechFailure("busy", "A speech session is already running.")
            val (engine, target) = select(locale)
            session = SpeechSession(scope, engine, target) { committed, tentative ->
                sendEvent("onSpeechText", mapOf("committed" to committed, "tentative" to tentative))
            }
        }

        // Without a session the PCM is dropped.
        Function("feed") { pcm: ByteArray -> session?.feed(pcm) }

        AsyncFunction("finish") Coroutine { ->
            val current = session ?: throw SpeechFailure("failed", "No speech session is running.")
            try {
                speech(current.engine) {
                    current.finish()
                    current.result.await() as String
                }
            } finally {
                // Cleared even when finishing fails, so a later start is not refused as busy.
                session = null
            }
        }

        // Cancels and clears the session; with none it does nothing.
        Function("cancel") {
            session?.cancel()
            session = null
        }
    }

    private suspend fun resolve(locale: String): Pair<OnDeviceSpeechEngine, SpeechTarget>? {
        val candidates = speechLocaleCandidates(locale, Locale.getDefault())
        // Removed before trying the engines, so a locale no engine serves keeps no stale
        // selection.
        selections.remove(locale)
        for (engine in engines) {
            // A target of null moves on to the next engine, but an engine that throws ends the
            // loop with a SpeechFailure.
            val target = speech(engine) { engine.resolve(candidates) } ?: continue
            return (engine to target).also { selections[locale] = it }
        }
        return null
    }

    private suspend fun select(locale: String) =
        selections[locale] ?: resolve(locale) ?: throw SpeechFailure("unsupported", "No on-device recognizer serves $locale.")

    /** Failures reach JavaScript as SpeechFailure with the engine's code; a timeout is a failure too. */
    private suspend fun <T> speech(engine: OnDeviceSpeechEngine, block: suspend () -> T): T =
        try {
            block()
        } catch (error: Exception) {
            // Ordinary coroutine cancellation is rethrown unchanged; a timeout, though also a
            // CancellationException, becomes a failure.
            if (error is CancellationException && error !is TimeoutCancellationException) throw error
            // A SpeechFailure passes through as it is; anything else is wrapped with the engine's
            // code.
            throw error as? SpeechFailure
                ?: SpeechFailure(engine.failureCode(error), error.message ?: "Speech recognition failed.", error)
        }
}
