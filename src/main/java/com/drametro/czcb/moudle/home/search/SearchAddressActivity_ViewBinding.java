/*
 * Binds six of SearchAddressActivity's view fields to its layout and sends clicks on the back icon
 * and the search trigger to the activity's onViewClicked. unbind reverses this and can be called
 * only once.
 */
package com.drametro.czcb.moudle.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View viewBack;

  private View viewScreenType;

  /**
   * Binds against the activity window's decor view, so it must run after the content view is set;
   * otherwise the lookups fail.
   */
  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view is
   * of another class.
   */
  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Debounced listeners pass the clicked view straight through, and onViewClicked switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearchCompany = Utils.findRequiredViewAsType(source, R.id.et_search_company, "field 'etSearchCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_screen_type, "field 'tvScreenType' and method 'onViewClicked'");
    target.tvScreenType = Utils.castView(view, R.id.tv_screen_type, "field 'tvScreenType'", TextView.class);
    viewScreenType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rvSarchHistory = Utils.findRequiredViewAsType(source, R.id.rv_sarch_history, "field 'rvSarchHistory'", RecyclerView.class);
    target.rvSearchHometownResult = Utils.findRequiredViewAsType(source, R.id.rv_search_hometown_result, "field 'rvSearchHometownResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A repeated unbind throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearchCompany = null;
    target.tvScreenType = null;
    target.title = null;
    target.rvSarchHistory = null;
    target.rvSearchHometownResult = null;

    // Listeners are removed through the private copies because the activity's fields above are
    // already null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewScreenType.setOnClickListener(null);
    viewScreenType = null;
  }
}
