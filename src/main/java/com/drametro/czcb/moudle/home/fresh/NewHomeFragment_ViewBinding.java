/*
 * Connects NewHomeFragment's annotated fields and click handler to views found under the source
 * view, and undoes this in unbind. Each required lookup fails with the given description if the
 * view is missing or has another type. Six clickable views each route to onViewClicked through a
 * DebouncingOnClickListener. The badge fields use bga_ ids, so they are separate views from the
 * xiaoxizonxing and jianlituijian click targets.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.drametro.czcb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private NewHomeFragment target;

  /**
   * Kept so unbind can remove their listeners. refreshWorkerView and tvLxjlView are also stored in
   * fragment fields; the other four views are held only here.
   */
  private View refreshWorkerView;
  private View tvLxjlView;
  private View zaopinguanliView;
  private View lianxijiluView;
  private View xiaoxizonxingView;
  private View jianlituijianView;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // refresh_worker is looked up once and serves as both a field and a click target, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.refresh_worker, "field 'refreshWorker' and method 'onViewClicked'");
    target.refreshWorker = Utils.castView(view, R.id.refresh_worker, "field 'refreshWorker'", TextView.class);
    refreshWorkerView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // run again, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrFrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.jianlituijina = Utils.findRequiredViewAsType(source, R.id.bga_jianlituijian, "field 'jianlituijina'", BGABadgeImageView.class);
    target.xiaoxizonxing = Utils.findRequiredViewAsType(source, R.id.bga_xiaoxizonxing, "field 'xiaoxizonxing'", BGABadgeImageView.class);
    target.ll_zu = Utils.findRequiredViewAsType(source, R.id.ll_zu, "field 'll_zu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lxjl, "field 'tv_lxjl' and method 'onViewClicked'");
    target.tv_lxjl = Utils.castView(view, R.id.tv_lxjl, "field 'tv_lxjl'", TextView.class);
    tvLxjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", TextView.class);
    target.mDistrict = Utils.findRequiredViewAsType(source, R.id.mDistrict, "field 'mDistrict'", TextView.class);
    // zaopinguanli has no field, so only its click is wired and the view is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.zaopinguanli, "method 'onViewClicked'");
    zaopinguanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxijilu, "method 'onViewClicked'");
    lianxijiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoxizonxing, "method 'onViewClicked'");
    xiaoxizonxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jianlituijian, "method 'onViewClicked'");
    jianlituijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // unbind must be called exactly once per binding, because a second call finds target already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after unbind.
    target.rvContent = null;
    target.refreshWorker = null;
    target.ptr_layout = null;
    target.banner = null;
    target.jianlituijina = null;
    target.xiaoxizonxing = null;
    target.ll_zu = null;
    target.tv_lxjl = null;
    target.mCity = null;
    target.mDistrict = null;

    // Removing the listeners drops their reference to the fragment, which they hold through
    // target.
    refreshWorkerView.setOnClickListener(null);
    refreshWorkerView = null;
    tvLxjlView.setOnClickListener(null);
    tvLxjlView = null;
    zaopinguanliView.setOnClickListener(null);
    zaopinguanliView = null;
    lianxijiluView.setOnClickListener(null);
    lianxijiluView = null;
    xiaoxizonxingView.setOnClickListener(null);
    xiaoxizonxingView = null;
    jianlituijianView.setOnClickListener(null);
    jianlituijianView = null;
  }
}
