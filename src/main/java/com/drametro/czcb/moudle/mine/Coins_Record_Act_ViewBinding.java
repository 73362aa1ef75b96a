/*
 * Connects Coins_Record_Act's list, refresh layout and status view to the views with matching ids,
 * and clears them on unbind. When no root is given, the window's decor view is searched. A missing
 * id or a view of the wrong class throws at bind time, and unbinding a second time throws
 * IllegalStateException.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Coins_Record_Act_ViewBinding implements Unbinder {
  private Coins_Record_Act target;

  @UiThread
  public Coins_Record_Act_ViewBinding(Coins_Record_Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Coins_Record_Act_ViewBinding(Coins_Record_Act target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Coins_Record_Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.ptrLayout = null;
    target.esvMain = null;
  }
}
