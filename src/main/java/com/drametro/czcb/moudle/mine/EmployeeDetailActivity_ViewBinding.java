/*
 * Connects EmployeeDetailActivity's eight views to its fields and sends clicks on the back image
 * and the call text to onViewClicked. Both clickable views are also kept in this class so that
 * unbind can remove their listeners after it nulls the activity's fields. unbind clears the target
 * first, so a second call throws.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class EmployeeDetailActivity_ViewBinding implements Unbinder {
  private EmployeeDetailActivity target;

  private View backView;

  private View regView;

  @UiThread
  public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailActivity_ViewBinding(final EmployeeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.img_head = Utils.findRequiredViewAsType(source, R.id.employeedetail_img_head, "field 'img_head'", ImageView.class);
    // Found once as a plain View, so the same reference serves the typed field, the stored
    // backView and the listener; castView fails, naming the field, if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.employeedetail_img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.employeedetail_img_back, "field 'img_back'", ImageView.class);
    backView = view;
    // The tapped view is passed through, so onViewClicked tells the back image from the call text
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.employeedetail_tv_name, "field 'tv_name'", TextView.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.employeedetail_tv_gz, "field 'tv_gz'", TextView.class);
    target.tv_gzjy = Utils.findRequiredViewAsType(source, R.id.employeedetail_tv_gzjy, "field 'tv_gzjy'", TextView.class);
    target.tv_gznx = Utils.findRequiredViewAsType(source, R.id.employeedetail_tv_gznx, "field 'tv_gznx'", TextView.class);
    target.tv_person_info = Utils.findRequiredViewAsType(source, R.id.employeedetail_tv_person_info, "field 'tv_person_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.employeedetail_tv_reg, "field 'tv_reg' and method 'onViewClicked'");
    target.tv_reg = Utils.castView(view, R.id.employeedetail_tv_reg, "field 'tv_reg'", TextView.class);
    regView = view;
    // The debouncing listener drops a second tap that comes too quickly, so a double tap on the
    // call text opens one confirm dialog, not two.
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
    EmployeeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.img_back = null;
    target.tv_name = null;
    target.tv_gz = null;
    target.tv_gzjy = null;
    target.tv_gznx = null;
    target.tv_person_info = null;
    target.tv_reg = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    backView.setOnClickListener(null);
    backView = null;
    regView.setOnClickListener(null);
    regView = null;
  }
}
