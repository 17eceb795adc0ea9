/*
 * Adapts an on-device speech recognizer to the OnDeviceSpeechEngine contract: choosing a locale
 * and mode, downloading with progress, mapping errors to short codes and streaming recognition.
 * Each operation builds its own ip4 client through client() and closes it with use when it
 * finishes. resolve probes candidates through status, and download waits for a terminal event from
 * the client's f() flow. recognize feeds queued PCM through a PacedPcmPipe while collecting
 * committed and tentative text, and it fails unless the result stream finishes and the pump has
 * finished too.
 */
package expo.modules.twowayaudio

import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock

import com.google.android.gms.internal.mlkit_genai_speech.zzabg
import com.google.android.gms.internal.mlkit_genai_speech.zzach
import com.google.android.gms.internal.mlkit_genai_speech.zzaci
import com.google.android.gms.internal.mlkit_genai_speech.zzaek
import com.google.android.gms.internal.mlkit_genai_speech.zzaxq
import com.google.android.gms.internal.mlkit_genai_speech.zzbj
import com.google.android.gms.internal.mlkit_genai_speech.zzbn
import com.google.android.gms.internal.mlkit_genai_speech.zzbnz
import com.google.android.gms.internal.mlkit_genai_speech.zzhk

import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.df7
import unnamed.dg6
import unnamed.e31
import unnamed.f31
import unnamed.g31
import unnamed.h31
import unnamed.i2
import unnamed.ia
import unnamed.io1
import unnamed.ip4
import unnamed.is4
import unnamed.jp4
import unnamed.kp4
import unnamed.ky6
import unnamed.l40
import unnamed.lp4
import unnamed.mp4
import unnamed.np4
import unnamed.op4
import unnamed.pp4
import unnamed.py
import unnamed.qb4
import unnamed.r24
import unnamed.ra7
import unnamed.sy3
import unnamed.tt6
import unnamed.vw1

/** Production engine over the on-device MLKit speech recognizer. */
internal class MlKitSpeechEngine : OnDeviceSpeechEngine {
  /**
   * Walks candidate locales in list order and, for each one, walks MODES in order (1, then 0).
   * Example: if mode 1 reports 2 and mode 0 reports 3, the result is READY with mode 0. If mode 1
   * reports 1 and mode 0 reports 0, the result is NEEDS_DOWNLOAD with mode 1. Returns null when no
   * locale yields 1, 2 or 3, which includes an empty list.
   */
  override suspend fun resolve(candidates: List<Locale>): SpeechTarget? {
    for (locale in candidates) {
      // A ready mode wins; otherwise the first downloadable mode is kept.
      var target: SpeechTarget? = null
      for (mode in MODES) {
        when (status(locale, mode)) {
          3 -> return SpeechTarget(SpeechStatus.READY, locale, mode)
          1, 2 ->
            if (target == null) target = SpeechTarget(SpeechStatus.NEEDS_DOWNLOAD, locale, mode)
        }
      }
      // A downloadable mode for this locale is returned before any later locale is probed, even
      // one that might report ready.
      if (target != null) return target
    }
    return null
  }

  /**
   * Returns true only when the wait ends on an e31 event and a fresh status check then reports 3.
   * An f31 event, or a vw1 thrown by the check, gives false.
   */
  override suspend fun download(target: SpeechTarget, onProgress: (Double) -> Unit): Boolean =
    client(target.locale, target.variant).use { recognizer ->
      var total = 0L
      // first stops collecting at the first event matching the predicate, so events after e31 or
      // f31 are never read.
      val finalStatus = recognizer.f().first { event ->
        when (event) {
          is h31 -> total = event.a
          is g31 -> if (total > 0L) onProgress(ra7.a(event.a.toDouble() / total))
          else -> {}
        }
        event is e31 || event is f31
      }
      finalStatus is e31 && checkStatus(recognizer) == 3
    }

  /**
   * Only vw1 errors are inspected, through their x code. Any other Throwable, and any vw1 code not
   * listed, maps to "failed". Example: x = 28 becomes 9 and yields "busy", and x = 604 yields
   * "unsupported".
   */
  override fun failureCode(error: Throwable): String {
    if (error is vw1) {
      val code = error.x
      // Code 28 is treated the same as 9.
      val reported = if (code == 28) 9 else code
      if (reported == -101 || reported == 604 || reported == 8) return "unsupported"
      if (reported == 9) return "busy"
    }
    return "failed"
  }

