/*
 * Hosts one WebView that serves a generation's files from a fresh https origin and answers every
 * request itself, with an optional message port bridge to the page. apply resets the bridge and
 * served state, loads the generation, creates the channel if asked, then loads the origin root.
 * The Client's onPageFinished then hands the page its port and reports loaded. Load states, bridge
 * messages and offered external links go out through the sink. served is volatile because respond,
 * reached from shouldInterceptRequest, reads it off the thread that calls apply.
 */
package expo.modules.orcamobilewebshell

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.UUID

/** Longest request URL answered from the origin. */
private const val MAX_REQUEST_URL_CHARS = 4096

/** The served path of a request to the origin (https, that host, no user info, within the URL length limit), else null. */
internal fun resolveMobileWebShellRequestPath(parts: MobileWebShellRequestParts, originHost: String): String? =
  if (parts.scheme != "https" || !originHost.equals(parts.host, ignoreCase = true) || parts.userInfo != null ||
    parts.urlLength > MAX_REQUEST_URL_CHARS
  ) null else parts.encodedPath?.ifEmpty { null } ?: "/"

/** True up to the 655360-byte bridge cap. */
fun acceptsMobileWebShellBridgeByteCount(byteCount: Int): Boolean = byteCount <= 655360

/** The pool's name for [MobileWebShellDocument.webView]. */
internal fun MobileWebShellDocument.getWebView(): WebView? = webView

/** A WebView that serves one generation under an origin of its own, with a message port bridge to its page. */
class MobileWebShellDocument(context: Context) {
  /** Null once destroyed. */
  var webView: WebView? = MobileWebShellSelectionView(context).also {
    it.settings.javaScriptEnabled = true
    // Client answers every request through respond and decides navigations, so the page sees only
    // what served allows.
    it.webViewClient = Client()
  }
    /**
     * Only destroyWebView clears it, and nothing sets it again.
     */
    private set
  private var sink: MobileWebShellDocumentSink? = null
  private var applied: MobileWebShellAppliedProps? = null
  @Volatile private var served: MobileWebShellServed? = null
  /**
   * Index 0 stays with this side for posting and receiving; index 1 is transferred to the page in
   * onPageFinished.
   */
  private var ports: Array<WebMessagePort>? = null
  /**
   * True from the loadUrl in apply until the next onPageFinished, which alone hands over the port
   * and reports loaded.
   */
  private var shellLoad = false
  private var failed = false
  /**
   * Read when the render process dies, so the failure report can say whether it died in the
   * background.
   */
  private var paused = false

  fun setSink(sink: MobileWebShellDocumentSink?) {
    this.sink = sink
  }

