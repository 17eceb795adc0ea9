// Stand-in for the WebView's page engine, which Robolectric's WebView lacks (it only records a load):
// a loaded page is asked of the view's WebViewClient (shouldInterceptRequest, a main-frame GET with no
// headers); then, posted on the main looper as an engine does, onPageFinished follows an answer of 200
// and onReceivedError for the main frame any other. It runs no script and fetches nothing.
// Applied through robolectric.properties (shadows=).
package hostshadows

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class ShadowPageEngine : ShadowWebView() {
    @RealObject private lateinit var web: WebView

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        super.loadUrl(url, additionalHttpHeaders)
        val client = webViewClient ?: return
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val answer = client.shouldInterceptRequest(web, request)
        Handler(Looper.getMainLooper()).post {
            if (answer?.statusCode == 200) client.onPageFinished(web, url)
            else client.onReceivedError(web, request, object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_FILE_NOT_FOUND
                override fun getDescription() = answer?.reasonPhrase ?: "net::ERR_FAILED"
            })
        }
    }
}
