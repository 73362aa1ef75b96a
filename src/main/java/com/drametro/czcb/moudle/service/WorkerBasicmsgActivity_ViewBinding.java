/*
 * Binds WorkerBasicmsgActivity's ID image and three text fields to views found by id and routes
 * clicks on the image to onViewClicked. The one-argument constructor searches the window's decor
 * view. unbind clears the fields, detaches the image's click listener and throws
 * IllegalStateException on a second call.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class WorkerBasicmsgActivity_ViewBinding implements Unbinder {
  private WorkerBasicmsgActivity target;

  /**
   * Held so unbind can remove the listener from the view it was set on.
   */
  private View idPictureView;

  @UiThread
  public WorkerBasicmsgActivity_ViewBinding(WorkerBasicmsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerBasicmsgActivity_ViewBinding(final WorkerBasicmsgActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, since this one view serves both; a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.service_basic_idpic, "field 'idpicture' and method 'onViewClicked'");
    target.idpicture = Utils.castView(view, R.id.service_basic_idpic, "field 'idpicture'", ImageView.class);
    idPictureView = view;
    // Repeated taps are dropped until the main thread re-enables clicks, so one quick double tap
    // opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.service_basic_phone, "field 'phone'", TextView.class);
    target.emergency_contactname = Utils.findRequiredViewAsType(source, R.id.service_basic_jinjiname, "field 'emergency_contactname'", TextView.class);
    target.emergency_contacphone = Utils.findRequiredViewAsType(source, R.id.service_basic_jinjiphone, "field 'emergency_contacphone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerBasicmsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idpicture = null;
    target.phone = null;
    target.emergency_contactname = null;
    target.emergency_contacphone = null;

    idPictureView.setOnClickListener(null);
    idPictureView = null;
  }
}
