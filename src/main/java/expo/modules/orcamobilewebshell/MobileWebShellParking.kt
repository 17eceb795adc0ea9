/*
 * Holds a parked WebView inside the window so it stays attached while nothing about it shows or
 * reacts; MobileWebShellSparePool puts it at index 0 of the decor view.
 */
package expo.modules.orcamobilewebshell

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 停放 WebView 的透明容器：完全透明、不可获焦、子视图不能获焦，对无障碍服务连同子视图一起隐藏。
 */
@SuppressLint("ViewConstructor")
internal class MobileWebShellParking(context: Context) : FrameLayout(context) {
  init {
    // Alpha zero leaves the view VISIBLE, so the child WebView is still measured and laid out at
    // full size.
    alpha = 0f
    isFocusable = false
    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
  }

  // 触摸事件一律不处理，也不传给停放的 WebView。
  @SuppressLint("ClickableViewAccessibility")
  override fun dispatchTouchEvent(event: MotionEvent): Boolean = false
}
