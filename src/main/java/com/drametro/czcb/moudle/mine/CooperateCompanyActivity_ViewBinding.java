/*
 * Looks up CooperateCompanyActivity's text field, list, pull-to-refresh layout and status view by
 * id and stores them in the activity's fields, then clears them again in unbind. Each lookup fails
 * at once if the view is missing or has another type. unbind may run only once, because it clears
 * the target before nulling the fields.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CooperateCompanyActivity_ViewBinding implements Unbinder {
  private CooperateCompanyActivity target;

  @UiThread
  public CooperateCompanyActivity_ViewBinding(CooperateCompanyActivity target) {
    // With no root view given, the whole window decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperateCompanyActivity_ViewBinding(CooperateCompanyActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperateCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.etContent = null;
    target.rvContent = null;
    target.ptrLayout = null;
    target.esvMain = null;
  }
}
