/*
 * Wires MineFragment's view fields and click handling to the views of an already inflated layout,
 * and undoes that wiring on request. The constructor finds each view by resource id inside the
 * given root and stores it on the fragment. For sixteen of those views it installs a debouncing
 * click listener that forwards to the fragment's single onViewClicked(View). Seven more views are
 * stored with no listener. The private View fields keep their own references to the clickable
 * views, so unbind can detach the listeners after the fragment's fields are nulled.
 */
package com.drametro.czcb.moudle.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.RadiusLinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Holds the fragment until unbind runs; a null target marks the binding as already released.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each private View field below keeps the clickable view found for one id. It is held apart from
   * the fragment's typed field so unbind can still reach the view to remove its listener.
   */
  private View viewReleaseNote;

  private View viewMessageAdmin;

  private View viewContractRecord;

  private View viewCompanyApprove;

  /**
   * Holds the view with id rllayout_content, which the fragment sees as rllayoutContent.
   */
  private View viewContent;

  private View viewHeadIcon;

  private View viewCompanyName;

  private View viewChangeProfile;

  private View viewMyQr;

  private View viewLookWorkCoin;

  private View viewQr;

  private View viewSetting;

  private View viewToolbar;

  private View viewMyCompany;

  private View viewLayout;

  /**
   * Holds the view with id app_bar, which the fragment sees as app_bar_layout.
   */
  private View viewAppBar;

  /**
   * Every lookup searches under source, so source must be the root of the fragment's inflated
   * layout. A missing id, or a view of the wrong class, makes ButterKnife's Utils throw
   * IllegalStateException, and binding stops at that view.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find the view, cast it into the fragment's
    // typed field, remember it in the private field, then attach the listener. The description
    // string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.tv_release_note, "field 'tvReleaseNote' and method 'onViewClicked'");
    target.tvReleaseNote = Utils.castView(view, R.id.tv_release_note, "field 'tvReleaseNote'", TextView.class);
    viewReleaseNote = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one. Its enabled flag is shared by all such listeners, so a second tap on any bound
    // view in that window is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call this one method with the clicked view, so the fragment has to
        // tell the sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_admin, "field 'tvMessageAdmin' and method 'onViewClicked'");
    target.tvMessageAdmin = Utils.castView(view, R.id.tv_message_admin, "field 'tvMessageAdmin'", TextView.class);
    viewMessageAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_record, "field 'tvContractRecord' and method 'onViewClicked'");
    target.tvContractRecord = Utils.castView(view, R.id.tv_contract_record, "field 'tvContractRecord'", TextView.class);
    viewContractRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_approve, "field 'tvCompanyApprove' and method 'onViewClicked'");
    target.tvCompanyApprove = Utils.castView(view, R.id.tv_company_approve, "field 'tvCompanyApprove'", TextView.class);
    viewCompanyApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole rllayout_content area is a tap target, and its clicks reach the same handler as
    // the text views.
    view = Utils.findRequiredView(source, R.id.rllayout_content, "field 'rllayoutContent' and method 'onViewClicked'");
    target.rllayoutContent = Utils.castView(view, R.id.rllayout_content, "field 'rllayoutContent'", RadiusLinearLayout.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
    target.ivHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    viewHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    viewCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_profile, "field 'tvChangeProfile' and method 'onViewClicked'");
    target.tvChangeProfile = Utils.castView(view, R.id.tv_change_profile, "field 'tvChangeProfile'", TextView.class);
    viewChangeProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_qr, "field 'tvMyQr' and method 'onViewClicked'");
    target.tvMyQr = Utils.castView(view, R.id.tv_my_qr, "field 'tvMyQr'", TextView.class);
    viewMyQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType, like this one, get no listener and no private
    // field, so unbind only nulls them on the fragment.
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_work_coin, "field 'tvLookWorkCoin' and method 'onViewClicked'");
    target.tvLookWorkCoin = Utils.castView(view, R.id.tv_look_work_coin, "field 'tvLookWorkCoin'", TextView.class);
    viewLookWorkCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tvQr' and method 'onViewClicked'");
    target.tvQr = Utils.castView(view, R.id.tv_qr, "field 'tvQr'", TextView.class);
    viewQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_now_have_worker = Utils.findRequiredViewAsType(source, R.id.tv_now_have_worker, "field 'tv_now_have_worker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The toolbar also has a click listener, forwarded to the same handler as the others.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvNowWroker = Utils.findRequiredViewAsType(source, R.id.rv_now_wroker, "field 'rvNowWroker'", RecyclerView.class);
    // The view with id swipeLayout must be a CoordinatorLayout; the cast fails if the layout
    // declares a different class there.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", CoordinatorLayout.class);
    target.llayout_is_laybor = Utils.findRequiredViewAsType(source, R.id.llayout_is_laybor, "field 'llayout_is_laybor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_compnay, "field 'tv_my_compnay' and method 'onViewClicked'");
    target.tv_my_compnay = Utils.castView(view, R.id.tv_my_compnay, "field 'tv_my_compnay'", TextView.class);
    viewMyCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
    viewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click here reaches the handler with the id R.id.app_bar, even though the fragment field is
    // named app_bar_layout.
    view = Utils.findRequiredView(source, R.id.app_bar, "field 'app_bar_layout' and method 'onViewClicked'");
    target.app_bar_layout = Utils.castView(view, R.id.app_bar, "field 'app_bar_layout'", AppBarLayout.class);
    viewAppBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ptrLayout is a PtrFrameLayout from the in.srain.cube pull-to-refresh library. It is stored
    // only and gets no listener.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
  }

  /**
   * Releases the fragment's view references and removes every listener, so the views no longer
   * call back into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once. target is cleared before the fields, and the local copy is used for the rest of the
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 23 fragment fields set in the constructor, clickable and plain alike; fragment
    // code that reads them afterwards sees null.
    target.tvReleaseNote = null;
    target.tvMessageAdmin = null;
    target.tvContractRecord = null;
    target.tvCompanyApprove = null;
    target.rllayoutContent = null;
    target.ivHeadIcon = null;
    target.tvCompanyName = null;
    target.tvChangeProfile = null;
    target.tvMyQr = null;
    target.tv_title_name = null;
    target.tvLookWorkCoin = null;
    target.tvQr = null;
    target.tv_now_have_worker = null;
    target.ivSetting = null;
    target.rlTitle = null;
    target.toolbar = null;
    target.rvNowWroker = null;
    target.swipeLayout = null;
    target.llayout_is_laybor = null;
    target.tv_my_compnay = null;
    target.layout = null;
    target.app_bar_layout = null;
    target.ptrLayout = null;

    // Listeners are detached through the private copies because the fragment's fields were just
    // nulled. Each setOnClickListener(null) makes the view drop its anonymous listener, which
    // captured the fragment.
    viewReleaseNote.setOnClickListener(null);
    viewReleaseNote = null;
    viewMessageAdmin.setOnClickListener(null);
    viewMessageAdmin = null;
    viewContractRecord.setOnClickListener(null);
    viewContractRecord = null;
    viewCompanyApprove.setOnClickListener(null);
    viewCompanyApprove = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewHeadIcon.setOnClickListener(null);
    viewHeadIcon = null;
    viewCompanyName.setOnClickListener(null);
    viewCompanyName = null;
    viewChangeProfile.setOnClickListener(null);
    viewChangeProfile = null;
    viewMyQr.setOnClickListener(null);
    viewMyQr = null;
    viewLookWorkCoin.setOnClickListener(null);
    viewLookWorkCoin = null;
    viewQr.setOnClickListener(null);
    viewQr = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewToolbar.setOnClickListener(null);
    viewToolbar = null;
    viewMyCompany.setOnClickListener(null);
    viewMyCompany = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
    viewAppBar.setOnClickListener(null);
    viewAppBar = null;
  }
}
