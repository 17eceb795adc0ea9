/*
 * Keeps at most one invisible, preloaded spare document parked in the activity window and one
 * claimed spare awaiting pickup. prepare builds and parks a spare. claim moves it to the claimed
 * slot with an expiry timer. document hands a matching claimed spare to its consumer or creates a
 * fresh document. Handed-out documents are tracked weakly, so no spare is prepared while one still
 * holds a WebView.
 */
package expo.modules.orcamobilewebshell

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.Collections
import java.util.WeakHashMap

// 总内存不超过此值的设备不准备备用文档。
private const val MINIMUM_TOTAL_MEMORY_BYTES = 3L * 1024 * 1024 * 1024

// 认领后若在此时间内未被取走，就销毁。
private const val CLAIM_EXPIRY_MS = 10_000L

// 管理至多一个停放的备用文档和一个已认领、等待取走的备用文档。
object MobileWebShellSparePool {
  private val main = Handler(Looper.getMainLooper())
  private var parked: MobileWebShellSpare? = null
  private var claimed: MobileWebShellSpare? = null
  // 已交出去显示的文档；弱引用，不阻止回收。
  private val shown = Collections.newSetFromMap(WeakHashMap<MobileWebShellDocument, Boolean>())

  private fun cannotAffordSpare(activity: Activity): Boolean {
    val am = activity.getSystemService(ActivityManager::class.java) ?: return true
    val info = ActivityManager.MemoryInfo().also(am::getMemoryInfo)
    // Because the comparison is <=, a device reporting exactly 3 GiB (3221225472 bytes) is
    // refused.
    return am.isLowRamDevice || info.totalMem <= MINIMUM_TOTAL_MEMORY_BYTES || info.lowMemory
  }

  private fun inForeground(): Boolean {
    val info = ActivityManager.RunningAppProcessInfo().also(ActivityManager::getMyMemoryState)
    return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
  }

  // 认领目录相符且可用的停放文档，返回其会话 id；超时仍未被取走则销毁。
  fun claim(directory: String): String? {
    val parked = parked
    // A mismatched or unusable parked spare stays parked.
    if (parked == null || parked.directory != directory || !parked.document.isUsable()) return null
    this.parked = null
    claimed = parked
    main.postDelayed({
      // The identity check makes the timer a no-op once the spare is taken or replaced.
      if (claimed === parked) discard(parked)
    }, CLAIM_EXPIRY_MS)
    return parked.sessionId
  }

  fun discard(spare: MobileWebShellSpare) {
    // Spares the pool no longer tracks are neither cleared nor destroyed.
    when (spare) {
      parked -> parked = null
      claimed -> claimed = null
      else -> return
    }
    spare.destroy()
  }

  // 前台、内存充足且没有正在显示的 WebView 时，新建并停放一个备用文档。
  fun prepare(activity: Activity, directory: String, sessionId: String): Boolean {
    if (!inForeground() || cannotAffordSpare(activity)) return false
    // Any handed-out document that still has a WebView blocks a new spare.
    if (shown.any { it.getWebView() != null }) return false
    // An existing usable spare for the same directory counts as success, even if its session id
    // differs.
    if (parked?.takeIf { it.directory == directory && it.document.isUsable() } != null) return true
    val content = activity.window?.decorView as? ViewGroup ?: return false
    // Only one spare exists at a time, so both slots are emptied first.
    discardAll()
    val spare = MobileWebShellSpare(activity, directory, sessionId)
    val chassis = spare.document.getWebView() ?: return false
    spare.parking.addView(chassis, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    content.addView(spare.parking, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    parked = spare
    spare.document.apply(directory, sessionId, keepActive = true)
    // 加载失败时 apply 期间可能已将其丢弃。
    return parked == spare
  }

  // 会话相符时交出已认领的备用文档，否则清空备用并新建一个文档。
  fun document(context: Context, sessionId: String, sink: MobileWebShellDocumentSink): MobileWebShellDocument {
    return (claimed?.takeIf { it.sessionId == sessionId && it.document.isUsable() }
      ?.let {
        claimed = null
        // The WebView is detached from the parking container so the consumer can attach it
        // elsewhere.
        it.document.getWebView()?.let(it.parking::removeView)
        (it.parking.parent as? ViewGroup)?.removeView(it.parking)
        it.handOver(sink)
        it.document
      }
      ?: run {
        // Unmatched spares are destroyed rather than kept.
        discardAll()
        MobileWebShellDocument(context).also { it.setSink(sink) }
      })
      .also(shown::add)
  }

  fun discardAll() {
    // Destroy each spare before clearing both slots; the order matters little because destroy
    // never touches them.
    listOfNotNull(parked, claimed).forEach(MobileWebShellSpare::destroy)
    parked = null
    claimed = null
  }
}
