/*
 * Connects WorkerInfoActivity's annotated fields and click handler to views looked up in a given
 * root view, and undoes that in unbind. The constructor assigns each required view to the activity
 * and keeps a private reference to each clickable view, so that unbind can later clear its
 * listener. Four views, including the close icon that has no field, route their clicks to
 * onViewClicked through debouncing listeners.
 */
package com.drametro.czcb.moudle.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class WorkerInfoActivity_ViewBinding implements Unbinder {
  private WorkerInfoActivity target;

  private View ivLookAllView;

  private View tvRegView;

  private View infoDismissView;

  private View closeView;

  /**
   * Uses the window's decor view as the root, so all views of the activity's content can be found.
   */
  @UiThread
  public WorkerInfoActivity_ViewBinding(WorkerInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WorkerInfoActivity_ViewBinding(final WorkerInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGzType = Utils.findRequiredViewAsType(source, R.id.tv_gzType, "field 'tvGzType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
    target.tvGzjy = Utils.findRequiredViewAsType(source, R.id.tv_gzjy, "field 'tvGzjy'", TextView.class);
    target.tvGznx = Utils.findRequiredViewAsType(source, R.id.tv_gznx, "field 'tvGznx'", TextView.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_look_all, "field 'ivLookAll' and method 'onViewClicked'");
    target.ivLookAll = Utils.castView(view, R.id.iv_look_all, "field 'ivLookAll'", ImageView.class);
    ivLookAllView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a double tap cannot start the call flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_dissmiss, "field 'info_dissmiss' and method 'onViewClicked'");
    target.info_dissmiss = view;
    infoDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon has no field in the activity; only its listener is set and its view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_cloase, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerInfoActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGzType = null;
    target.tvDesc = null;
    target.tvJg = null;
    target.tvGzjy = null;
    target.tvGznx = null;
    target.tvPersonInfo = null;
    target.ivLookAll = null;
    target.tvReg = null;
    target.info_dissmiss = null;

    ivLookAllView.setOnClickListener(null);
    ivLookAllView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    infoDismissView.setOnClickListener(null);
    infoDismissView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
