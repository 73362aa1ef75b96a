/*
 * Binds UploadProofActivity's views for Butter Knife. The constructor looks each view up by id,
 * stores it in the activity's field and routes the three clickable views to onViewClicked. unbind
 * reverses every step and may run only once.
 */
package com.drametro.czcb.moudle.mine;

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
import com.drametro.czcb.widget.title.TitleBarView;

public class UploadProofActivity_ViewBinding implements Unbinder {
  private UploadProofActivity target;

  /**
   * Held here so unbind can still detach the listener after the activity's field has been set to
   * null.
   */
  private View viewTvToNext;

  private View viewFiv;

  private View viewIvDel;

  @UiThread
  public UploadProofActivity_ViewBinding(UploadProofActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProofActivity_ViewBinding(final UploadProofActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing or the view has a different type, so
    // the layout must contain all five ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_next, "field 'tvToNext' and method 'onViewClicked'");
    target.tvToNext = Utils.castView(view, R.id.tv_to_next, "field 'tvToNext'", TextView.class);
    viewTvToNext = view;
    // Butter Knife's debouncing listener ignores a click that follows another too quickly, so a
    // fast double tap on next starts only one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv, "field 'fiv' and method 'onViewClicked'");
    target.fiv = Utils.castView(view, R.id.fiv, "field 'fiv'", ImageView.class);
    viewFiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadProofActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvToNext = null;
    target.fiv = null;
    target.ivDel = null;
    target.llDel = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null at this point.
    viewTvToNext.setOnClickListener(null);
    viewTvToNext = null;
    viewFiv.setOnClickListener(null);
    viewFiv = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
  }
}
