/*
 * Embeds a web document taken from MobileWebShellSparePool in an Expo view and turns the
 * document's callbacks into JS events. The setters only store props. propsDidUpdate creates the
 * document on its first call, then pushes all three props to it. The view passes itself to the
 * pool as the sink, and each sink method dispatches one event. Window attach and detach resume and
 * pause the document.
 */
package expo.modules.orcamobilewebshell

import android.content.Context
import android.widget.LinearLayout

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

internal class OrcaMobileWebShellView(
  context: Context,
  appContext: AppContext
) : ExpoView(context, appContext), MobileWebShellDocumentSink {
  private var bridgeEnabled = false
  private var document: MobileWebShellDocument? = null
  private val onLoadState by EventDispatcher<Map<String, Any>>()
  private val onBridgeMessage by EventDispatcher<Map<String, Any>>()
  private val onExternalNavigation by EventDispatcher<Map<String, Any?>>()

  private var generationDirectory: String = ""
  private var sessionId: String = ""

  fun setGenerationDirectory(value: String) {
    generationDirectory = value
  }

  fun setSessionId(value: String) {
    sessionId = value
  }

  fun setBridgeEnabled(value: Boolean) {
    bridgeEnabled = value
  }

  fun propsDidUpdate() {
    // The document is fetched only once, so the sessionId in effect at the first update picks it;
    // later changes reach it only through apply.
    val mobileDocument = document ?: hostDocument().also { document = it }
    mobileDocument.apply(generationDirectory, sessionId, bridgeEnabled)
  }

  fun postBridgeMessage(json: String) {
    // This throws until propsDidUpdate has created the document.
    val mobileDocument = document ?: throw MobileWebShellBridgeUnavailableException()
    mobileDocument.postBridgeMessage(json)
  }

  fun destroyWebView() {
    document?.destroyWebView()
  }

  override fun documentLoadState(payload: Map<String, Any>) {
    onLoadState(payload)
  }

  override fun documentBridgeMessage(json: String) {
    onBridgeMessage(mapOf("json" to json))
  }

  override fun documentExternalNavigation(url: String) {
    onExternalNavigation(mapOf("url" to url))
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    document?.resume()
  }

  override fun onDetachedFromWindow() {
    // The document is paused before the superclass detach runs.
    document?.pause()
    super.onDetachedFromWindow()
  }

  private fun hostDocument(): MobileWebShellDocument {
    val mobileDocument = MobileWebShellSparePool.document(context, sessionId, this)
    addView(
      mobileDocument.webView,
      LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
      )
    )
    // A document hosted while the view is off-window starts paused, and onAttachedToWindow resumes
    // it later.
    if (!isAttachedToWindow) {
      mobileDocument.pause()
    }
    return mobileDocument
  }
}
