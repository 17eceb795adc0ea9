// Stand-in for the MLKit GenAI speech recognizer client under machine names that MlKitSpeechEngine
// calls (its options and request builders, the audio source, the download events, the responses and
// the recognizer's flow steps), and for the device's on-device speech model service they reach.
package unnamed

import android.app.ActivityThread
import android.content.Context
import android.content.ContextParams
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.internal.mlkit_genai_speech.zzabg
import com.google.android.gms.internal.mlkit_genai_speech.zzach
import com.google.android.gms.internal.mlkit_genai_speech.zzaek
import com.google.android.gms.internal.mlkit_genai_speech.zzhk
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.log2
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class jp4 { lateinit var a: Locale; var b = 0 }
class sy3(val version: Int, val a: Locale, val b: zzhk)
class kp4 { lateinit var a: is4 }
class is4(val y: Any?, val kind: Int)
class lp4(val a: is4)

/** The recognizer's error, with its code x. */
class vw1(@JvmField val x: Int, message: String?) : Exception(message)

/** Download events: h31 the total bytes, g31 the bytes done, e31 completed, f31 failed. */
class h31(val a: Long)
class g31(val a: Long)
object e31
object f31

/** Responses: op4 a committed segment, pp4 a partial one, np4 a failure, mp4 the end. */
class op4(val a: String)
class pp4(val a: String)
class np4(val a: Throwable)
object mp4

object ra7 { fun a(fraction: Double) = fraction.coerceIn(0.0, 1.0) }
object qb4 { fun d() = "speech" }
object ia { fun a(tag: String): ContextParams.Builder = ContextParams.Builder().setAttributionTag(tag) }

/** The recognizer client for one locale and mode. */
class ip4(options: sy3, feature: zzaek) : AutoCloseable {
    val X: Context = ActivityThread.currentApplication()
    val g0 = feature.name
    val f0 = Stub(options)
    val Z: Boolean get() = SpeechModelService.status(X, f0.zzb()) == 3

    fun f(): Flow<Any> = SpeechModelService.download(X, f0.zzb())
    suspend fun d(): Int = SpeechModelService.status(X, f0.zzb())
    /** Stops recognition: the stand-in's call already ends with its response flow. */
    fun h() {}
    override fun close() {}

    class Stub(private val options: sy3) {
        fun zzc() = SpeechModelService
        fun zzb() = options
    }
}

/** The request stream: the recognizer's options. */
class df7(private val recognizer: ip4, continuation: Any?) {
    suspend fun invoke(scope: ProducerScope<Any?>) = scope.send(recognizer.f0.zzb())
}

/** Forwards the responses, counting them and noting the first one's delay and any failure. */
class tt6(
    private val responses: Flow<Any?>, continuation: Any?, recognizer: ip4, private val isFirst: AtomicBoolean,
    private val stats: zzabg, private val startTime: Long, private val partials: AtomicInteger,
    private val segments: AtomicInteger, private val others: AtomicInteger, private val failure: AtomicReference<Any?>,
) {
    suspend fun invoke(out: FlowCollector<Any?>) = try {
        responses.collect { response ->
            if (isFirst.getAndSet(false)) stats.zza = SystemClock.elapsedRealtime() - startTime
            when (response) {
                is pp4 -> partials.incrementAndGet()
                is op4 -> segments.incrementAndGet()
                else -> others.incrementAndGet()
            }
            out.emit(response)
        }
    } catch (e: vw1) {
        failure.set(e)
        throw e
    }
}

/** Logs the session once its responses end. */
class ky6(
    private val stats: zzabg, private val log: zzach, private val failure: AtomicReference<Any?>, recognizer: ip4,
    private val startTime: Long, private val others: AtomicInteger, private val partials: AtomicInteger,
    private val segments: AtomicInteger, continuation: Any?,
) {
    fun invoke(cause: Throwable?) {
        Log.d("GenAiSpeech", "${log.feature} ${log.source}: ${segments.get()} segments, ${partials.get()} partials, " +
            "first after ${stats.zza} ms, ${SystemClock.elapsedRealtime() - startTime} ms, failure ${failure.get()}")
    }
}

/** Turns a failure into a failure response. */
class dg6(arity: Int, continuation: Any?, kind: Int) {
    suspend fun invoke(out: FlowCollector<Any?>, error: Throwable) = out.emit(np4(error))
}

