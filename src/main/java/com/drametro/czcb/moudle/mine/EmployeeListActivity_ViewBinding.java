/*
 * Binds EmployeeListActivity's list, refresh layout, back text and the text field named fujin, and
 * sends taps on the back text to onViewClicked. unbind nulls those four fields and then detaches
 * the back listener kept in backView. unbind clears the target first, so calling it twice throws.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class EmployeeListActivity_ViewBinding implements Unbinder {
  private EmployeeListActivity target;

  private View backView;

  @UiThread
  public EmployeeListActivity_ViewBinding(EmployeeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeListActivity_ViewBinding(final EmployeeListActivity target, View source) {
    this.target = target;

    View view;
    target.rcw_workerlist = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rcw_workerlist'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    // Found once and kept in backView, so unbind can reach the same view after the activity's
    // fields are nulled.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    backView = view;
    // Debounced, so a quick second tap on the back text is dropped and the screen is closed only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fujin = Utils.findRequiredViewAsType(source, R.id.fujin, "field 'fujin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcw_workerlist = null;
    target.ptrLayout = null;
    target.tv_back = null;
    target.fujin = null;

    // backView is still set here, because only the target and the activity's fields were cleared
    // above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
