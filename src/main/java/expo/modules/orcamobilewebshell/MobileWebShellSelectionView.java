/*
 * Keeps the WebView on a hardware layer while text is being edited or any selection action mode is
 * open, and puts back the layer type it had before once neither holds. Editing is tracked by a
 * flag that is set when an input connection is created and cleared on focus loss. Action modes are
 * tracked by a counter that each wrapped callback raises on creation and lowers at most once. Both
 * paths end in updateLayer, which switches layers only on the transitions.
 */
package expo.modules.orcamobilewebshell;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

/**
 * WebView 子类，在编辑输入或内容选择操作进行时暂时切换到硬件图层。
 * 当所有激活被解除时，自身的上一个层次将被重新恢复
 */
final class MobileWebShellSelectionView extends WebView {

  private boolean editing;
  /**
   * Number of wrapped action modes currently holding the layer; each wrapper adds at most one.
   */
  private int activeSelections;
  /**
   * True while this class has applied the hardware layer; it stops previousLayerType from being
   * overwritten with the hardware type.
   */
  private boolean protectedLayer;
  private int previousLayerType;

  /**
   * 构造方法
   * @param context 上下文
   */
  public MobileWebShellSelectionView(Context context) {
    super(context);
  }

  /**
   * 输入连接
   * @param attrs EditorInfo
   * @return InputConnection
   */
  @Override
  public InputConnection onCreateInputConnection(EditorInfo attrs) {
    InputConnection connection = super.onCreateInputConnection(attrs);
    // TYPE_NULL means the focused content takes no text input, so no editing layer is needed.
    editing = hasFocus() && connection != null && attrs.inputType != InputType.TYPE_NULL;
    updateLayer();
    return connection;
  }

  /**
   * 焦点变化
   */
  @Override
  public void onFocusChanged(boolean focused, int direction, Rect previous) {
    super.onFocusChanged(focused, direction, previous);
    // Gaining focus does not set editing here; that happens when the next input connection is
    // created.
    if (!focused) {
      editing = false;
      updateLayer();
    }
  }

  /**
   * 开启操作模式
   * @param callback ActionMode.Callback
   * @return ActionMode
   */
  @Override
  public ActionMode startActionMode(ActionMode.Callback callback) {
    // Routes to the typed overload so that selections started through either entry point are
    // wrapped.
    return startActionMode(callback, ActionMode.TYPE_PRIMARY);
  }

  /**
   * 开启操作模式
   * @param callback ActionMode.Callback
   * @param type 操作模式类型
   * @return ActionMode
   */
  @Override
  public ActionMode startActionMode(ActionMode.Callback callback, int type) {
    ActionMode.Callback wrapped = new ActionMode.Callback2() {
      //记录是否当前的选择持有额外的视图图层
      private boolean holdsLayer;

      /**
       * 处理菜单条目点击
       */
      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(mode, item);
      }

      /**
       * 当ActionMode被创建时执行的操作
       */
      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The layer is taken before the wrapped callback runs. If the callback throws, the count
        // is given back and the error rethrown, and a refusal also gives it back, so a mode that
        // never starts holds no layer.
        activeSelections++;
        updateLayer();
        holdsLayer = true;
        // 原回调是否同意创建操作模式
        boolean shouldCreate;
        try {
          shouldCreate = callback.onCreateActionMode(mode, menu);
        } catch (Throwable t) {
          releaseLayer();
          throw t;
        }
        if (!shouldCreate) releaseLayer();
        return shouldCreate;
      }

      /**
       * ActionMode 被销毁时执行
       */
      @Override
      public void onDestroyActionMode(ActionMode mode) {
        try {
          callback.onDestroyActionMode(mode);
        } finally {
          // Release runs in finally, so the count drops even if the wrapped destroy throws.
          releaseLayer();
        }
      }

      /**
       * 准备更新ActionMode
       */
      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
      }

      /**
       * 计算内容区域，原回调支持时交给原回调处理
       */
      @Override
      public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        if (callback instanceof ActionMode.Callback2) {
          ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
        } else {
          super.onGetContentRect(mode, view, outRect);
        }
      }

      /**
       * 释放图层
       */
      private void releaseLayer() {
        // holdsLayer makes release idempotent, so a refused creation followed by a destroy lowers
        // the count only once.
        if (!holdsLayer) return;
        holdsLayer = false;
        activeSelections--;
        updateLayer();
      }
    };
    return super.startActionMode(wrapped, type);
  }

  /**
   * 更新图层
   */
  private void updateLayer() {
    // Only transitions act. With two selections open, closing one leaves the count at 1 and the
    // layer stays; closing the second restores the saved type, so a software layer saved earlier
    // comes back.
    if (editing || activeSelections > 0) {
      if (protectedLayer)
          return;
      previousLayerType = getLayerType();
      setLayerType(LAYER_TYPE_HARDWARE, null);
      protectedLayer = true;
    } else {
      if (!protectedLayer) return;
      setLayerType(previousLayerType, null);
      protectedLayer = false;
    }
  }
}