  /**
   * The client and the pipe are both closed by use. The kp4 builder wraps the pipe's read end in
   * an is4 for the lp4 request. The returned value is the committed text followed by the last
   * tentative text, trimmed.
   */
  override suspend fun recognize(
    target: SpeechTarget,
    audio: PcmQueue,
    onText: (committed: String, tentative: String) -> Unit
  ): String = client(target.locale, target.variant).use { recognizer ->
    PacedPcmPipe().use { pipe ->
      val builder = kp4()
      builder.apply {
        a = is4(pipe.readEnd, 7)
      }
      val request = lp4(builder.a)
      try {
        coroutineScope {
          // The pump runs as a child job, so coroutineScope does not return until it completes or
          // is cancelled.
          val pump = launch { pipe.pump(audio) }
          val committed = StringBuilder()
          var tentative = ""
          var finished = false
          val audioSource = request.a
          // When recognizer.Z is false, the result is built around an np4 that wraps vw1 code 8, a
          // code that failureCode maps to "unsupported".
          val result =
            if (!recognizer.Z) {
              i2(np4(vw1(8, null)))
            } else {
              // A ParcelFileDescriptor in the audio source's y field selects SOURCE_PFD logging
              // and also adds that descriptor to featureIds.
              val fromPfd = (audioSource.y as ParcelFileDescriptor?) != null
              val featureIds = zzaxq()
              // On API 35 and above, featureIds also receives the attribution source of a context
              // created from recognizer.X.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                featureIds.zzf(
                  zzbn.zza().zza(),
                  recognizer.X
                    .createContext(ia.a(qb4.d()).build())
                    .getAttributionSource()
                )
              }
              if (fromPfd) {
                featureIds.zzf(
                  zzbn.zza.zza(),
                  checkNotNull(audioSource.y as ParcelFileDescriptor?)
                )
              }
              val requests = py(df7(recognizer, null), EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND)
              // elapsedRealtime is monotonic, so wall-clock changes do not disturb timings based
              // on startTime. The same start time goes to both tt6 and ky6.
              val startTime = SystemClock.elapsedRealtime()
              val stats = zzabg()
              val log = zzach()
              log.zze(recognizer.g0)
              log.zzf(
                if (fromPfd) {
                  zzaci.SOURCE_PFD
                } else {
                  zzaci.SOURCE_MIC
                }
              )
              // The same counter, flag and failure instances are passed to both tt6 and ky6 below,
              // so the two share this state.
              val firstCounter = AtomicInteger(0)
              val secondCounter = AtomicInteger(0)
              val thirdCounter = AtomicInteger(0)
              val isFirst = AtomicBoolean(true)
              val failure = AtomicReference<Any?>(null)
              val responses = zzbnz.zza(
                recognizer.f0.zzc(),
                zzbj.zzc(),
                requests,
                recognizer.f0.zzb(),
                featureIds
              )
              l40(
                22,
                io1(
                  r24(
                    tt6(
                      responses, null, recognizer, isFirst, stats, startTime,
                      firstCounter, secondCounter, thirdCounter, failure
                    )
                  ),
                  ky6(
                    stats, log, failure, recognizer, startTime,
                    thirdCounter, firstCounter, secondCounter, null
                  )
                ),
                dg6(3, null, 1)
              )
            }
          // onText runs after every event, including event types that are not handled, so callers
          // can receive the same text more than once.
          result.collect { event ->
            when (event) {
              is op4 -> {
                // Committed pieces are joined with no separator, so any spacing must come from the
                // events themselves. Example: "Hello" followed by " world" gives "Hello world".
                committed.append(event.a)
                tentative = ""
              }
              is pp4 -> tentative = event.a
              is np4 -> throw event.a
              is mp4 -> finished = true
              else -> {}
            }
            onText(committed.toString(), tentative)
          }
          // Example: if the stream ends after mp4 while audio is still being pumped, pump.isActive
          // is true, so the pump is cancelled and the call fails.
          if (!finished || pump.isActive) {
            pump.cancel()
            throw SpeechFailure("failed", "Speech recognition ended before the recording did.")
          }
          pump.join()
          // Unfinished tentative text is kept as if it were committed, and trim removes
          // surrounding whitespace.
          committed.append(tentative).toString().trim()
        }
      } finally {
        // Always stop the recognizer, even when cancelled, ignoring its failure.
        withContext(NonCancellable) { runCatching { recognizer.h() } }
      }
    }
  }

  /**
   * Each probe opens and closes its own client, so resolve creates one client for every locale and
   * mode pair it checks.
   */
  private suspend fun status(locale: Locale, mode: Int): Int =
    client(locale, mode).use { recognizer -> checkStatus(recognizer) }

  /**
   * Callers own the returned ip4 and must close it. requireNonNull throws if zzhk.zzk or zzaek.zzb
   * returns null.
   */
  private fun client(speechLocale: Locale, mode: Int): ip4 {
    val builder = jp4()
    // Defaults to US English before the requested options are applied.
    builder.a = Locale.US
    builder.apply {
      a = speechLocale
      b = mode
    }
    val options = sy3(17, builder.a, Objects.requireNonNull(zzhk.zzk(builder.b)))
    return ip4(options, Objects.requireNonNull(zzaek.zzb("genai-speech-recognition")))
  }

  /**
   * A vw1 thrown by d() is reported as status 0, which resolve ignores and download treats as not
   * ready. Other exceptions propagate.
   */
  private suspend fun checkStatus(recognizer: ip4): Int =
    try {
      recognizer.d()
    } catch (error: vw1) {
      0
    }

  private companion object {
    /** Modes to probe, in order. */
    val MODES: List<Int> = listOf(1, 0)
  }
}
