/*
 * Connects PayActivity's bound fields to views under a root view, and attaches click listeners to
 * the weixing, alipay and yinlian rows that all forward to onViewClicked. The three row views are
 * also kept in fields of their own, so unbind can remove those listeners as well as null out the
 * activity's fields. Binding must happen before the activity uses any of these fields, and unbind
 * may run only once.
 */
package com.drametro.czcb.moudle.service;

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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept only so unbind can detach the click listener from this row.
   */
  private View weixingView;

  private View alipayView;

  private View yinlianView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    // Finds the row first and then casts it, so the error text for a missing view names both the
    // field and the click method it feeds.
    view = Utils.findRequiredView(source, R.id.weixing, "field 'weixing' and method 'onViewClicked'");
    target.weixing = Utils.castView(view, R.id.weixing, "field 'weixing'", LinearLayout.class);
    weixingView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinlian, "field 'yinlian' and method 'onViewClicked'");
    target.yinlian = Utils.castView(view, R.id.yinlian, "field 'yinlian'", LinearLayout.class);
    yinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.weixing = null;
    target.alipay = null;
    target.yinlian = null;
    target.money = null;
    target.pay = null;

    // Removing the listeners means these views no longer hold a reference to the activity after
    // unbind.
    weixingView.setOnClickListener(null);
    weixingView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    yinlianView.setOnClickListener(null);
    yinlianView = null;
  }
}
