/*
 * Connects WaitPassActivity's bound fields to views found by id in a source view and routes clicks
 * on the search button to onViewClicked. The one-argument constructor uses the window's decor view
 * as source, so the content view must already be set. unbind clears every field and the button
 * listener; a second call throws IllegalStateException because target is already null.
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

public class WaitPassActivity_ViewBinding implements Unbinder {
  private WaitPassActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View searchButtonView;

  @UiThread
  public WaitPassActivity_ViewBinding(WaitPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPassActivity_ViewBinding(final WaitPassActivity target, View source) {
    this.target = target;

    View view;
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchContent'", EditText.class);
    // Throws if the id is missing from source, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.service_waitaudit_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.service_waitaudit_search, "field 'btnSearch'", TextView.class);
    searchButtonView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.btnSearch = null;
    target.rvContent = null;
    target.ptrLayout = null;
    target.esvMain = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
