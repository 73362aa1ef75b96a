/*
 * Binds the title bar, list, pull-to-refresh layout and status view of Info_Manager_Act by id, and
 * clears them on unbind.
 */
package com.drametro.czcb.moudle.mine;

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

public class Info_Manager_Act_ViewBinding implements Unbinder {
  private Info_Manager_Act target;

  @UiThread
  public Info_Manager_Act_ViewBinding(Info_Manager_Act target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Info_Manager_Act_ViewBinding(Info_Manager_Act target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the layout lacks the id or holds a view of
    // a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Info_Manager_Act target = this.target;
    // The first call sets target to null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields ends the activity's hold on these views.
    target.titleBar = null;
    target.rvContent = null;
    target.ptrLayout = null;
    target.esvMain = null;
  }
}
