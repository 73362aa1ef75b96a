/*
 * Binds the seven views of Employees_Basic_Info_Act and makes the ID-card image clickable, sending
 * its taps to the no-argument onViewClicked. The clickable view is kept in picView, so unbind can
 * remove its listener after nulling the activity's fields. unbind clears the target first, so
 * calling it a second time throws.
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

public class Employees_Basic_Info_Act_ViewBinding implements Unbinder {
  private Employees_Basic_Info_Act target;

  private View picView;

  @UiThread
  public Employees_Basic_Info_Act_ViewBinding(Employees_Basic_Info_Act target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Employees_Basic_Info_Act_ViewBinding(final Employees_Basic_Info_Act target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvJjName = Utils.findRequiredViewAsType(source, R.id.tv_jj_name, "field 'tvJjName'", TextView.class);
    target.tvJjPhone = Utils.findRequiredViewAsType(source, R.id.tv_jj_phone, "field 'tvJjPhone'", TextView.class);
    // A missing or wrongly typed view fails here with a message that names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Employees_Basic_Info_Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.imgHead = null;
    target.tvPhone = null;
    target.tvAge = null;
    target.tvJjName = null;
    target.tvJjPhone = null;
    target.imgPic = null;

    // Removing the listener drops the view's link back to the activity through the captured
    // target.
    picView.setOnClickListener(null);
    picView = null;
  }
}
