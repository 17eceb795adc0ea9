/*
 * Exposes the web shell to JavaScript: a view with three props, a per-update hook, a
 * bridge-posting function and a teardown hook, plus the generation store path, the spare pool, and
 * image share and save helpers. Spare pool calls go through onMain, which runs the block in place
 * on the main thread or posts it there and resumes with its result or exception.
 */
package expo.modules.orcamobilewebshell

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import kotlin.coroutines.suspendCoroutine

/** Runs [block] on the main thread, where the WebViews and the spare pool live. */
private suspend fun <T> onMain(block: () -> T): T =
  if (Looper.myLooper() == Looper.getMainLooper()) block()
  else suspendCoroutine { done -> Handler(Looper.getMainLooper()).post { done.resumeWith(runCatching(block)) } }

class OrcaMobileWebShellModule : Module() {
  /**
   * Read on each use, so a gone React context fails that call with native_verb_failed instead of
   * holding a stale context.
   */
  private val context: Context
    get() = appContext.reactContext ?: throw CodedException("native_verb_failed", "The app context is gone", null)

  override fun definition() = ModuleDefinition {
    Name("OrcaMobileWebShell")

    View(OrcaMobileWebShellView::class) {
      Events("onLoadState", "onBridgeMessage", "onExternalNavigation")
      Prop("generationDirectory") { view: OrcaMobileWebShellView, value: String -> view.setGenerationDirectory(value) }
      Prop("sessionId") { view: OrcaMobileWebShellView, value: String -> view.setSessionId(value) }
      Prop("bridgeEnabled") { view: OrcaMobileWebShellView, value: Boolean -> view.setBridgeEnabled(value) }
      // Runs once all props of an update are set, after the setters above.
      OnViewDidUpdateProps { view -> view.propsDidUpdate() }
      AsyncFunction("postBridgeMessage") { view: OrcaMobileWebShellView, json: String -> view.postBridgeMessage(json) }
      // The view's WebView is destroyed along with the view.
      OnViewDestroys { view -> view.destroyWebView() }
    }

    Function("generationStorePath") { mobileWebShellGenerationStore(context).absolutePath }

    // Without a current activity the promise resolves to false rather than rejecting.
    AsyncFunction("prepareSpare") Coroutine { directory: String, sessionId: String ->
      onMain { appContext.currentActivity?.let { MobileWebShellSparePool.prepare(it, directory, sessionId) } ?: false }
    }

    AsyncFunction("claimSpare") Coroutine { directory: String -> onMain { MobileWebShellSparePool.claim(directory) } }

    AsyncFunction("presentImageShareSheet") { uri: String, mime: String ->
      val activity = appContext.currentActivity ?: throw CodedException("native_verb_failed", "No activity to share from", null)
      presentImageShareSheet(activity, Uri.parse(uri), mime)
    }

    AsyncFunction("saveImageToGallery") { uri: String, mime: String -> saveImageToGallery(context, Uri.parse(uri), mime) }
  }
}
