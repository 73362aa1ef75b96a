/*
 * Connects CoinChargeActivity's three annotated fields to the views with matching ids. It also
 * releases those fields when unbind is called. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType throws if an id is absent or the view has the wrong class.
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

public class CoinChargeActivity_ViewBinding implements Unbinder {
  private CoinChargeActivity target;

  @UiThread
  public CoinChargeActivity_ViewBinding(CoinChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinChargeActivity_ViewBinding(CoinChargeActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinChargeActivity target = this.target;
    // Unbinding is allowed only once: a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.ptrLayout = null;
    target.esvMain = null;
  }
}
