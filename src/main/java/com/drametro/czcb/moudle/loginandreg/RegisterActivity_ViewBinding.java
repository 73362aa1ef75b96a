/*
 * Binds RegisterActivity's fields to views in its layout and wires the clickable views to
 * onViewClicked. The constructor looks up each required id under the source view and assigns it to
 * the activity, failing if a view is absent or of the wrong type. Four of the views get debounced
 * click listeners. unbind nulls the activity's fields, detaches those listeners, and may be called
 * only once.
 */
package com.drametro.czcb.moudle.loginandreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.RadiusCheckBox;
import com.drametro.czcb.widget.view.SendCodeButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null marks the binding as already cleared.
   */
  private RegisterActivity target;

  /**
   * The raw clickable views are kept so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View viewTvXieyi;

  private View viewTvTiaokuan;

  private View viewTvRegister;

  private View viewTvCode;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is fetched untyped first because it is needed both as the cast field and as the
    // plain View that gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", SendCodeButton.class);
    viewTvCode = view;
    // The debouncing listener filters rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbPassWord = Utils.findRequiredViewAsType(source, R.id.cb_pass_word, "field 'cbPassWord'", CheckBox.class);
    target.rbDeal = Utils.findRequiredViewAsType(source, R.id.rb_deal, "field 'rbDeal'", RadiusCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiaokuan, "field 'tvTiaokuan' and method 'onViewClicked'");
    target.tvTiaokuan = Utils.castView(view, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
    viewTvTiaokuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_password_confim = Utils.findRequiredViewAsType(source, R.id.et_password_confim, "field 'et_password_confim'", EditText.class);
    target.cb_pass_word_confim = Utils.findRequiredViewAsType(source, R.id.cb_pass_word_confim, "field 'cb_pass_word_confim'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.cbPassWord = null;
    target.rbDeal = null;
    target.tvXieyi = null;
    target.tvTiaokuan = null;
    target.tvRegister = null;
    target.et_password_confim = null;
    target.cb_pass_word_confim = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewTvTiaokuan.setOnClickListener(null);
    viewTvTiaokuan = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
