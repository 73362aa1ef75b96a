/*
 * Fills WorkTypeActivity's two RecyclerViews and its image field with views found by id, throwing
 * if any id is missing from the source. The one-argument form searches the window's decor view.
 * unbind sets the fields back to null and throws IllegalStateException if called again after the
 * target was cleared.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class WorkTypeActivity_ViewBinding implements Unbinder {
  private WorkTypeActivity target;

  @UiThread
  public WorkTypeActivity_ViewBinding(WorkTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTypeActivity_ViewBinding(WorkTypeActivity target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTypeActivity target = this.target;
    // target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.rv_history = null;
    target.img_w = null;
  }
}
