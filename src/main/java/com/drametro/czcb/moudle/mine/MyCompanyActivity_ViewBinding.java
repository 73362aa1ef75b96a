/*
 * Connects MyCompanyActivity to its layout: each required view is looked up by id and stored in
 * the activity's field, and five views get click listeners that forward to onViewClicked. Those
 * five views are also kept here so that unbind can detach their listeners and clear every field;
 * after that the binding cannot be used again. The one-argument constructor binds against the
 * activity window's decor view, so it needs the layout to be set already.
 */
package com.drametro.czcb.moudle.mine;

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

public class MyCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private MyCompanyActivity target;

  private View viewIvBack;

  private View viewTvLocationAddress;

  /**
   * text_search has no field in the activity; this reference exists only so unbind can remove its
   * listener.
   */
  private View viewTextSearch;

  private View viewTvScreenType;

  private View viewLlayoutChangeCompanyMap;

  @UiThread
  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the field and method
    // names in the message; castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress' and method 'onViewClicked'");
    target.tvLocationAddress = Utils.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    viewTvLocationAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearchCompany = Utils.findRequiredViewAsType(source, R.id.et_search_company, "field 'etSearchCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_screen_type, "field 'tvScreenType' and method 'onViewClicked'");
    target.tvScreenType = Utils.castView(view, R.id.tv_screen_type, "field 'tvScreenType'", TextView.class);
    viewTvScreenType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // viewLine is kept as a plain View because it is only used as the popups' anchor.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvSearchCompanyResult = Utils.findRequiredViewAsType(source, R.id.rv_search_company_result, "field 'rvSearchCompanyResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llayout_change_company_map, "field 'llayoutChangeCompanyMap' and method 'onViewClicked'");
    target.llayoutChangeCompanyMap = Utils.castView(view, R.id.llayout_change_company_map, "field 'llayoutChangeCompanyMap'", LinearLayout.class);
    viewLlayoutChangeCompanyMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound for text_search; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.text_search, "method 'onViewClicked'");
    viewTextSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCompanyActivity target = this.target;
    // Clearing target first makes a repeated call fail here instead of writing to the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLocationAddress = null;
    target.etSearchCompany = null;
    target.tvScreenType = null;
    target.title = null;
    target.viewLine = null;
    target.rvSearchCompanyResult = null;
    target.llayoutChangeCompanyMap = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLocationAddress.setOnClickListener(null);
    viewTvLocationAddress = null;
    viewTvScreenType.setOnClickListener(null);
    viewTvScreenType = null;
    viewLlayoutChangeCompanyMap.setOnClickListener(null);
    viewLlayoutChangeCompanyMap = null;
    viewTextSearch.setOnClickListener(null);
    viewTextSearch = null;
  }
}
