// Stand-in for MLKit GenAI speech internals that MlKitSpeechEngine calls: the recognition modes, the
// feature name, the call's metadata and its keys, the recognize method, the streaming call to the
// on-device model service, and the session's stats and log.
package com.google.android.gms.internal.mlkit_genai_speech

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.SpeechModelService
import unnamed.sy3

/** Recognition modes, by number. */
enum class zzhk { BASIC, ADVANCED; companion object { fun zzk(mode: Int): zzhk = entries[mode] } }

class zzaek(val name: String) { companion object { fun zzb(name: String) = zzaek(name) } }

/** Call metadata: zzf puts a value under a key. */
class zzaxq {
    val values = HashMap<String, Any>()
    fun zzf(key: String, value: Any) { values[key] = value }
}

/** Metadata keys: zza() the attribution source, zza the audio source. */
class zzbn(private val key: String) {
    fun zza(): String = key
    companion object {
        fun zza() = zzbn("attribution-source")
        val zza = zzbn("audio-source")
    }
}

object zzbj { fun zzc() = "Recognize" }

/** A bidirectional streaming call: the service gets the requests and metadata, the flow its responses. */
object zzbnz {
    fun zza(channel: SpeechModelService, method: String, requests: Flow<Any?>, options: Any?, headers: zzaxq): Flow<Any?> =
        callbackFlow {
            // The call runs on its own thread, as a remote call does: cancelling the flow cancels the
            // call without waiting for a read in progress.
            val call = CoroutineScope(Dispatchers.IO).launch {
                try {
                    channel.recognize(requests.first() as sy3, headers.values[zzbn.zza.zza()] as ParcelFileDescriptor?) { send(it) }
                    close()
                } catch (e: Exception) {
                    close(e)
                }
            }
            awaitClose { call.cancel() }
        }
}

/** Session stats: zza is the first response's delay in ms. */
class zzabg { var zza = -1L }

/** Session log: zze the feature, zzf the audio source. */
class zzach {
    var feature = ""
    var source: zzaci? = null
    fun zze(feature: String) { this.feature = feature }
    fun zzf(source: zzaci) { this.source = source }
}

enum class zzaci { SOURCE_PFD, SOURCE_MIC }
