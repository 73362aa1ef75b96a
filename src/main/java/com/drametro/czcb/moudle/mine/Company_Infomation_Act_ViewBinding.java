/*
 * Looks up the activity's views by id in a root view, assigns them to the activity's fields, and
 * routes clicks on four of them to onViewClicked; unbind undoes both. Each lookup fails with a
 * message naming the field if the id is missing or the view has the wrong type, and unbind may run
 * only once.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.RadiusRadioButton;

public class Company_Infomation_Act_ViewBinding implements Unbinder {
  private Company_Infomation_Act target;

  /**
   * These four references are kept only so unbind can remove the click listeners; they point at
   * the same views the activity fields receive.
   */
  private View layoutLocationView;

  private View tvRegView;

  private View tvGetLocationView;

  private View imgBackView;

  @UiThread
  public Company_Infomation_Act_ViewBinding(Company_Infomation_Act target) {
    // Uses the window's decor view, so it must run after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Company_Infomation_Act_ViewBinding(final Company_Infomation_Act target, View source) {
    this.target = target;

    View view;
    // A view with a click method is looked up once, cast into its field and given a listener;
    // views without one use a single typed lookup.
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onViewClicked'");
    target.layoutLocation = Utils.castView(view, R.id.layout_location, "field 'layoutLocation'", RelativeLayout.class);
    layoutLocationView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on submit does
    // not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rrlayout_title = Utils.findRequiredViewAsType(source, R.id.rrlayout_title, "field 'rrlayout_title'", RelativeLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getLocation, "field 'tvGetLocation' and method 'onViewClicked'");
    target.tvGetLocation = Utils.castView(view, R.id.tv_getLocation, "field 'tvGetLocation'", TextView.class);
    tvGetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_choose_company_pic = Utils.findRequiredViewAsType(source, R.id.rv_choose_company_pic, "field 'rv_choose_company_pic'", RecyclerView.class);
    target.rrbCompanyStraight = Utils.findRequiredViewAsType(source, R.id.rrb_company_straight, "field 'rrbCompanyStraight'", RadiusRadioButton.class);
    target.rrbLaborServiceCompany = Utils.findRequiredViewAsType(source, R.id.rrb_labor_service_company, "field 'rrbLaborServiceCompany'", RadiusRadioButton.class);
    target.rgRecType = Utils.findRequiredViewAsType(source, R.id.rg_rec_type, "field 'rgRecType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Company_Infomation_Act target = this.target;
    // target is cleared first, so a second call throws instead of working on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds them after unbinding.
    target.layoutLocation = null;
    target.rrlayout_title = null;
    target.etAddress = null;
    target.etCompanyName = null;
    target.etPersonName = null;
    target.etPhone = null;
    target.tvReg = null;
    target.tvLocation = null;
    target.tvGetLocation = null;
    target.imgBack = null;
    target.rv_choose_company_pic = null;
    target.rrbCompanyStraight = null;
    target.rrbLaborServiceCompany = null;
    target.rgRecType = null;

    // Removing the listeners drops the views' path back to the activity through the anonymous
    // classes that capture target.
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvGetLocationView.setOnClickListener(null);
    tvGetLocationView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
