/*
 * Binds Coins_Search_Act's balance text and recharge view and wires the recharge view's click to
 * onViewClicked. It keeps a reference to that view so unbind can remove the listener as well as
 * clear the fields. When no root is given, the window's decor view is searched. Missing ids throw
 * at bind time.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class Coins_Search_Act_ViewBinding implements Unbinder {
  private Coins_Search_Act target;

  private View tvRegView;

  @UiThread
  public Coins_Search_Act_ViewBinding(Coins_Search_Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Coins_Search_Act_ViewBinding(final Coins_Search_Act target, View source) {
    this.target = target;

    View view;
    target.tvGbNum = Utils.findRequiredViewAsType(source, R.id.tv_gbNum, "field 'tvGbNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    // DebouncingOnClickListener blocks rapid repeat taps, so a double tap opens the recharge
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Coins_Search_Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGbNum = null;
    target.tvReg = null;

    // Removing the listener stops the view from keeping a reference to the activity after unbind.
    tvRegView.setOnClickListener(null);
    tvRegView = null;
  }
}
