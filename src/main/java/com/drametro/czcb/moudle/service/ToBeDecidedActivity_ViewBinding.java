/*
 * Butter Knife binding for ToBeDecidedActivity. It finds the worker list, the order button and the
 * total text under a root view and stores them in the activity's fields. `unbind` sets them back
 * to null and throws if called twice.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class ToBeDecidedActivity_ViewBinding implements Unbinder {
  private ToBeDecidedActivity target;

  @UiThread
  public ToBeDecidedActivity_ViewBinding(ToBeDecidedActivity target) {
    // The decor view is the root, so lookups succeed only once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBeDecidedActivity_ViewBinding(ToBeDecidedActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws with the quoted description if the id is missing or the
    // class differs.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.orders = Utils.findRequiredViewAsType(source, R.id.orders, "field 'orders'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToBeDecidedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.orders = null;
    target.msg = null;
  }
}
