/*
 * Butter Knife binding for ServiceWorkerDetailActivity. The constructor finds each view by id
 * under a root view and stores it in the activity's package-private fields, and `unbind` sets them
 * back to null. Because every lookup is required, a layout missing an id fails here rather than
 * later in `initDatas`.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class ServiceWorkerDetailActivity_ViewBinding implements Unbinder {
  private ServiceWorkerDetailActivity target;

  @UiThread
  public ServiceWorkerDetailActivity_ViewBinding(ServiceWorkerDetailActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // no id will be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceWorkerDetailActivity_ViewBinding(ServiceWorkerDetailActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws with the quoted field description if the id is absent or the
    // view is not of the given class.
    target.ygname = Utils.findRequiredViewAsType(source, R.id.service_worker_name, "field 'ygname'", TextView.class);
    target.ygsexual = Utils.findRequiredViewAsType(source, R.id.service_worker_sex, "field 'ygsexual'", TextView.class);
    target.ygage = Utils.findRequiredViewAsType(source, R.id.service_worker_age, "field 'ygage'", TextView.class);
    target.ygnation = Utils.findRequiredViewAsType(source, R.id.service_worker_national, "field 'ygnation'", TextView.class);
    target.ygaddress = Utils.findRequiredViewAsType(source, R.id.service_worker_address, "field 'ygaddress'", TextView.class);
    target.ygclientid = Utils.findRequiredViewAsType(source, R.id.service_worker_clientid, "field 'ygclientid'", TextView.class);
    target.ygidpic = Utils.findRequiredViewAsType(source, R.id.service_worker_idpic, "field 'ygidpic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceWorkerDetailActivity target = this.target;
    // `unbind` works once only; a second call finds `target` null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` before nulling the fields is what makes the second call detectable.
    this.target = null;

    target.ygname = null;
    target.ygsexual = null;
    target.ygage = null;
    target.ygnation = null;
    target.ygaddress = null;
    target.ygclientid = null;
    target.ygidpic = null;
  }
}