  /** Loads the generation in [directory]. [keepActive] is the bridge flag (the spare keeps its bridge on). */
  fun apply(directory: String, sessionId: String, keepActive: Boolean) {
    val web = webView ?: return
    val props = MobileWebShellAppliedProps(directory, sessionId, keepActive)
    // Applying the same props again returns early, so repeated prop updates don't reload the page.
    if (applied?.matches(props) == true) return
    applied = props
    // Ports of the previous page are closed before anything else, so it can no longer exchange
    // messages.
    closeBridge()
    // Until the new origin is set, respond refuses every request with 404.
    served = null
    failed = false
    emit(MobileWebShellLoadEmission("loading", null))
    val generation = MobileWebShellGeneration.load(directory) ?: return fail("generation_unavailable")
    // createWebMessageChannel can throw; runCatching turns that into UNAVAILABLE, which then fails
    // the load with "bridge_unavailable".
    val install = if (!keepActive) MobileWebShellBridgeInstall.SKIP
    else runCatching { web.createWebMessageChannel() }.getOrNull()?.let { pair ->
      ports = pair
      pair[0].setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
        override fun onMessage(port: WebMessagePort, message: WebMessage) {
          message.data?.let { sink?.documentBridgeMessage(it) }
        }
      }, Handler(Looper.getMainLooper()))
      MobileWebShellBridgeInstall.INSTALL
    } ?: MobileWebShellBridgeInstall.UNAVAILABLE
    if (install == MobileWebShellBridgeInstall.UNAVAILABLE) return fail("bridge_unavailable")
    // A new random host under the reserved .invalid domain on each apply never resolves and shares
    // no origin storage with an earlier load.
    val origin = MobileWebShellServed(generation, "${UUID.randomUUID()}.invalid")
    served = origin
    shellLoad = true
    web.loadUrl("https://${origin.originHost}/")
  }

  fun postBridgeMessage(json: String) {
    val port = ports?.get(0) ?: throw MobileWebShellBridgeUnavailableException()
    // The size is counted in UTF-8 bytes, not characters: "é" counts 2.
    val byteCount = json.toByteArray(Charsets.UTF_8).size
    if (!MobileWebShellBridgeGate().accepts(byteCount)) throw MobileWebShellBridgeMessageTooLargeException(byteCount)
    port.postMessage(WebMessage(json))
  }

  /**
   * Unlike postBridgeMessage, this does nothing without a port and checks no size.
   */
  fun postHostFrame(json: String) {
    ports?.get(0)?.postMessage(WebMessage(json))
  }

  fun pause() {
    webView?.onPause()
    paused = true
  }

  fun resume() {
    webView?.onResume()
    paused = false
  }

  fun isUsable(): Boolean = webView != null && !failed

  /**
   * webView is cleared first, so a second call returns at once; the view is detached from its
   * parent before destroy.
   */
  fun destroyWebView() {
    val web = webView ?: return
    webView = null
    closeBridge()
    (web.parent as? ViewGroup)?.removeView(web)
    web.destroy()
  }

  private fun closeBridge() {
    ports?.forEach(WebMessagePort::close)
    ports = null
  }

  private fun emit(emission: MobileWebShellLoadEmission) {
    sink?.documentLoadState(emission.toPayload())
  }

  private fun fail(reason: String) {
    failed = true
    emit(MobileWebShellLoadEmission("failed", reason))
  }

  private fun parts(request: WebResourceRequest) = request.url.let {
    MobileWebShellRequestParts(
      request.method, request.requestHeaders.keys.any { name -> name.equals("Range", ignoreCase = true) },
      it.scheme, it.host, it.port, it.userInfo, it.query, it.fragment, it.encodedPath, it.toString().length,
    )
  }

  private fun respond(request: WebResourceRequest): WebResourceResponse {
    val served = served ?: return refused()
    val parts = parts(request)
    val path = resolveMobileWebShellRequestPath(parts, served.originHost)
    // Only GET requests without a Range header, to a path that passes
    // resolveMobileWebShellRequestPath, are served.
    if (path == null || parts.method != "GET" || parts.hasRangeHeader) return refused()
    // This path is answered from an in-memory document with its own Content-Security-Policy
    // header, not from the generation.
    if (path == MOBILE_WEB_SHELL_CHAT_VISUAL_FRAME_PATH) {
      return response(
        "text/html; charset=utf-8", MOBILE_WEB_SHELL_CHAT_VISUAL_FRAME_DOCUMENT.inputStream(),
        mapOf("Content-Security-Policy" to MOBILE_WEB_SHELL_CHAT_VISUAL_FRAME_CSP),
      )
    }
    val asset = served.generation.entries[path] ?: return refused()
    // A path absent from the entries, or a file that fails to open, is answered with an empty 404.
    return runCatching { response(asset.contentType, asset.file.inputStream()) }.getOrElse { refused() }
  }

  /**
   * "text/html; charset=utf-8" gives mime "text/html" and encoding "utf-8"; without "; charset="
   * the encoding is null.
   */
  private fun response(contentType: String, data: InputStream, headers: Map<String, String> = emptyMap(), status: Int = 200) =
    WebResourceResponse(
      contentType.substringBefore(';'), contentType.substringAfter("; charset=", "").ifEmpty { null },
      status, if (status == 200) "OK" else "Not Found", headers, data,
    )

  private fun refused() = response("text/plain", ByteArrayInputStream(ByteArray(0)), status = 404)

  private inner class Client : WebViewClient() {
    // Every request is answered here, so none leaves the device.
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse = respond(request)

    // Returning true cancels the navigation; a CancelAndOffer verdict also offers its URL to the
    // sink.
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
      val isDocumentUrl = !mobileWebShellDropsNavigation(parts(request), served?.originHost, request.isForMainFrame)
      val verdict = mobileWebShellNavigationVerdict(
        request.url.toString(), request.isForMainFrame, false, isDocumentUrl, shellLoad, request.hasGesture(), false,
      )
      if (verdict is MobileWebShellNavigationVerdict.CancelAndOffer) sink?.documentExternalNavigation(verdict.url)
      return verdict != MobileWebShellNavigationVerdict.Allow
    }

    override fun onPageFinished(view: WebView, url: String?) {
      if (!shellLoad || failed) return
      // Cleared before the hand-off, so a later page finish doesn't send the port or report loaded
      // again.
      shellLoad = false
      // The page's end of the channel goes to the shell's origin only.
      ports?.let { view.postWebMessage(WebMessage("mobile-web-shell-bridge", arrayOf(it[1])), Uri.parse("https://${served?.originHost}")) }
      emit(MobileWebShellLoadEmission("loaded", null))
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
      // Subresource errors are ignored; only a main-frame error fails the load.
      if (request.isForMainFrame) fail(error.description.toString())
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
      // Read before destroyWebView, which does not touch paused, to record the state the process
      // died in.
      val background = paused
      destroyWebView()
      failed = true
      emit(MobileWebShellLoadEmission("failed", "render_process_gone", background, detail.didCrash()))
      // Returning true reports the crash as handled, so the WebView doesn't take the app process
      // down with it.
      return true
    }
  }
}
