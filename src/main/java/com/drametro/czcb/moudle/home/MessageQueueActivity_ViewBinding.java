/*
 * Connects MessageQueueActivity to its layout: the constructor finds the title bar, the list, the
 * pull-to-refresh frame and the status view by id under a root view and assigns them to the
 * activity's fields. unbind nulls those fields again.
 */
package com.drametro.czcb.moudle.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageQueueActivity_ViewBinding implements Unbinder {
  private MessageQueueActivity target;

  /**
   * Convenience form that uses the activity window's decor view as the root, so the content view
   * must already be set.
   */
  @UiThread
  public MessageQueueActivity_ViewBinding(MessageQueueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of the wrong type throws before the
   * remaining fields are assigned.
   */
  @UiThread
  public MessageQueueActivity_ViewBinding(MessageQueueActivity target, View source) {
    this.target = target;

    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  /**
   * Valid only once. The target is cleared first, so a second call fails the null check and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageQueueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_layout = null;
    target.esvMain = null;
    target.titleBar = null;
    target.rvContent = null;
  }
}
