/*
 * Looks up each view of RecordWorkerDetail in a root view, stores it in the matching field and
 * wires two clickable views to the target's onViewClicked; unbind reverses all of it. The binding
 * must be created after the content view is set, since every lookup is required, and unbind may
 * run only once.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

/**
 * Binds RecordWorkerDetail's views and sends clicks on layout and tv_reg to onViewClicked.
 */
public class RecordWorkerDetail_ViewBinding implements Unbinder {
  private RecordWorkerDetail target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View viewLayout;
  private View viewTvReg;

  @UiThread
  public RecordWorkerDetail_ViewBinding(RecordWorkerDetail target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordWorkerDetail_ViewBinding(final RecordWorkerDetail target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, naming the field in a message built
    // from the description string.
    target.iv_header_icon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'iv_header_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
    viewLayout = view;
    // ButterKnife's debouncing listener ignores a repeat tap that arrives before the previous
    // click's re-enable step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.tvNianNum = Utils.findRequiredViewAsType(source, R.id.tv_nian_num, "field 'tvNianNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvServicelevel = Utils.findRequiredViewAsType(source, R.id.tv_servicelevel, "field 'tvServicelevel'", TextView.class);
    target.tvWorktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tvWorktype'", TextView.class);
    // The tv_reg view is stored in tvDismiss; both click bindings call the same onViewClicked,
    // which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvDismiss' and method 'onViewClicked'");
    target.tvDismiss = Utils.castView(view, R.id.tv_reg, "field 'tvDismiss'", TextView.class);
    viewTvReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWorkerDetail target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header_icon = null;
    target.tv_name = null;
    target.layout = null;
    target.layout1 = null;
    target.layout2 = null;
    target.tvNianNum = null;
    target.tvType = null;
    target.tvExperience = null;
    target.tvContent = null;
    target.tvServicelevel = null;
    target.tvWorktype = null;
    target.tvDismiss = null;

    // Listeners are removed so the views no longer reference the activity through these callbacks.
    viewLayout.setOnClickListener(null);
    viewLayout = null;
    viewTvReg.setOnClickListener(null);
    viewTvReg = null;
  }
}
