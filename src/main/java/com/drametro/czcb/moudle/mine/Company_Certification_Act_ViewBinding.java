/*
 * Connects Company_Certification_Act's layout to its fields. The constructor finds each required
 * view by id and casts it into the matching field. Only the main button and the urge button get
 * debounced listeners, both forwarding to onViewClicked. unbind nulls the fields, removes the two
 * listeners and throws if called a second time.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.RadiusTextView;

public class Company_Certification_Act_ViewBinding implements Unbinder {
  private Company_Certification_Act target;

  private View tvGoView;
  private View tvCcshView;

  @UiThread
  public Company_Certification_Act_ViewBinding(Company_Certification_Act target) {
    // The decor view is the search root, so this constructor works only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Company_Certification_Act_ViewBinding(final Company_Certification_Act target, View source) {
    this.target = target;

    View view;
    target.tv_status_hint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tv_status_hint'", TextView.class);
    // The view is looked up once and used both for the field and for the click listener it keeps.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'onViewClicked'");
    target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", RadiusTextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_shz is bound as a field with no click handling.
    target.tv_shz = Utils.findRequiredViewAsType(source, R.id.tv_shz, "field 'tv_shz'", RadiusTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ccsh, "field 'tv_ccsh' and method 'onViewClicked'");
    target.tv_ccsh = Utils.castView(view, R.id.tv_ccsh, "field 'tv_ccsh'", RadiusTextView.class);
    tvCcshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayout_commit_status = Utils.findRequiredViewAsType(source, R.id.llayout_commit_status, "field 'llayout_commit_status'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Company_Certification_Act target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status_hint = null;
    target.tv_go = null;
    target.tv_shz = null;
    target.tv_ccsh = null;
    target.llayout_commit_status = null;

    // Detaching the listeners releases their references to the activity.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    tvCcshView.setOnClickListener(null);
    tvCcshView = null;
  }
}
