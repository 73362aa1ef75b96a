/*
 * Looks up the views that Publish_Info_Act needs from a root view, stores them in the activity's
 * fields, and sends clicks on the publish text and the finish icon to the activity's
 * onViewClicked. The constructor fills all 26 fields and attaches both listeners. unbind later
 * nulls the same fields, detaches the listeners, and may run only once. The binding keeps the view
 * references it needs for its own listeners, while the activity holds the views in its fields. The
 * activity must not read its bound fields after unbind.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.RadiusRadioButton;

public class Publish_Info_Act_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private Publish_Info_Act target;

  /**
   * Kept only so unbind can remove the click listener attached here. The same view is also stored
   * in target.tvPublish, which unbind clears separately.
   */
  private View tvPublishView;

  /**
   * The finish icon has a click binding but no activity field, so this reference is the only one
   * unbind can use to detach its listener.
   */
  private View ivFinishView;

  @UiThread
  public Publish_Info_Act_ViewBinding(Publish_Info_Act target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Publish_Info_Act_ViewBinding(final Publish_Info_Act target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type. A layout edit that drops or retypes one of
    // these ids therefore fails here at bind time, not later as a null field.
    target.rlayout_title = Utils.findRequiredViewAsType(source, R.id.rlayout_title, "field 'rlayout_title'", RelativeLayout.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", RecyclerView.class);
    target.etZpgw = Utils.findRequiredViewAsType(source, R.id.et_zpgw, "field 'etZpgw'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etGwjs = Utils.findRequiredViewAsType(source, R.id.et_gwjs, "field 'etGwjs'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etLMoney = Utils.findRequiredViewAsType(source, R.id.et_l_money, "field 'etLMoney'", EditText.class);
    target.etHMoney = Utils.findRequiredViewAsType(source, R.id.et_h_money, "field 'etHMoney'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.etJbMoney = Utils.findRequiredViewAsType(source, R.id.et_jbMoney, "field 'etJbMoney'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.id_others_fl = Utils.findRequiredViewAsType(source, R.id.id_others_fl, "field 'id_others_fl'", RecyclerView.class);
    // tvPerson and tvPhone are bound as EditText despite their prefix, so the layout must declare
    // these ids as EditText or a subclass.
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.et_zp_people_num = Utils.findRequiredViewAsType(source, R.id.et_zp_people_num, "field 'et_zp_people_num'", EditText.class);
    target.et_wor_min_sar = Utils.findRequiredViewAsType(source, R.id.et_wor_min_sar, "field 'et_wor_min_sar'", EditText.class);
    target.et_other_fl = Utils.findRequiredViewAsType(source, R.id.et_other_fl, "field 'et_other_fl'", EditText.class);
    target.et_l_year = Utils.findRequiredViewAsType(source, R.id.et_l_year, "field 'et_l_year'", EditText.class);
    target.et_h_year = Utils.findRequiredViewAsType(source, R.id.et_h_year, "field 'et_h_year'", EditText.class);
    // The publish view is first found untyped so that one reference can be cast into the field and
    // also kept in tvPublishView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread. A fast double tap on publish therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.rg_choose_sex = Utils.findRequiredViewAsType(source, R.id.rg_choose_sex, "field 'rg_choose_sex'", RadioGroup.class);
    target.rrb_nan = Utils.findRequiredViewAsType(source, R.id.rrb_nan, "field 'rrb_nan'", RadiusRadioButton.class);
    target.rrb_nv = Utils.findRequiredViewAsType(source, R.id.rrb_nv, "field 'rrb_nv'", RadiusRadioButton.class);
    target.rrb_all = Utils.findRequiredViewAsType(source, R.id.rrb_all, "field 'rrb_all'", RadiusRadioButton.class);
    target.llayout_min_sar = Utils.findRequiredViewAsType(source, R.id.llayout_min_sar, "field 'llayout_min_sar'", LinearLayout.class);
    // No field is assigned here, so the activity's onViewClicked must tell the publish and finish
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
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
    Publish_Info_Act target = this.target;
    // A second unbind call throws instead of repeating. The target is cleared before the fields,
    // so this check still holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayout_title = null;
    target.idFlowlayout = null;
    target.etZpgw = null;
    target.tv1 = null;
    target.etGwjs = null;
    target.tv2 = null;
    target.etLMoney = null;
    target.etHMoney = null;
    target.tv3 = null;
    target.etJbMoney = null;
    target.tv4 = null;
    target.id_others_fl = null;
    target.tvPerson = null;
    target.tvPhone = null;
    target.et_zp_people_num = null;
    target.et_wor_min_sar = null;
    target.et_other_fl = null;
    target.et_l_year = null;
    target.et_h_year = null;
    target.tvPublish = null;
    target.tvWorkType = null;
    target.rg_choose_sex = null;
    target.rrb_nan = null;
    target.rrb_nv = null;
    target.rrb_all = null;
    target.llayout_min_sar = null;

    // Detaching the listeners drops the anonymous classes that capture target, so after unbind the
    // views no longer reference the activity.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
