/*
 * Butter Knife binding for UnPassActivity. It stores five views from the layout in the activity's
 * fields and routes clicks on the search button to `onViewClicked`. `unbind` nulls the fields and
 * removes the click listener, and a second call throws. Every lookup is required, so a missing id
 * fails when binding rather than on first use.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UnPassActivity_ViewBinding implements Unbinder {
  private UnPassActivity target;

  /**
   * Kept so that `unbind` can detach the click listener from the same view.
   */
  private View searchButton;

  @UiThread
  public UnPassActivity_ViewBinding(UnPassActivity target) {
    // Uses the window's decor view as root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnPassActivity_ViewBinding(final UnPassActivity target, View source) {
    this.target = target;

    View view;
    // The search view is found once and then cast, because it serves both as the `btnSearch` field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.service_unpass_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.service_unpass_search, "field 'btnSearch'", TextView.class);
    searchButton = view;
    // Butter Knife's DebouncingOnClickListener collapses rapid repeat taps, so a double tap does
    // not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `target` is final in the constructor so the anonymous listener can call it.
        target.onViewClicked(v);
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchContent'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnPassActivity target = this.target;
    // `target` is nulled first, so any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.searchContent = null;
    target.rvContent = null;
    target.esvMain = null;
    target.ptrLayout = null;

    // Removing the listener drops the reference it holds to the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
