/*
 * Drives the account tab of the home screen: a collapsing header with the company name and avatar,
 * a paged list of the company's workers, and entries that open other screens. Data loads in a
 * fixed order. loadCompanyInfo fetches the company record into companyData, and only on success
 * calls loadWorkers, which fills the adapter page by page using pageIndex. Pull-to-refresh resets
 * pageIndex and restarts that chain, and load-more advances it. Clicks go through onViewClicked,
 * which waits for companyData and gates most entries on the company's status string, while
 * EventBus tags let other screens replace or reload the record.
 */
package com.drametro.czcb.moudle.home.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.helper.ListHelper;
import com.drametro.czcb.framework.base.basefragment.TabFragment;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.base.callback.PermissionCallback;
import com.drametro.czcb.framework.base.loadmore.CustomLoadMoreView;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.AppBarStateChangeListener;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.moudle.mine.Coins_Search_Act;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.Company_Introduce_Act;
import com.drametro.czcb.moudle.mine.Contact_Record_Act;
import com.drametro.czcb.moudle.mine.Employees_Info_Act;
import com.drametro.czcb.moudle.mine.Info_Manager_Act;
import com.drametro.czcb.moudle.mine.MineCompanyActivity;
import com.drametro.czcb.moudle.mine.Publish_Info_Act;
import com.drametro.czcb.moudle.mine.Set_Act;
import com.drametro.czcb.moudle.mine.Sweep_Act;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.lib_zxing.activity.CaptureActivity;
import com.drametro.czcb.widget.view.RadiusLinearLayout;
import com.drametro.czcb.widget.view.RadiusTextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as both the pull-to-refresh handler and the adapter's load-more listener, so both gestures
 * feed the same paging state held in the fields below.
 */