/**
 * The device's speech model service: the languages it lists per mode, models downloaded into the
 * app's files, and recognition of 16 kHz 16-bit mono PCM, in which each voiced stretch between
 * silences is one word, named by the musical note its pitch is nearest to.
 */
object SpeechModelService {
    private val LISTED = listOf(listOf("en-US", "fr-FR", "de-DE", "es-ES", "it-IT", "ja-JP"), listOf("en-US", "fr-FR", "de-DE"))
    private val NOTES = listOf("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B")
    const val MODEL_BYTES = 4096
    private const val DECODE_TAIL_MS = 50L
    private const val FRAME = 640
    private const val VOICED_POWER = 1_000_000L

    private fun model(context: Context, o: sy3) = File(context.noBackupFilesDir, "speech-models/${o.a.toLanguageTag()}.${o.b}")

    fun status(context: Context, o: sy3): Int = when {
        model(context, o).exists() -> 3
        o.a.toLanguageTag() in LISTED[o.b.ordinal] -> 1
        else -> 0
    }

    fun download(context: Context, o: sy3): Flow<Any> = flow {
        when (status(context, o)) {
            3 -> emit(e31)
            1 -> {
                emit(h31(MODEL_BYTES.toLong()))
                keepModel(model(context, o)) { emit(g31(it.toLong())) }
                emit(e31)
            }
            else -> emit(f31)
        }
    }.flowOn(Dispatchers.IO)

    /** Downloads a model of [MODEL_BYTES] into [model], telling [progress] the bytes done after each part. */
    suspend fun keepModel(model: File, progress: suspend (Int) -> Unit) {
        val part = File(model.path + ".part").apply { parentFile!!.mkdirs() }
        part.outputStream().use { out ->
            for (done in 1024..MODEL_BYTES step 1024) {
                out.write(ByteArray(1024))
                progress(done)
            }
        }
        part.renameTo(model)
    }

    suspend fun recognize(o: sy3, audio: ParcelFileDescriptor?, respond: suspend (Any) -> Unit) {
        audio ?: throw vw1(3, "The stand-in recognizer reads audio from a pipe only.")
        val heard = hear(FileInputStream(audio.fileDescriptor)) { word, voiced -> respond(if (voiced) pp4(word) else op4("$word ")) }
        if (!heard) throw vw1(3, "The audio is not 16-bit PCM.")
        respond(mp4)
    }

    /**
     * Hears the PCM until the stream ends: [word] gets a voiced stretch's word so far on each voiced
     * frame (voiced), and the whole word when the stretch ends. False for audio of an odd byte count.
     */
    suspend fun hear(input: InputStream, word: suspend (String, Boolean) -> Unit): Boolean {
        val frame = ByteArray(FRAME)
        var filled = 0
        var total = 0L
        var previous = 0
        var crossings = 0
        var samples = 0
        while (true) {
            val read = input.read(frame, filled, FRAME - filled)
            if (read < 0) break
            total += read
            filled += read
            if (filled < FRAME) continue
            filled = 0
            var power = 0L
            var frameCrossings = 0
            for (i in 0 until FRAME step 2) {
                val sample = (frame[i].toInt() and 0xff) or (frame[i + 1].toInt() shl 8)
                power += sample * sample
                if ((sample < 0) != (previous < 0)) frameCrossings++
                previous = sample
            }
            if (power / (FRAME / 2) >= VOICED_POWER) {
                crossings += frameCrossings
                samples += FRAME / 2
                word(note(crossings, samples), true)
            } else if (samples > 0) {
                word(note(crossings, samples), false)
                crossings = 0
                samples = 0
            }
        }
        // Like a real model, it answers its last words a moment after the end of the stream, once the
        // sender is done with it.
        delay(DECODE_TAIL_MS)
        if (total % 2 != 0L) return false
        if (samples > 0) word(note(crossings, samples), false)
        return true
    }

    /** A pitch of crossings / 2 cycles in samples at 16 kHz, as a note name such as A4. */
    private fun note(crossings: Int, samples: Int): String {
        val note = (69 + 12 * log2(crossings * 8000.0 / samples / 440)).roundToInt()
        return NOTES[note.mod(12)] + (note / 12 - 1)
    }
}
