/*
 * Binds the five view fields of AddSubAccountActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup fails if its id
 * is missing or the view is not of the expected type. unbind works once; a second call throws.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class AddSubAccountActivity_ViewBinding implements Unbinder {
  private AddSubAccountActivity target;

  @UiThread
  public AddSubAccountActivity_ViewBinding(AddSubAccountActivity target) {
    // The decor view is the root of the activity's whole window, so any view in the inflated
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubAccountActivity_ViewBinding(AddSubAccountActivity target, View source) {
    this.target = target;

    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.subType1 = Utils.findRequiredViewAsType(source, R.id.subType1, "field 'subType1'", TextView.class);
    target.subType2 = Utils.findRequiredViewAsType(source, R.id.subType2, "field 'subType2'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubAccountActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this check and throws
    // instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.subType1 = null;
    target.subType2 = null;
    target.et_name = null;
    target.et_phone = null;
  }
}
