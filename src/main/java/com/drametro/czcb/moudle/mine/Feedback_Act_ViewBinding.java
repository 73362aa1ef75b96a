/*
 * Links Feedback_Act's etContent and tvNum to views found by id under the given root. unbind
 * clears both fields again, and it throws if the binding was already cleared.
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

public class Feedback_Act_ViewBinding implements Unbinder {
  private Feedback_Act target;

  @UiThread
  public Feedback_Act_ViewBinding(Feedback_Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Feedback_Act_ViewBinding(Feedback_Act target, View source) {
    this.target = target;

    // The lookup throws if either id is missing or the view does not match the field's type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Feedback_Act target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvNum = null;
  }
}
