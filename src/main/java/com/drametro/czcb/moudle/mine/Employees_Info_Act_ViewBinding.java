/*
 * Connects an Employees_Info_Act to its layout. The constructor looks up each bound view by id,
 * casts it to the field's type and stores it in the activity, then attaches click listeners to
 * tv_reg and tv_why_qr that forward to onViewClicked. unbind reverses this by clearing each field
 * and detaching both listeners, and it may run only once per binding.
 */
package com.drametro.czcb.moudle.mine;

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
import com.drametro.czcb.widget.title.TitleBarView;

public class Employees_Info_Act_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind is detected.
   */
  private Employees_Info_Act target;

  /**
   * These two views are kept only so that unbind can remove the listeners set on them.
   */
  private View regView;
  private View whyQrView;

  @UiThread
  public Employees_Info_Act_ViewBinding(Employees_Info_Act target) {
    // With no explicit root, the one-argument form searches the activity's whole window, starting
    // at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Employees_Info_Act_ViewBinding(final Employees_Info_Act target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong type.
    // The quoted description names the field in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGzType = Utils.findRequiredViewAsType(source, R.id.tv_gzType, "field 'tvGzType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
    target.tvGzjy = Utils.findRequiredViewAsType(source, R.id.tv_gzjy, "field 'tvGzjy'", TextView.class);
    target.tvGznx = Utils.findRequiredViewAsType(source, R.id.tv_gznx, "field 'tvGznx'", TextView.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
    // tv_reg is both a field and a click target. It is looked up once as a plain View, cast for
    // the field, and kept in regView.
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    regView = view;
    // DebouncingOnClickListener drops further taps until the current click has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
    target.ivStatusOne = Utils.findRequiredViewAsType(source, R.id.iv_status_one, "field 'ivStatusOne'", ImageView.class);
    target.tvEmployeesName = Utils.findRequiredViewAsType(source, R.id.tv_employees_name, "field 'tvEmployeesName'", TextView.class);
    target.viewLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'viewLineTwo'");
    target.ivStatusTwo = Utils.findRequiredViewAsType(source, R.id.iv_status_two, "field 'ivStatusTwo'", ImageView.class);
    target.tvTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_two_title, "field 'tvTwoTitle'", TextView.class);
    target.llayoutTypeTwo = Utils.findRequiredViewAsType(source, R.id.llayout_type_two, "field 'llayoutTypeTwo'", LinearLayout.class);
    target.viewLineThree = Utils.findRequiredView(source, R.id.view_line_three, "field 'viewLineThree'");
    target.ivStatusThree = Utils.findRequiredViewAsType(source, R.id.iv_status_three, "field 'ivStatusThree'", ImageView.class);
    target.tvConfimGetIn = Utils.findRequiredViewAsType(source, R.id.tv_confim_get_in, "field 'tvConfimGetIn'", TextView.class);
    target.tvIsIn = Utils.findRequiredViewAsType(source, R.id.tv_is_in, "field 'tvIsIn'", TextView.class);
    target.llayoutAlreadyContract = Utils.findRequiredViewAsType(source, R.id.llayout_already_contract, "field 'llayoutAlreadyContract'", LinearLayout.class);
    // tv_why_qr has only a click handler and no field, so its view is held only in whyQrView.
    view = Utils.findRequiredView(source, R.id.tv_why_qr, "method 'onViewClicked'");
    whyQrView = view;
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
    Employees_Info_Act target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once it is unbound.
    target.titleBar = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvGzType = null;
    target.tvDesc = null;
    target.tvJg = null;
    target.tvGzjy = null;
    target.tvGznx = null;
    target.tvPersonInfo = null;
    target.tvReg = null;
    target.viewLineOne = null;
    target.ivStatusOne = null;
    target.tvEmployeesName = null;
    target.viewLineTwo = null;
    target.ivStatusTwo = null;
    target.tvTwoTitle = null;
    target.llayoutTypeTwo = null;
    target.viewLineThree = null;
    target.ivStatusThree = null;
    target.tvConfimGetIn = null;
    target.tvIsIn = null;
    target.llayoutAlreadyContract = null;

    // Removing the listeners detaches the anonymous classes that hold target, so the views stop
    // referencing the activity.
    regView.setOnClickListener(null);
    regView = null;
    whyQrView.setOnClickListener(null);
    whyQrView = null;
  }
}
