/*
 * Tests the OrcaMobileWebShell module. It covers mounting a WebView that serves a generation
 * folder from its own origin, the message bridge, navigation policy, render-process loss, layer
 * switching during selection and editing, parked spare views, image sharing and saving, and the
 * generation store folder. start() chains the host's event listener so every event is still
 * printed and also recorded in events as "name json", which lets tests assert event order.
 * Requests and navigations are driven by calling the WebViewClient that Robolectric's shadow
 * captured. The view is unmounted after each test.
 */
package apptest

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebMessage
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebShellTest {
  /**
   * Each generation gets its own temporary folder, removed after the test.
   */
  @get:Rule val tmp = TemporaryFolder()
  private val events = mutableListOf<String>()

  /**
   * Keeps the existing listener and calls it first, so printed output is unchanged while events
   * also records. Callers use the returned activity.
   */
  private fun start() = Launcher.start().also {
    val printed = Launcher.host.appContext.eventListener
    Launcher.host.appContext.eventListener = { name, body -> printed(name, body); events += "$name ${Launcher.json(body)}" }
  }

  /**
   * The default manifest has schemaVersion 1, entrypoint index.html and two assets with content
   * types; the three files written here match it.
   */
  private fun generation(manifest: String = """{"schemaVersion":1,"entrypoint":"index.html","assets":[
    {"path":"index.html","contentType":"text/html; charset=utf-8"},{"path":"app.css","contentType":"text/css"}]}""") =
    tmp.newFolder().apply {
      File(this, "manifest.json").writeText(manifest)
      File(this, "index.html").writeText("<p>hi")
      File(this, "app.css").writeText("p{}")
    }

  /**
   * The bridge is enabled, so a message port pair is created when the view mounts.
   */
  private fun view(dir: File, session: String = "s1") =
    run("""view {"generationDirectory":"$dir","sessionId":"$session","bridgeEnabled":true}""")

  /**
   * Event lines are dropped here because the chained listener already records them in events.
   */
  private fun run(command: String) = Launcher.run("OrcaMobileWebShell.$command").filterNot { it.startsWith("event ") }
  private fun shell() = start().also { view(generation()) }

  /**
   * The mounted view is a container whose first child is the WebView.
   */
  private fun web() = (Launcher.lastView as ViewGroup).getChildAt(0) as WebView
  /**
   * The origin is taken from the URL the shell loaded, minus its trailing slash.
   */
  private fun origin() = shadowOf(web()).lastLoadedUrl.removeSuffix("/")

  /**
   * A minimal GET request stub with no headers and no redirect; only the main-frame and gesture
   * flags vary.
   */
  private fun request(url: String, main: Boolean = true, gesture: Boolean = false) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url); override fun isForMainFrame() = main; override fun isRedirect() = false
    override fun hasGesture() = gesture; override fun getMethod() = "GET"; override fun getRequestHeaders() = mapOf<String, String>()
  }

  /**
   * The !! fails the test if the client lets a request fall through to the network instead of
   * answering it.
   */
  private fun get(url: String) = shadowOf(web()).webViewClient.shouldInterceptRequest(web(), request(url))!!
  private fun navigate(url: String, main: Boolean = true, gesture: Boolean = false) =
    shadowOf(web()).webViewClient.shouldOverrideUrlLoading(web(), request(url, main, gesture))

  @After fun unmount() { run("view.unmount") }

  @Test fun servesGeneration() {
    shell()
    // Mounting reports loading and then loaded, with nothing in between.
    assertEquals(listOf("""onLoadState {"state":"loading"}""", """onLoadState {"state":"loaded"}"""), events)
    val host = origin()
    assertEquals("<p>hi", get("$host/").data.reader().readText())
    assertEquals("text/css", get("$host/app.css").mimeType)
    // The manifest is served even though the asset list does not name it.
    assertTrue(get("$host/manifest.json").data.reader().readText().contains("schemaVersion"))
    get("$host/chat-visual-frame").let {
      // The visual frame page is served as HTML under a sandboxing Content-Security-Policy.
      assertEquals("text/html", it.mimeType)
      assertTrue(it.responseHeaders["Content-Security-Policy"]!!.startsWith("sandbox allow-scripts; default-src 'none'"))
    }
    // Files outside the manifest and other hosts both get 404 instead of passing through.
    assertEquals(404, get("$host/other.js").statusCode)
    assertEquals(404, get("https://example.com/").statusCode)
    events.clear()
    // Switching props to a folder whose manifest has schemaVersion 2 reloads and fails with
    // generation_unavailable.
    run("""view.props {"generationDirectory":"${generation("{\"schemaVersion\":2}")}"}""")
    assertEquals(listOf("""onLoadState {"state":"loading"}""", """onLoadState {"state":"failed","reason":"generation_unavailable"}"""), events)
  }

  @Test fun refusesRequestsOffTheOrigin() {
    shell()
    val host = origin().removePrefix("https://")
    // Each is refused: plain http, a user-info part, a query of more than 4096 characters, and
    // index.html by name, which is served only at the root.
    for (url in listOf("http://$host/", "https://user@$host/", "https://$host/?" + "q".repeat(4096), "https://$host/index.html")) {
      assertEquals(url, 404, get(url).statusCode)
    }
    // The query and fragment are ignored when matching a listed asset.
    assertEquals(200, get("https://$host/app.css?v=1#top").statusCode)
  }

  @Test fun bridgeBothWays() {
    shell()
    assertEquals("""onLoadState {"state":"loaded"}""", events.last())
    // Index 1 of the single created port pair is the page's end.
    val page = shadowOf(web()).createdPorts.single()[1]
    page.postMessage(WebMessage("""{"hi":1}"""))
    assertEquals("""onBridgeMessage {"json":"{\"hi\":1}"}""", events.last())
    // Messages from the native side reach the page unchanged.
    assertEquals(listOf("null"), run("""view.postBridgeMessage ["{\"to\":2}"]"""))
    assertEquals(listOf("""{"to":2}"""), page.receivedMessages)
    // 327680 two-byte characters fill the cap exactly.
    assertEquals(listOf("null"), run("""view.postBridgeMessage ["${"é".repeat(327680)}"]"""))
    // é takes two bytes in UTF-8, so one more character gives 327681 × 2 = 655362 bytes, two over
    // the cap.
    assertEquals(
      listOf("error ERR_MOBILE_WEB_SHELL_BRIDGE_MESSAGE_TOO_LARGE: A bridge message of 655362 bytes exceeds the 655360 byte cap"),
      run("""view.postBridgeMessage ["${"é".repeat(327681)}"]"""),
    )
    // Turning the bridge off through props closes the page's port, and later posts fail with the
    // unavailable code.
    run("""view.props {"bridgeEnabled":false}""")
    assertTrue(page.isClosed)
    assertEquals(
      listOf("error ERR_MOBILE_WEB_SHELL_BRIDGE_UNAVAILABLE: The mobile web shell bridge is not installed on this view"),
      run("""view.postBridgeMessage ["{}"]"""),
    )
  }

  @Test fun navigationPolicy() {
    start()
    // Posted before the view, this runs during the shell's own load, before the page engine finishes it.
    Handler(Looper.getMainLooper()).post { assertFalse(navigate(origin() + "/")) }
    view(generation())
    events.clear()
    // An external URL opened with a gesture is blocked in the WebView and reported once as
    // onExternalNavigation.
    assertTrue(navigate("https://example.com/a", gesture = true))
    assertEquals(listOf("""onExternalNavigation {"url":"https:\/\/example.com\/a"}"""), events)
    // Without a gesture, in a subframe, or back to the shell's own origin, navigation is still
    // blocked but reported nowhere, leaving a single event.
    assertTrue(navigate("https://example.com/b"))
    assertTrue(navigate("https://example.com/c", main = false, gesture = true))
    assertTrue(navigate(origin() + "/", gesture = true))
    assertEquals(1, events.count { it.startsWith("onExternalNavigation") })
  }

  @Test fun lostRenderProcessFailsAndFreesWebView() {
    shell()
    val web = web()
    // Returning true marks the loss as handled. The failure event carries crashed true, and the
    // WebView is destroyed and detached from its parent.
    assertTrue(shadowOf(web).webViewClient.onRenderProcessGone(web, object : RenderProcessGoneDetail() {
      override fun didCrash() = true
      override fun rendererPriorityAtExit() = 0
    }))
    assertEquals("""onLoadState {"state":"failed","reason":"render_process_gone","background":false,"crashed":true}""", events.last())
    assertTrue(shadowOf(web).wasDestroyCalled() && web.parent == null)
  }

  @Test fun selectionAndEditingHoldHardwareLayer() {
    shell()
    val web = web()
    // Starting from a software layer makes the switch to a hardware layer observable.
    web.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    val mode = web.startActionMode(object : ActionMode.Callback {
      override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
      override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
      override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
      override fun onDestroyActionMode(mode: ActionMode) {}
    })!!
    assertEquals(View.LAYER_TYPE_HARDWARE, web.layerType)
    // Robolectric's WebView refuses requestFocus: focus is given as View itself does.
    View::class.java.getDeclaredMethod("handleFocusGainInternal", Int::class.java, android.graphics.Rect::class.java)
      .apply { isAccessible = true }.invoke(web, View.FOCUS_DOWN, null)
    // Creating an input connection while focused puts the view into editing.
    web.onCreateInputConnection(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT })
    mode.finish()
    // Editing still holds the layer until focus goes.
    assertEquals(View.LAYER_TYPE_HARDWARE, web.layerType)
    web.clearFocus()
    assertEquals(View.LAYER_TYPE_SOFTWARE, web.layerType)
  }

  /**
   * A spare prepared for folder and session s9 is parked in the activity's content view, found as
   * the first child of the decor view's first child.
   */
  private fun parkSpare(): Pair<File, WebView> {
    val activity = start()
    val dir = generation()
    assertEquals(listOf("true"), run("""prepareSpare ["$dir","s9"]"""))
    return dir to ((activity.window.decorView as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
  }

  @Test fun spareIsClaimedAndHandedOver() {
    val (dir, parked) = parkSpare()
    val page = shadowOf(parked).createdPorts.single()[1]
    page.postMessage(WebMessage("""{"ready":1}"""))
    // A page message sent while parked is answered with a parked notice rather than forwarded.
    assertEquals(listOf("""{"v":1,"type":"parked"}"""), page.receivedMessages)
    // Claiming returns the session id the spare was prepared with.
    assertEquals(listOf("\"s9\""), run("""claimSpare ["$dir"]"""))
    events.clear()
    view(dir, "s9")
    // Mounting the same folder and session reuses the parked WebView, and the held ready message
    // is delivered after loaded.
    assertSame(parked, web())
    assertEquals(
      listOf("""onLoadState {"state":"loading"}""", """onLoadState {"state":"loaded"}""", """onBridgeMessage {"json":"{\"ready\":1}"}"""),
      events,
    )
  }

  @Test fun unusedClaimExpiresAndLowMemoryGetsNoSpare() {
    val (dir, parked) = parkSpare()
    run("""claimSpare ["$dir"]""")
    // A claimed spare that is never mounted survives 9999 ms and is destroyed at exactly 10000 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_999))
    assertFalse(shadowOf(parked).wasDestroyCalled())
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
    assertTrue(shadowOf(parked).wasDestroyCalled())
    val am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
    // With total memory set to 3 GiB (3 shl 30 bytes), prepareSpare answers false.
    shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 3L shl 30 })
    assertEquals(listOf("false"), run("""prepareSpare ["$dir","s9"]"""))
  }

  @Test fun shareSheetAndGallery() {
    val activity = start()
    val image = Uri.parse("content://com.example.files/a.png")
    assertEquals(listOf("null"), run("""presentImageShareSheet ["$image","image/png"]"""))
    val chooser = shadowOf(activity).nextStartedActivity
    // Sharing starts a chooser whose inner SEND intent carries the stream, along with clip data
    // and a read grant for the image.
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    assertEquals(image, chooser.clipData!!.getItemAt(0).uri)
    assertTrue(chooser.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

    val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
    val copy = ByteArrayOutputStream()
    // The registered input stream supplies the source bytes, and the output stream sits at the
    // first row the insert creates.
    resolver.registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
    resolver.registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), copy)
    assertEquals(listOf("null"), run("""saveImageToGallery ["$image","image/png"]"""))
    assertEquals(listOf<Byte>(1, 2, 3), copy.toByteArray().toList())
    // The row is inserted pending and cleared to 0 after the copy.
    assertEquals(1, resolver.insertStatements.single().contentValues.getAsInteger("is_pending"))
    assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger("is_pending"))
    // A source with no registered stream fails the save, and the row it created (media/2) is
    // deleted.
    val gone = run("""saveImageToGallery ["content://com.example.files/gone.png","image/png"]""")
    assertEquals(listOf("error native_verb_failed: Could not save the image"), gone)
    assertEquals(listOf(Uri.parse("content://media/external_primary/images/media/2")), resolver.deletedUris)
  }

  @Test fun generationStoreFolder() {
    start()
    val store = File(RuntimeEnvironment.getApplication().filesDir, "mobile-web-shell-generations")
    // The store folder under filesDir is created on request, and its path is returned as a JSON
    // string.
    assertEquals(listOf(Launcher.json(store.path)), run("generationStorePath"))
    assertTrue(store.isDirectory)
    // Replacing the folder with a plain file makes creation fail with the store error code.
    store.delete()
    store.writeText("")
    assertEquals(
      listOf("error ERR_UNABLE_TO_CREATE_GENERATION_STORE: The page build folder could not be created"),
      run("generationStorePath"),
    )
  }
}
