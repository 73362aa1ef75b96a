/*
 * Connects Company_Act's layout to its fields and click handler. The constructor finds each
 * required view by id, casts it into the activity's matching field and gives the header, phone and
 * password rows debounced listeners that all forward to onViewClicked. unbind clears those fields
 * and listeners and can run only once per binding.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class Company_Act_ViewBinding implements Unbinder {
  private Company_Act target;

  private View personalHeaderView;
  private View layoutPhoneView;
  private View layoutPasswordView;

  @UiThread
  public Company_Act_ViewBinding(Company_Act target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Company_Act_ViewBinding(final Company_Act target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.personal_header, "field 'personalHeader' and method 'onViewClicked'");
    target.personalHeader = Utils.castView(view, R.id.personal_header, "field 'personalHeader'", RelativeLayout.class);
    personalHeaderView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone text and the avatar image are bound as fields only and get no click listener.
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'myPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone' and method 'onViewClicked'");
    target.layoutPhone = Utils.castView(view, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "field 'layoutPassword' and method 'onViewClicked'");
    target.layoutPassword = Utils.castView(view, R.id.layout_password, "field 'layoutPassword'", RelativeLayout.class);
    layoutPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Company_Act target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalHeader = null;
    target.myPhone = null;
    target.layoutPhone = null;
    target.layoutPassword = null;
    target.profileImage = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    personalHeaderView.setOnClickListener(null);
    personalHeaderView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutPasswordView.setOnClickListener(null);
    layoutPasswordView = null;
  }
}
