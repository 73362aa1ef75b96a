/*
 * Wires MainFragment's view fields to the views found in its inflated layout. Clicks on the
 * clickable ones all go to the fragment's single onViewClicked handler, which receives the tapped
 * view. The constructor must run once after inflation and before the fragment reads any field.
 * unbind undoes it: it clears every field and every click listener so the fragment stops holding
 * views, and it may run only once. Each clickable view is also kept in a field here, solely so
 * unbind can detach its listener.
 */
package com.drametro.czcb.moudle.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.CommonTabLayout;
import com.drametro.czcb.R;
import com.drametro.czcb.util.AutoPollRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds MainFragment's views inside its inflated layout and sends the thirteen clickable ids to
 * onViewClicked. exchange is click-only and has no field.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so null marks a binding that is already
   * cleared.
   */
  private MainFragment target;

  /**
   * One field per clickable view. They are kept only so unbind can remove the listener each was
   * given, and the fragment never sees them.
   */
  private View viewSearch;
  private View viewTvAddress;
  private View viewImgLogo1;
  private View viewImgLogo2;
  private View viewImgLogo3;
  private View viewCompanyMainMore;
  private View viewCompanyWorkerlistMore;
  private View viewCompanyMainSendmessage;
  private View viewCompanyMainZhaogong;
  private View viewCompanyMainQiyerenzheng;
  private View viewSystemMessage;
  private View viewCompanyMainLaowupaiqian;
  private View viewExchange;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast into the fragment field, saved
    // for unbind, then given its listener.
    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", AutoPollRecyclerView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
    // The description text is used only in the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    viewSearch = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the first one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrFrameLayout.class);
    target.start_search = Utils.findRequiredViewAsType(source, R.id.tv_start_search, "field 'start_search'", TextView.class);
    target.ctlayoutChangeType = Utils.findRequiredViewAsType(source, R.id.ctlayout_change_type, "field 'ctlayoutChangeType'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.company_name1 = Utils.findRequiredViewAsType(source, R.id.company_name1, "field 'company_name1'", TextView.class);
    target.company_name2 = Utils.findRequiredViewAsType(source, R.id.company_name2, "field 'company_name2'", TextView.class);
    target.company_name3 = Utils.findRequiredViewAsType(source, R.id.company_name3, "field 'company_name3'", TextView.class);
    // Several fields are named differently from their ids, for example lltitle from title and
    // gengduo from company_main_more. Search by id when editing the layout.
    target.lltitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'lltitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_logo1, "field 'logo1' and method 'onViewClicked'");
    target.logo1 = Utils.castView(view, R.id.img_logo1, "field 'logo1'", ImageView.class);
    viewImgLogo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo2, "field 'logo2' and method 'onViewClicked'");
    target.logo2 = Utils.castView(view, R.id.img_logo2, "field 'logo2'", ImageView.class);
    viewImgLogo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo3, "field 'logo3' and method 'onViewClicked'");
    target.logo3 = Utils.castView(view, R.id.img_logo3, "field 'logo3'", ImageView.class);
    viewImgLogo3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_main_more, "field 'gengduo' and method 'onViewClicked'");
    target.gengduo = Utils.castView(view, R.id.company_main_more, "field 'gengduo'", TextView.class);
    viewCompanyMainMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_workerlist_more, "field 'workermore' and method 'onViewClicked'");
    target.workermore = Utils.castView(view, R.id.company_workerlist_more, "field 'workermore'", TextView.class);
    viewCompanyWorkerlistMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.company_main_sendmessage, "field 'fabuxiaoxi' and method 'onViewClicked'");
    target.fabuxiaoxi = Utils.castView(view, R.id.company_main_sendmessage, "field 'fabuxiaoxi'", LinearLayout.class);
    viewCompanyMainSendmessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_main_zhaogong, "field 'zhaogong' and method 'onViewClicked'");
    target.zhaogong = Utils.castView(view, R.id.company_main_zhaogong, "field 'zhaogong'", LinearLayout.class);
    viewCompanyMainZhaogong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_main_qiyerenzheng, "field 'qiyerenzheng' and method 'onViewClicked'");
    target.qiyerenzheng = Utils.castView(view, R.id.company_main_qiyerenzheng, "field 'qiyerenzheng'", LinearLayout.class);
    viewCompanyMainQiyerenzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.importance = Utils.findRequiredViewAsType(source, R.id.company_main_important, "field 'importance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_message, "field 'system_message' and method 'onViewClicked'");
    target.system_message = Utils.castView(view, R.id.system_message, "field 'system_message'", LinearLayout.class);
    viewSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.system_tips = Utils.findRequiredViewAsType(source, R.id.company_main_systemtips, "field 'system_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_main_laowupaiqian, "field 'laowupaiqian' and method 'onViewClicked'");
    target.laowupaiqian = Utils.castView(view, R.id.company_main_laowupaiqian, "field 'laowupaiqian'", LinearLayout.class);
    viewCompanyMainLaowupaiqian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.paiqiantext = Utils.findRequiredViewAsType(source, R.id.company_main_paiqiantext, "field 'paiqiantext'", TextView.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", TextView.class);
    // Only the click is wired here; the view is still saved so unbind can remove its listener like
    // the others.
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onViewClicked'");
    viewExchange = view;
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
    MainFragment target = this.target;
    // target is nulled before anything else, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view tree be collected while the fragment
    // instance lives on. Fragment code that runs after unbind must expect these fields to be null.
    target.rvContent = null;
    target.rvCompany = null;
    target.search = null;
    target.ptr_layout = null;
    target.start_search = null;
    target.ctlayoutChangeType = null;
    target.tv_address = null;
    target.company_name1 = null;
    target.company_name2 = null;
    target.company_name3 = null;
    target.lltitle = null;
    target.logo1 = null;
    target.logo2 = null;
    target.logo3 = null;
    target.gengduo = null;
    target.workermore = null;
    target.banner = null;
    target.fabuxiaoxi = null;
    target.zhaogong = null;
    target.qiyerenzheng = null;
    target.importance = null;
    target.system_message = null;
    target.system_tips = null;
    target.laowupaiqian = null;
    target.scrollView = null;
    target.paiqiantext = null;
    target.tuijian = null;

    // Listeners are removed too because each anonymous listener captures target. A listener left
    // in place would keep the fragment reachable from its view.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewImgLogo1.setOnClickListener(null);
    viewImgLogo1 = null;
    viewImgLogo2.setOnClickListener(null);
    viewImgLogo2 = null;
    viewImgLogo3.setOnClickListener(null);
    viewImgLogo3 = null;
    viewCompanyMainMore.setOnClickListener(null);
    viewCompanyMainMore = null;
    viewCompanyWorkerlistMore.setOnClickListener(null);
    viewCompanyWorkerlistMore = null;
    viewCompanyMainSendmessage.setOnClickListener(null);
    viewCompanyMainSendmessage = null;
    viewCompanyMainZhaogong.setOnClickListener(null);
    viewCompanyMainZhaogong = null;
    viewCompanyMainQiyerenzheng.setOnClickListener(null);
    viewCompanyMainQiyerenzheng = null;
    viewSystemMessage.setOnClickListener(null);
    viewSystemMessage = null;
    viewCompanyMainLaowupaiqian.setOnClickListener(null);
    viewCompanyMainLaowupaiqian = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
