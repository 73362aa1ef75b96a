/*
 * Connects the home fragment to its layout: it looks up each required view under the given root,
 * casts it to the fragment field's type and assigns it, and sends clicks on six of them to the
 * fragment's onViewClicked. The clickable views are also kept in fields of this object so that
 * unbind can detach their listeners. A view that is missing or of the wrong type makes the
 * constructor throw, so the layout must contain every listed id.
 */
package com.drametro.czcb.moudle.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.drametro.czcb.R;

/**
 * Each binding serves one fragment. Call unbind once, after which the fragment's view fields are
 * null.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their click listeners. Views
   * without a listener are not stored here.
   */
  private View tvAddressView;
  private View tvStartSearchView;
  private View ivHomeLocationView;
  private View ivMapAddView;
  private View ivMapLowView;
  private View ivGetCerfigView;

  /**
   * Must run on the main thread with source as the inflated fragment root. Every lookup is
   * required, so any absent id stops binding with an exception partway through.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener ignores a click that follows another too quickly. All six listeners
    // call the same onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_search, "field 'tvStartSearch' and method 'onViewClicked'");
    target.tvStartSearch = Utils.castView(view, R.id.tv_start_search, "field 'tvStartSearch'", TextView.class);
    tvStartSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views receive no click handling, so they are assigned directly with no local copy
    // kept.
    target.tv_company_status = Utils.findRequiredViewAsType(source, R.id.tv_company_status, "field 'tv_company_status'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_home_location, "field 'ivHomeLocation' and method 'onViewClicked'");
    target.ivHomeLocation = Utils.castView(view, R.id.iv_home_location, "field 'ivHomeLocation'", ImageView.class);
    ivHomeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_add, "field 'ivMapAdd' and method 'onViewClicked'");
    target.ivMapAdd = Utils.castView(view, R.id.iv_map_add, "field 'ivMapAdd'", ImageView.class);
    ivMapAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_low, "field 'ivMapLow' and method 'onViewClicked'");
    target.ivMapLow = Utils.castView(view, R.id.iv_map_low, "field 'ivMapLow'", ImageView.class);
    ivMapLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_cerfig, "field 'ivGetCerfig' and method 'onViewClicked'");
    target.ivGetCerfig = Utils.castView(view, R.id.img_get_cerfig, "field 'ivGetCerfig'", ImageView.class);
    ivGetCerfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // The map view is found by the fflayout_map id and must be an AMap MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.fflayout_map, "field 'mMapView'", MapView.class);
  }

  /**
   * Releases the fragment's view references and click listeners. Calling it a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call.
    this.target = null;

    target.tvAddress = null;
    target.tvStartSearch = null;
    target.tv_company_status = null;
    target.title = null;
    target.viewLine = null;
    target.ivHomeLocation = null;
    target.ivMapAdd = null;
    target.ivMapLow = null;
    target.ivGetCerfig = null;
    target.layout = null;
    target.mMapView = null;

    // Each listener is an anonymous class that captures the fragment, so removing it stops the
    // views from keeping the fragment reachable.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvStartSearchView.setOnClickListener(null);
    tvStartSearchView = null;
    ivHomeLocationView.setOnClickListener(null);
    ivHomeLocationView = null;
    ivMapAddView.setOnClickListener(null);
    ivMapAddView = null;
    ivMapLowView.setOnClickListener(null);
    ivMapLowView = null;
    ivGetCerfigView.setOnClickListener(null);
    ivGetCerfigView = null;
  }
}
