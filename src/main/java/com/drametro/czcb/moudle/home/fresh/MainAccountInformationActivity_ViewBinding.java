/*
 * Binds the phone, name and unbind text views by id from a source view into the activity's fields,
 * and clears them on unbind.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class MainAccountInformationActivity_ViewBinding implements Unbinder {
  private MainAccountInformationActivity target;

  @UiThread
  public MainAccountInformationActivity_ViewBinding(MainAccountInformationActivity target) {
    // Defaults the source to the window's decor view, so lookups need the content view already in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAccountInformationActivity_ViewBinding(MainAccountInformationActivity target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw and name the field.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.relieve = Utils.findRequiredViewAsType(source, R.id.relieve, "field 'relieve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAccountInformationActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_name = null;
    target.relieve = null;
  }
}
