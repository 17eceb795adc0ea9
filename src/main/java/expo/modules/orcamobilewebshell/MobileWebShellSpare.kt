/*
 * Stands in as a preloading document's sink until a real consumer takes it, buffering what the
 * page reports and replaying it on handover.
 */
package expo.modules.orcamobilewebshell

import android.app.Activity
import android.view.ViewGroup

// 预先加载并停放的备用文档：交接前缓存加载状态和就绪消息，交接时转给新的 sink。
class MobileWebShellSpare(
  activity: Activity,
  val directory: String,
  val sessionId: String,
) : MobileWebShellDocumentSink {
  val document = MobileWebShellDocument(activity)
  val parking: ViewGroup = MobileWebShellParking(activity)
  /**
   * Only the latest bridge message is kept; each new one overwrites it.
   */
  private var ready: String? = null
  private val loadStates = mutableListOf<Map<String, Any?>>()
  init {
    // Registering here first captures every message the page sends during preload.
    document.setSink(this)
  }
  fun destroy() {
    document.destroyWebView()
    (parking.parent as? ViewGroup)?.removeView(parking)
  }
  override fun documentBridgeMessage(json: String) {
    ready = json
    // 告知页面当前处于停放状态。
    document.postHostFrame("""{"v":1,"type":"parked"}""")
  }
  override fun documentLoadState(payload: Map<String, Any?>) {
    loadStates += payload
    if (payload["state"] == "failed") {
      // The pool ignores this call if it no longer tracks this spare.
      MobileWebShellSparePool.discard(this)
    }
  }
  override fun documentExternalNavigation(url: String) {}
  fun handOver(sink: MobileWebShellDocumentSink) {
    // The sink is swapped before the replay, so later messages go straight to the new sink;
    // buffered load states are replayed in order, then the ready message.
    document.setSink(sink)
    loadStates.forEach(sink::documentLoadState)
    ready?.let(sink::documentBridgeMessage)
  }
}
