/*
 * Binds Company_Introduce_Act's view fields to their layout views and routes taps on the back icon
 * and the save text to its onViewClicked; unbind undoes all of it. Every lookup is a required one,
 * so a missing id fails at bind time with the field name in the message.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class Company_Introduce_Act_ViewBinding implements Unbinder {
  private Company_Introduce_Act target;

  /**
   * Kept only so that unbind can detach the click listeners set here.
   */
  private View ivFinishView;
  private View tvSaveView;

  @UiThread
  public Company_Introduce_Act_ViewBinding(Company_Introduce_Act target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Company_Introduce_Act_ViewBinding(final Company_Introduce_Act target, View source) {
    this.target = target;

    View view;
    target.rv_choose_company_type = Utils.findRequiredViewAsType(source, R.id.rv_choose_company_type, "field 'rv_choose_company_type'", RecyclerView.class);
    target.etQyjs = Utils.findRequiredViewAsType(source, R.id.et_qyjs, "field 'etQyjs'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // A debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayoutTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_title, "field 'rlayoutTitle'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Company_Introduce_Act target = this.target;
    // A second unbind fails fast because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_choose_company_type = null;
    target.etQyjs = null;
    target.recyclerView = null;
    target.ivFinish = null;
    target.tvSave = null;
    target.rlayoutTitle = null;
    target.tv1 = null;
    target.layout3 = null;
    target.tv = null;
    target.layout = null;

    // Listeners are removed from the kept views so they no longer reach the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
