/*
 * Binds Set_Act's views from a root view and sends clicks on eight views to its single
 * onViewClicked handler. Six of those clickable views are also stored in activity fields, along
 * with the version text. The version-check and company rows are bound for clicks only. Each
 * clickable view is also kept in a private field here so unbind can detach its listener. unbind
 * nulls the seven activity fields, clears the eight listeners and may run only once.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class Set_Act_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private Set_Act target;

  /**
   * Each of the eight view references below exists only for unbind. The ones for rl_check_version
   * and rll_self are the only handles to those views, because Set_Act has no fields for them.
   */
  private View layoutView;

  private View layout1View;

  private View phoneView;

  private View regView;

  private View layout2View;

  private View layout3View;

  private View checkVersionView;

  private View rllSelfView;

  @UiThread
  public Set_Act_ViewBinding(Set_Act target) {
    // The decor view root requires the content view to be set first, or every required lookup
    // below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Set_Act_ViewBinding(final Set_Act target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // missing, and castView throws when the view is not a RelativeLayout. Layout mismatches
    // therefore surface at bind time.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
    layoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // runs on the main thread. A fast double tap on the logout row, for example, opens only one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text gets no listener, so it needs no saved reference for unbind.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding. Nothing is written to the activity, and Set_Act tells these rows apart
    // in onViewClicked by id.
    view = Utils.findRequiredView(source, R.id.rl_check_version, "method 'onViewClicked'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_self, "method 'onViewClicked'");
    rllSelfView = view;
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
    Set_Act target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.layout1 = null;
    target.tvVersionCode = null;
    target.tvPhone = null;
    target.tvReg = null;
    target.layout2 = null;
    target.layout3 = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    layoutView.setOnClickListener(null);
    layoutView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    regView.setOnClickListener(null);
    regView = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    rllSelfView.setOnClickListener(null);
    rllSelfView = null;
  }
}