public class MineFragment extends TabFragment implements BaseQuickAdapter.RequestLoadMoreListener,
    PtrHandler {
  @BindView(R.id.iv_head_icon)
  ImageView ivHeadIcon;
  @BindView(R.id.iv_setting)
  ImageView ivSetting;
  @BindView(R.id.tv_company_name)
  TextView tvCompanyName;
  @BindView(R.id.tv_company_approve)
  TextView tvCompanyApprove;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.app_bar)
  AppBarLayout app_bar_layout;
  @BindView(R.id.rv_now_wroker)
  RecyclerView rvNowWroker;
  @BindView(R.id.tv_look_work_coin)
  TextView tvLookWorkCoin;
  @BindView(R.id.tv_contract_record)
  TextView tvContractRecord;
  @BindView(R.id.tv_my_qr)
  TextView tvMyQr;
  @BindView(R.id.tv_qr)
  TextView tvQr;
  @BindView(R.id.tv_release_note)
  TextView tvReleaseNote;
  @BindView(R.id.tv_message_admin)
  TextView tvMessageAdmin;
  @BindView(R.id.layout)
  RelativeLayout layout;
  @BindView(R.id.swipeLayout)
  CoordinatorLayout swipeLayout;
  @BindView(R.id.tv_now_have_worker)
  TextView tv_now_have_worker;
  @BindView(R.id.tv_title_name)
  TextView tv_title_name;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.tv_my_compnay)
  TextView tv_my_compnay;
  @BindView(R.id.tv_change_profile)
  TextView tvChangeProfile;
  @BindView(R.id.rllayout_content)
  RadiusLinearLayout rllayoutContent;
  @BindView(R.id.ptr_layout)
  PtrFrameLayout ptrLayout;
  @BindView(R.id.llayout_is_laybor)
  LinearLayout llayout_is_laybor;

  /**
   * Sets up the pull-to-refresh frame and the load-more footer in initViews.
   */
  private ListHelper ptrHelper;
  /**
   * Null until the first successful company load or a CHANGE_COMPANY_DATA event; onViewClicked
   * refuses to navigate while it is null.
   */
  CompanyDataEntity companyData;
  private BaseQuickAdapter<ContractRecordEntity, BaseViewHolder> workerAdapter;
  /**
   * One-based page that the next loadWorkers call requests. Refresh resets it to 1, load-more
   * raises it, and a failed later page lowers it again.
   */
  private int pageIndex = 1;
  /**
   * Opacity last pushed to the status bar, from 0 with the app bar fully expanded to 255 when
   * fully collapsed.
   */
  private int scrollAlpha = 0;
  /**
   * Assigned in onAttach only when the host is MainActivity.
   */
  StatusBarListener statusBarListener;
  /**
   * Used by the adapter as its empty view when the company has no workers.
   */
  private View noWorkerView;
  /**
   * True only while the app bar is fully expanded; checkCanDoRefresh hands it to the
   * pull-to-refresh frame.
   */
  private boolean canRefresh = true;

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  /**
   * The arguments bundle is empty, but attaching it means the fragment always has one.
   */
  public static MineFragment newInstance() {
    Bundle args = new Bundle();
    MineFragment fragment = new MineFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    ptrHelper = new ListHelper(view);
    // Both the pull header and the load-more footer call back into this fragment, through
    // PtrHandler and RequestLoadMoreListener.
    ptrHelper.initPTR(this, new PtrClassicDefaultHeader(mActivity));
    ptrHelper.initLoad(this, workerAdapter, new LinearLayoutManager(mActivity), new CustomLoadMoreView());
    StatusBarUtil.setTransparentForImageView(mActivity, toolbar);
    // the toolbar and status bar become opaque as the app bar collapses
    app_bar_layout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
      // The fraction is the share of the scroll range consumed. With a range of 300 and an offset
      // of -150, abs gives 150, the fraction is 0.5, and changeAlpha halves the color's alpha.
      toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.color_007fe0),
          Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
      // The same fraction on a 0 to 255 scale: 255 * 150 / 300 gives 127.5, truncated to 127,
      // which goes both to the host listener and to StatusBarUtil.
      scrollAlpha = (int) (255 * Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
      statusBarListener.getStatusBarRange(scrollAlpha, toolbar);
      StatusBarUtil.setTranslucentForImageView(mActivity, scrollAlpha, toolbar);
    });

    noWorkerView = View.inflate(mActivity, R.layout.layout_no_worker, null);
    // setEmptyView dereferences workerAdapter, so the adapter built in initRecyclerView must
    // already exist when this runs.
    workerAdapter.setEmptyView(noWorkerView);
    // Only the fully expanded state allows pull-to-refresh; collapsed and in-between states both
    // block it.
    app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {
          //展开状态
          canRefresh = true;
        } else if (state == State.COLLAPSED) {
          //折叠状态
          canRefresh = false;

        } else {
          //中间状态
          canRefresh = false;
        }
      }
    });

    // The empty view's button does not navigate itself. It posts the integer 0 under the
    // CHANGE_HOME_INDEX tag to whatever subscribes to that tag.
    noWorkerView.findViewById(R.id.tv_employees_worker).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(0, "CHANGE_HOME_INDEX");
      }
    });

  }

  /**
   * Keeps the color's red, green and blue and scales only its alpha by fraction. For an opaque
   * color and fraction 0.5, alpha becomes (int) (255 * 0.5) = 127.
   */
  public int changeAlpha(int color, float fraction) {
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    int alpha = (int) (Color.alpha(color) * fraction);
    return Color.argb(alpha, red, green, blue);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initRecyclerView() {
    // A one-column vertical staggered grid, which lays rows out like a vertical list.
    rvNowWroker.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    // The adapter is created here and stored in workerAdapter; initViews and both loaders use this
    // field.
    rvNowWroker.setAdapter(workerAdapter = new BaseQuickAdapter<ContractRecordEntity, BaseViewHolder>(R.layout.employees_flow_item) {
      @Override
      protected void convert(BaseViewHolder helper, ContractRecordEntity item) {
        convertItem(helper, item);
      }

      // Binds one worker row: the name, the round avatar, and a set of panels chosen by status.
      protected void convertItem(BaseViewHolder helper, ContractRecordEntity item) {
        helper.setText(R.id.tv_employees_name, item.name);
        LinearLayout quitLayout = helper.getView(R.id.llayout_quit);
        LinearLayout upWorkLayout = helper.getView(R.id.llayout_is_up_work);
        LinearLayout notWorkerLayout = helper.getView(R.id.llayout_not_worker);
        RadiusTextView radTextView = helper.getView(R.id.rad_leave_work);
        View view_line_division = helper.getView(R.id.view_line_three);
        ImageLoader.loadRoundNowWorkerImg(item.avatar, (ImageView) helper.getView(R.id.iv_status_one));
        // Status is compared as a string. "0" shows only the not-working panel with its help link.
        // "1" shows the quit, on-duty and divider views plus the leave-work button, and "2" is the
        // same as "1" without that button. Any other value changes no visibility, so a recycled
        // row keeps what its previous binding set.
        switch (item.status) {
          case "0":
            quitLayout.setVisibility(View.GONE);
            view_line_division.setVisibility(View.GONE);
            upWorkLayout.setVisibility(View.GONE);
            notWorkerLayout.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.view_line_two, R.drawable.shape_view_line_pro);
            // The listener is set again on every bind, replacing the one left from the row's
            // previous item.
            helper.getView(R.id.tv_why_qr).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                WebHtmlActivity.start(mContext, 3);
              }
            });

            break;
          case "1":
            quitLayout.setVisibility(View.VISIBLE);
            view_line_division.setVisibility(View.VISIBLE);
            upWorkLayout.setVisibility(View.VISIBLE);
            notWorkerLayout.setVisibility(View.GONE);
            radTextView.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.view_line_two, R.drawable.shape_view_line_pro_no);

            break;
          case "2":
            quitLayout.setVisibility(View.VISIBLE);
            view_line_division.setVisibility(View.VISIBLE);
            upWorkLayout.setVisibility(View.VISIBLE);
            notWorkerLayout.setVisibility(View.GONE);
            radTextView.setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.view_line_two, R.drawable.shape_view_line_pro_no);
            break;
        }
        // Captures this row's item, so the details screen opens for the worker currently bound to
        // the holder.
        helper.getView(R.id.rtv_check_employees_info).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Employees_Info_Act.start(mContext, item, "1");
          }
        });
      }
    });
    rvNowWroker.setAdapter(workerAdapter);
    // Starts the company-then-workers load chain as soon as the list exists.
    loadCompanyInfo();
  }


  /**
   * Fetches the company record. Success stores it, updates the header and then loads workers for
   * the current pageIndex, so workers are never requested before company data arrives. Failure
   * only closes the refresh spinner and leaves the list as it was.
   */
  private void loadCompanyInfo() {
    HttpServiceApi.getInstance().companyInfo()
        .compose(bindToLifecycle())
        .safeSubscribe(new MainObserver<CompanyDataEntity>() {
          @Override
          public void _onNext(CompanyDataEntity entity) {
            companyData = entity;
            // Besides companyData, the name is copied into a static field and the whole record is
            // saved through LocationHelper.
            CustomAppication.userCompanyName = entity.company.name;
            LocationHelper.getInstence(mActivity).saveCompanyData(entity);
            // isEmpty covers both a null and an empty name, showing the placeholder text for
            // either.
            tvCompanyName.setText(TextUtils.isEmpty(entity.company.name) ? "暂无企业名称" : entity.company.name);
            ImageLoader.loadRoundImg(entity.avatar, ivHeadIcon);
            // During a pull-to-refresh, onRefreshBegin has already reset pageIndex to 1, so this
            // reloads the first page.
            loadWorkers();
          }

          @Override
          public void _onError(String msg) {
            if (ptrLayout.isRefreshing()) {
              ptrLayout.refreshComplete();
            }
          }
        });
  }

  /**
   * Requests one page of workers for pageIndex. The first page replaces the adapter's data and
   * ends the pull refresh; later pages are appended.
   */
  private void loadWorkers() {
    HttpServiceApi.getInstance().homeWorker(pageIndex)
        .compose(bindToLifecycle())
        .safeSubscribe(new MainObserver<BaseListEntity<ContractRecordEntity>>() {
          @Override
          public void _onNext(BaseListEntity<ContractRecordEntity> entity) {
            if (pageIndex == 1) {
              workerAdapter.setNewData(entity.list);
              if (ptrLayout.isRefreshing()) {
                ptrLayout.refreshComplete();
              }
            } else {
              workerAdapter.addData(entity.list);
            }
            workerAdapter.loadMoreComplete();
            // Paging stops when a page returns fewer than 10 rows or the adapter holds total rows.
            // With total 23, pages 1 and 2 bring 10 each and page 3 brings 3, which is under 10,
            // so load-more ends. With total 20, page 2 brings the held count to 20 and ends it
            // even though that page was full.
            if (entity.list.size() < 10 || workerAdapter.getData().size() == entity.page.total) {
              workerAdapter.loadMoreEnd(true);
            }
            // An empty list or a zero total switches to noWorkerView and hides the heading above
            // the list. Otherwise the heading is shown and the empty view is turned off.
            if (workerAdapter.getData().isEmpty() || entity.page.total == 0) {

              tv_now_have_worker.setVisibility(View.GONE);
              workerAdapter.isUseEmpty(true);

            } else {
              tv_now_have_worker.setVisibility(View.VISIBLE);
              workerAdapter.isUseEmpty(false);
            }
          }

          @Override
          public void _onError(String msg) {
            // Closes the refresh spinner. A failed later page steps pageIndex back and shows the
            // retry footer, so the retry asks for the same page.
            if (ptrLayout.isRefreshing()) {
              ptrLayout.refreshComplete();
            }
            if (pageIndex > 1) {
              pageIndex--;
              workerAdapter.loadMoreFail();
            }
          }
        });
  }

  @OnClick({R.id.tv_release_note, R.id.tv_message_admin, R.id.tv_contract_record, R.id.tv_company_approve,
      R.id.rllayout_content, R.id.iv_head_icon, R.id.tv_my_compnay, R.id.tv_company_name,
      R.id.tv_change_profile, R.id.tv_my_qr, R.id.tv_look_work_coin, R.id.tv_qr, R.id.iv_setting,
      R.id.toolbar, R.id.app_bar, R.id.layout})
  public void onViewClicked(View view) {
    // Every entry needs the company record. Until it exists, a click only retries the load and
    // shows a wait message.
    if (companyData == null) {
      loadCompanyInfo();
      showMessage("请稍后...");
      return;
    }
    if (view.getId() == R.id.iv_setting || view.getId() == R.id.tv_company_approve || view
        .getId() == R.id.tv_look_work_coin || view.getId() == R.id.layout) {
      // these entries are available before the company is certified
    } else if (companyData.company.status.equals("-1")) {
      ConfirmDialog.show(mActivity, "您还未完成企业认证，不可操作",
          "先看看", "去认证", (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              Company_Certification_Act
                  .start(mActivity, Integer.parseInt(companyData.company.status), 2,
                      companyData.company.reason);
            }
          });
      return;
    } else if (companyData.company.status.equals("0")) {

      ConfirmDialog.show(mActivity, "您的企业正在审核中，请耐心等待…",
          "先看看", "去催促", (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              Company_Certification_Act
                  .start(mActivity, Integer.parseInt(companyData.company.status), 2,
                      companyData.company.reason);
            }
          });
      return;
    } else if (companyData.company.status.equals("2")) {

      ConfirmDialog.show(mActivity, "很抱歉，您的企业认证未通过审核",
          "先看看", "去认证", (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              Company_Certification_Act
                  .start(mActivity, Integer.parseInt(companyData.company.status), 2,
                      companyData.company.reason);
            }
          });
      return;
    }
    // Bound ids with no case here, such as the avatar, the name, the toolbar and the app bar, pass
    // the gate and then do nothing.
    switch (view.getId()) {
      case R.id.iv_setting:
        Intent intent = new Intent(getActivity(), Set_Act.class);
        // Hands the whole cached company record to the settings screen as the mEntity extra.
        intent.putExtra("mEntity", companyData);
        startActivity(intent);
        break;
      case R.id.tv_contract_record:
        startActivity(new Intent(getActivity(), Contact_Record_Act.class));
        break;
      case R.id.tv_qr:
        // Opens the scanner only after the camera permission is granted; a denial does nothing.
        BaseActivty.requestPresmision(new PermissionCallback() {
          @Override
          public void permissionSuccess() {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            getActivity().startActivity(intent);
          }

          @Override
          public void permissionDenied(List<String> perms) {

          }
        }, "android.permission.CAMERA");
        return;
      case R.id.tv_company_approve:
        // The status is fetched fresh here instead of taken from companyData.
        HttpServiceApi.getInstance()
            .companyStatus()
            .compose(bindToLifecycle())
            .safeSubscribe(new MainObserver<company>() {
              @Override
              public void _onNext(company mEntity) {
                // Unlike the gate above, this reads the status as a number from the fresh
                // response.
                Company_Certification_Act.start(mActivity, mEntity.status, 2, mEntity.reason);
              }

              @Override
              public void _onError(String msg) {
                showError(msg);
              }
            });
        break;
      case R.id.tv_look_work_coin:
        HttpServiceApi.getInstance()
            .companyStatus()
            .compose(bindToLifecycle())
            .safeSubscribe(new MainObserver<company>() {
              @Override
              public void _onNext(company mEntity) {
                // This entry skips the gate, so it checks a freshly fetched status itself. It
                // opens the coin search only when that status is 1, keyed by the cached company's
                // userId, and does nothing for any other status.
                if (mEntity.status == 1) {
                  Coins_Search_Act.start(mActivity, String.valueOf(companyData.company.userId));
                }
              }

              @Override
              public void _onError(String msg) {
                showError(msg);
              }
            });
        break;
      case R.id.tv_message_admin:
        startActivity(new Intent(getActivity(), Info_Manager_Act.class));
        break;
      case R.id.layout:
        // Receives the cached record, so it shows the data from the last load or
        // CHANGE_COMPANY_DATA event.
        Company_Introduce_Act.start(mActivity, companyData);
        break;
      case R.id.tv_my_compnay:
        MineCompanyActivity.start(mActivity);
        break;
      case R.id.tv_release_note:
        if (companyData.company.status.equals("-1")) {
          ConfirmDialog.show(mActivity, "您还未完成企业认证，不可操作",
              "先看看", "去认证", (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  Company_Certification_Act
                      .start(mActivity, Integer.parseInt(companyData.company.status), 2,
                          companyData.company.reason);
                }
              });
          return;
        } else if (companyData.company.status.equals("0")) {

          ConfirmDialog.show(mActivity, "您的企业正在审核中，请耐心等待…",
              "先看看", "去催促", (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  Company_Certification_Act
                      .start(mActivity, Integer.parseInt(companyData.company.status), 2,
                          companyData.company.reason);
                }
              });
          return;
        } else if (companyData.company.status.equals("2")) {

          ConfirmDialog.show(mActivity, "很抱歉，您的企业认证未通过审核",
              "先看看", "去认证", (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  Company_Certification_Act
                      .start(mActivity, Integer.parseInt(companyData.company.status), 2,
                          companyData.company.reason);
                }
              });
          return;
        }
        Publish_Info_Act.start(mActivity, 1, "", companyData);
        break;
      case R.id.tv_my_qr: {
        // Shows the QR code string carried in the cached company record.
        Sweep_Act.start(mActivity, companyData.qrcode);
      }
      break;
    }
  }

  @Subscriber(mode = ThreadMode.MAIN, tag = "CHANGE_COMPANY_DATA")
  public void changeCompanyData(CompanyDataEntity entity) {
    // Replaces the cached record without redrawing the header or reloading workers; the new data
    // takes effect on the next click.
    companyData = entity;
  }

  @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_COMPANY_INFO")
  public void refreshCompanyData(CompanyDataEntity entity) {
    // Ignores the posted entity and reloads the company and workers from the server.
    loadCompanyInfo();
  }

  @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_COMPANY_INFO")
  public void refreshCompanyData(String strings) {
    loadCompanyInfo();
  }


  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Reads the flag kept up to date by the app bar state listener in initViews.
    return canRefresh;//返回false 刷新事件被拦截
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    // Reset before the chain, so the company load's success leads to the first page, which
    // replaces the list rather than appending to it.
    pageIndex = 1;
    loadCompanyInfo();
  }

  @Override
  public void onLoadMoreRequested() {
    // Advanced before the request because loadWorkers reads the page from this field, not from a
    // parameter.
    pageIndex++;
    loadWorkers();
  }

  @Override
  public void onAttach(Activity activity) {
    // Only a MainActivity host is cast to StatusBarListener; under any other host the field stays
    // null.
    if (activity instanceof MainActivity) {
      statusBarListener = (StatusBarListener) activity;
    }
    super.onAttach(activity);
  }

  /**
   * The host implements this to follow the toolbar's collapse on the status bar. It is called on
   * every app bar offset change with an alpha from 0 to 255.
   */
  public interface StatusBarListener {

    void getStatusBarRange(int alpha, Toolbar toolbar);

  }
}
