/*
 * Fills History_Employees_Act's title bar, list, pull-to-refresh frame and status view with views
 * found by id under the given root. unbind nulls those four fields again. This binding attaches no
 * click listeners.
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

public class History_Employees_Act_ViewBinding implements Unbinder {
  private History_Employees_Act target;

  @UiThread
  public History_Employees_Act_ViewBinding(History_Employees_Act target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public History_Employees_Act_ViewBinding(History_Employees_Act target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs from the field's type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    History_Employees_Act target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvContent = null;
    target.ptrLayout = null;
    target.esvMain = null;
  }
}
