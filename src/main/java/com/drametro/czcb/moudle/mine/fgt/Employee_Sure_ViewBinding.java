/*
 * Binds Employee_Sure's views for Butter Knife. The constructor looks up the seven display views
 * and the two buttons by id. Both buttons send their clicks to onViewClicked, which tells them
 * apart by id. unbind nulls every field and detaches both listeners, and a second call throws.
 */
package com.drametro.czcb.moudle.mine.fgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class Employee_Sure_ViewBinding implements Unbinder {
  private Employee_Sure target;

  /**
   * Kept so unbind can detach the listener after the activity's field is cleared.
   */
  private View viewConnNo;

  private View viewConnYes;

  @UiThread
  public Employee_Sure_ViewBinding(Employee_Sure target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Employee_Sure_ViewBinding(final Employee_Sure target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain every id listed.
    target.ygname = Utils.findRequiredViewAsType(source, R.id.comployee_conn_name, "field 'ygname'", TextView.class);
    target.ygsexual = Utils.findRequiredViewAsType(source, R.id.comployee_conn_sex, "field 'ygsexual'", TextView.class);
    target.ygage = Utils.findRequiredViewAsType(source, R.id.comployee_conn_age, "field 'ygage'", TextView.class);
    target.ygnation = Utils.findRequiredViewAsType(source, R.id.comployee_conn_national, "field 'ygnation'", TextView.class);
    target.ygaddress = Utils.findRequiredViewAsType(source, R.id.comployee_conn_address, "field 'ygaddress'", TextView.class);
    target.ygclientid = Utils.findRequiredViewAsType(source, R.id.comployee_conn_clientid, "field 'ygclientid'", TextView.class);
    target.ygidpic = Utils.findRequiredViewAsType(source, R.id.comployee_conn_idpic, "field 'ygidpic'", ImageView.class);
    // The buttons are fetched as plain views first, so one reference serves both the field cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.comployee_conn_no, "field 'wrong' and method 'onViewClicked'");
    target.wrong = Utils.castView(view, R.id.comployee_conn_no, "field 'wrong'", Button.class);
    viewConnNo = view;
    // Debounced, so a quick double tap on reject sends addInconformityWork only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comployee_conn_yes, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.comployee_conn_yes, "field 'right'", Button.class);
    viewConnYes = view;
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
    Employee_Sure target = this.target;
    // Guards against clearing twice; the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ygname = null;
    target.ygsexual = null;
    target.ygage = null;
    target.ygnation = null;
    target.ygaddress = null;
    target.ygclientid = null;
    target.ygidpic = null;
    target.wrong = null;
    target.right = null;

    // Listeners are removed through the stored views, since the activity's button fields are
    // already null.
    viewConnNo.setOnClickListener(null);
    viewConnNo = null;
    viewConnYes.setOnClickListener(null);
    viewConnYes = null;
  }
}
