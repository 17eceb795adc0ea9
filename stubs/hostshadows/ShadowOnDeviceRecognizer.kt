// Stand-in for the device's on-device speech recognition service, which Robolectric's recognizer only
// records: it lists a few languages that the MLKit stand-in does not, and keeps their models and hears
// 16 kHz 16-bit mono PCM from the intent's audio source as that stand-in's model service does
// (SpeechModelService.keepModel and hear). Applied through robolectric.properties (shadows=).
package hostshadows

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.speech.ModelDownloadListener
import android.speech.RecognitionSupport
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executor
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSpeechRecognizerImpl
import unnamed.SpeechModelService

@Implements(className = "android.speech.SpeechRecognizerImpl", isInAndroidSdk = false, minSdk = 35)
class ShadowOnDeviceRecognizer : ShadowSpeechRecognizerImpl() {
    private val main = Handler(Looper.getMainLooper())

    /** Answers after the call returns, on the given executor: listed languages supported, downloaded ones installed. */
    @Implementation
    override fun checkRecognitionSupport(intent: Intent, executor: Executor, supportListener: Any) {
        super.checkRecognitionSupport(intent, executor, supportListener)
        val support = RecognitionSupport.Builder().setSupportedOnDeviceLanguages(LANGUAGES)
            .setInstalledOnDeviceLanguages(LANGUAGES.filter { model(it).exists() }).build()
        main.post { triggerSupportResult(support) }
    }

    @Implementation
    fun triggerModelDownload(intent: Intent, executor: Executor, listener: ModelDownloadListener) {
        val language = intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)
        thread {
            if (language !in LANGUAGES) return@thread executor.execute { listener.onError(SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED) }
            runBlocking {
                SpeechModelService.keepModel(model(language!!)) { done ->
                    executor.execute { listener.onProgress(done * 100 / SpeechModelService.MODEL_BYTES) }
                }
            }
            executor.execute(listener::onSuccess)
        }
    }

    /** Hears the audio source off the main thread; the results reach the listener on the main thread. */
    @Implementation
    override fun startListening(intent: Intent) {
        super.startListening(intent)
        val language = intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE).orEmpty()
        val audio = intent.getParcelableExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, ParcelFileDescriptor::class.java)!!
        // Robolectric's start hands the listener on in what it posts, so each result is posted after that.
        main.post {
            if (!model(language).exists()) main.post { triggerOnError(SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE) }
            else thread {
                val heard = runBlocking {
                    SpeechModelService.hear(FileInputStream(audio.fileDescriptor)) { word, voiced ->
                        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(word)) }
                        main.post { if (voiced) triggerOnPartialResults(results) else triggerOnSegmentResults(results) }
                    }
                }
                main.post { if (heard) triggerOnEndOfSegmentedSession() else triggerOnError(SpeechRecognizer.ERROR_AUDIO) }
            }
        }
    }

    private fun model(language: String) = File(RuntimeEnvironment.getApplication().noBackupFilesDir, "speech-models/$language.platform")

    private companion object { val LANGUAGES = listOf("nl-NL", "pt-BR", "ko-KR") }
}
