package expo.modules.twowayaudio

import java.util.Locale

/** An on-device recognizer: finds a target for a locale, downloads its model, transcribes queued PCM. */
interface OnDeviceSpeechEngine {
    /** The target for the first candidate this engine serves, or null. */
    suspend fun resolve(candidates: List<Locale>): SpeechTarget?

    /** Downloads the target's model, reporting progress from 0 to 1; true once it is ready. */
    suspend fun download(target: SpeechTarget, onProgress: (Double) -> Unit): Boolean

    /** The code JavaScript sees for a failure of this engine: "unsupported", "busy" or "failed". */
    fun failureCode(error: Throwable): String

    /** Transcribes [audio] until it ends, reporting committed and tentative text; returns the final text. */
    suspend fun recognize(
        target: SpeechTarget,
        audio: PcmQueue,
        onText: (committed: String, tentative: String) -> Unit
    ): String
}
