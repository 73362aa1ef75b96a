/*
 * Fills My_Employees_Act's search box, pull-to-refresh frame, list and status view from the given
 * root, and routes taps on the search label to the activity's no-argument handler. Every lookup is
 * required, so a layout that lacks any of these ids or holds the wrong widget type fails in the
 * constructor.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds My_Employees_Act's views and sends search taps to onViewClicked. unbind undoes it.
 */
public class My_Employees_Act_ViewBinding implements Unbinder {
  private My_Employees_Act target;

  /**
   * Kept so unbind can detach the listener after the activity's tvSearch has been nulled.
   */
  private View viewTvSearch;

  @UiThread
  public My_Employees_Act_ViewBinding(My_Employees_Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Employees_Act_ViewBinding(final My_Employees_Act target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because onViewClicked takes no argument and only this
        // one view calls it.
        target.onViewClicked();
      }
    });
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Employees_Act target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ptrLayout = null;
    target.rvContent = null;
    target.tvSearch = null;
    target.esvMain = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
