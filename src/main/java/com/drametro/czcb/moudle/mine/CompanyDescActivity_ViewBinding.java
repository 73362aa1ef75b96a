/*
 * Connects CompanyDescActivity's editor and submit view to the views with matching ids, and clears
 * them on unbind. When no root is given, the window's decor view is searched. A missing id or a
 * wrong view class throws at bind time, and a second unbind throws IllegalStateException.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class CompanyDescActivity_ViewBinding implements Unbinder {
  private CompanyDescActivity target;

  @UiThread
  public CompanyDescActivity_ViewBinding(CompanyDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDescActivity_ViewBinding(CompanyDescActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_commit = null;
  }
}
