/*
 * Runs the company user's home screen. It loads a banner and system message, the user's company
 * record, and nearby workers for the selected tab. Workers appear in an auto-scrolling list, and
 * nearby companies appear three at a time, rotating every 10 seconds. initView and
 * initRecyclerView wire the views first; then onResume and pull-to-refresh both run the same three
 * loads. Taps are checked against the cached companyData, login and location before they open
 * another screen. The network callbacks, the click handler and the rotation task share the fields
 * nearByData, companyIndex, companyData and vendorType.
 */
package com.drametro.czcb.moudle.home.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.fragment.BaseFragment;
import com.drametro.czcb.framework.base.helper.ListHelper;
import com.drametro.czcb.framework.base.presenter.BasePresenter;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.RetrofitClient;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.CompanyMainEntity;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.NearByEmployeeBean;
import com.drametro.czcb.moudle.bean.TabEntity;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.moudle.home.presenter.HomePresenter;
import com.drametro.czcb.moudle.loginandreg.LoginActivity;
import com.drametro.czcb.moudle.mine.CompanyDetailsActivity;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.EmployeeDetailActivity;
import com.drametro.czcb.moudle.mine.EmployeeListActivity;
import com.drametro.czcb.moudle.mine.MyCompanyActivity;
import com.drametro.czcb.moudle.mine.Publish_Info_Act;
import com.drametro.czcb.moudle.pop.SearchChooseCityPop;
import com.drametro.czcb.util.AutoPollRecyclerView;
import com.drametro.czcb.util.JsonUtil;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The fragment is its own pull-to-refresh handler: initView passes this to ListHelper.initPTR, so
 * onRefreshBegin and checkCanDoRefresh below are called by the PtrFrameLayout.
 */
public class MainFragment extends BaseFragment implements PtrHandler {

    @BindView(R.id.rv_content)
    AutoPollRecyclerView rvContent;
    @BindView(R.id.rv_company)
    RecyclerView rvCompany;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    /**
     * Holds the last nearby-worker response. It stays null until the first successful
     * loadNearWorkers, and the exchange button, the logo taps and the rotation task all check or
     * rely on it.
     */
    public NearByEmployeeBean nearByData = null;
    @BindView(R.id.tv_start_search)
    TextView start_search;
    /**
     * Type string handed to EmployeeDetailActivity when a worker is opened. For tab 1 it is
     * "737,738,739", while the request itself is sent with "737,738,739,736", so the two values
     * differ on that tab.
     */
    String currentType = "736";
    private ArrayList<CustomTabEntity> tabEntities;
    private List<String> tabTitles;
    @BindView(R.id.ctlayout_change_type)
    CommonTabLayout ctlayoutChangeType;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.company_name1)
    TextView company_name1;
    @BindView(R.id.company_name2)
    TextView company_name2;
    @BindView(R.id.company_name3)
    TextView company_name3;
    @BindView(R.id.title)
    LinearLayout lltitle;
    @BindView(R.id.img_logo1)
    ImageView logo1;
    @BindView(R.id.img_logo2)
    ImageView logo2;
    @BindView(R.id.img_logo3)
    ImageView logo3;
    @BindView(R.id.company_main_more)
    TextView gengduo;
    @BindView(R.id.company_workerlist_more)

    TextView workermore;

    /**
     * Base index of the company carousel. The three visible slots show companyList at
     * companyIndex+1, +2 and +3, so the starting value -1 shows items 0, 1 and 2.
     */
    public int companyIndex = -1;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.company_main_sendmessage)
    LinearLayout fabuxiaoxi;
    @BindView(R.id.company_main_zhaogong)
    LinearLayout zhaogong;
    @BindView(R.id.company_main_qiyerenzheng)
    LinearLayout qiyerenzheng;
    @BindView(R.id.company_main_important)
    TextView importance;
    @BindView(R.id.system_message)
    LinearLayout system_message;
    @BindView(R.id.company_main_systemtips)
    TextView system_tips;
    @BindView(R.id.company_main_laowupaiqian)
    LinearLayout laowupaiqian;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.company_main_paiqiantext)
    TextView paiqiantext;
    @BindView(R.id.tuijian)
    TextView tuijian;
    /**
     * Banner image paths, shared by both banner adapters and both loaders. Adapters read from this
     * list by position rather than from the model they are given.
     */
    ArrayList<String> bannerUrls = new ArrayList<>();
    private BaseQuickAdapter<NearByEmployeeBean.workerlistBean, BaseViewHolder> workerAdapter;
    @Override
    protected BasePresenter createPresenter() {
        // Goes through the lazy getter so that createPresenter and any later getHomePresenter call
        // return the same HomePresenter instance.
        return getHomePresenter();
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    protected HomePresenter getHomePresenter() {
        // The presenter is created only once; later calls cast and reuse the existing instance.
        if (presenter == null) {
            presenter = new HomePresenter();
        }
        return (HomePresenter) presenter;
    }


    @Override
    @SuppressLint("NewApi")
    protected void initView(View view, Bundle savedInstanceState) {
        // The city chooser pop-up is anchored to the title bar view.
        chooseCityPop = new SearchChooseCityPop(lltitle, context);
        ptrHelper = new ListHelper(view);
        // Registers this fragment as the refresh handler, with the library's classic header as the
        // pull indicator.
        ptrHelper.initPTR(this, new PtrClassicDefaultHeader(context));
        //绑定Tab栏
        tabTitles = new ArrayList<>();
        tabEntities = new ArrayList<>();
        // Tab order matters: index 0 and index 1 map to the two cases in switchTab, so adding or
        // reordering titles needs matching cases there.
        tabTitles.add("   新手   ");
        tabTitles.add("   熟手   ");
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), 0, 0));
        }
        ctlayoutChangeType.setTabData(tabEntities);
        ctlayoutChangeType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The address label starts with the city LocationHelper currently holds, and it may be
        // empty before location is known.
        tv_address.setText(LocationHelper.getInstence(getActivity()).getCity());

        //当RCYcleView嵌套在NestedScrollView中时，会出现联动效果，需要进行如下设置实现滑动单独效果
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only when the list uses a GridLayoutManager. initRecyclerView installs a
            // plain LinearLayoutManager, for which the instanceof check fails, so both fields then
            // keep their default 0.
            private int lastVisible;  //上一次最后可见
            private int firstVisible; //上一次首个可见

            // 位置变化时：
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleLayoutMsgByGridItem(recyclerView);
            }

            //记录网格布局下首尾可见的位置
            private void handleLayoutMsgByGridItem(RecyclerView recyclerView) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    lastVisible = linearManager.findLastVisibleItemPosition();
                    firstVisible = linearManager.findFirstVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // Acts only once scrolling has stopped and the list has children; with an empty
                // list nothing changes. Reaching either end turns nested scrolling off, so the
                // outer NestedScrollView does not take over the gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && childCount > 0) {
                    if (lastVisible == itemCount - 1) {
                        rvContent.setNestedScrollingEnabled(false);
                    } else if (firstVisible == 0) {
                        rvContent.setNestedScrollingEnabled(false);
                    }
                }
            }
        });

        // The chosen city name is stored in CustomAppication.token and posted on EventBus under
        // the tag MAP_POI_SEARCH for any subscriber of that tag.
        chooseCityPop.setGetChooseCityName(new SearchChooseCityPop.CityChooseListener() {
            @Override
            public void getChooseName(String s) {
                tv_address.setText(CustomAppication.deviceId);
                CustomAppication.token = s;
                EventBus.getDefault().post(s, "MAP_POI_SEARCH");
            }
        });

        // First banner adapter; setBannerData replaces it with a new one after each successful
        // load.
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>()

        {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.loadNormalImg(bannerUrls.get(position).toString(), itemView);
                Log.e("zclk", "item:" + bannerUrls.get(position).toString());
            }
        });
        // Nested scrolling starts disabled so the worker list scrolls on its own inside the
        // NestedScrollView.
        rvContent.setNestedScrollingEnabled(false);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the banner, the company info and the selected tab's workers.
        loadBannerAndMsgFromServer();
        loadCompanyInfo();
        switchTab(ctlayoutChangeType.getCurrentTab());
    }

    /**
     * Loads the banner and message through xUtils with a JSON POST. Unlike setBannerData, it
     * appends each bannerList url to bannerUrls without clearing the list first, then shows the
     * sendContent of the first messageList entry.
     */
    private void loadBannerAndMessage() {
        String url = RetrofitClient.baseUrl + "api/index/queryCompanyBannerAndMsg";
        RequestParams request = new RequestParams(url);
        request.addHeader("Content-Type", "application/json;charset=UTF-8");
        request.setAsJsonContent(true);
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    String data = JsonUtil.getDataJson(result, "data");

                    String bannerList = JsonUtil.getDataJson(data, "bannerList");
                    List<Map<String, String>> bannar = JsonUtil.getJson(bannerList, new TypeToken<List<Map<String, String>>>() {
                    });
                    for (int i = 0; i < bannar.size(); i++) {
                        bannerUrls.add(bannar.get(i).get("url"));
                    }
                    banner.setData(bannerUrls, null);
                    // With exactly one image, autoplay is switched off so the banner does not
                    // cycle a single page.
                    if (bannerUrls.size() == 1) {
                        banner.setAutoPlayAble(false);
                    }
                    String messageList = JsonUtil.getDataJson(data, "messageList");
                    List<Map<String, String>> msgList = JsonUtil.getJson(messageList, new TypeToken<List<Map<String, String>>>() {
                    });
                    system_tips.setText(msgList.get(0).get("sendContent"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("zclk", "错误：");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //拉取banner和消息数据
    private void loadBannerAndMsgFromServer() {
        // Retrofit/Rx variant of the banner load, bound to the fragment lifecycle so its result is
        // dropped once the fragment is torn down. Both onResume and pull-to-refresh call it.
        Log.e("zclk", "开始");
        HttpServiceApi.getInstance().queryCompanyBannerAndMsg()
                .compose(this.<CompanyMainEntity>bindToLifecycle())
                .safeSubscribe(new MainObserver<CompanyMainEntity>() {
                    @Override
                    public void _onNext(CompanyMainEntity entity) {
                        Gson gson = new Gson();
                        Log.e("zclk", "获取数据：" + gson.toJson(entity));
                        // setBannerData runs before the message text is set; the label shows the
                        // content of the first message in the response.
                        setBannerData(entity);
                        system_tips.setText(entity.messageList.get(0).content);
                        Log.e("zclk", "获取成功" + entity.bannerList.get(0).title);
                    }

                    @Override
                    public void _onError(String e) {
                        // Errors are shown to the user through showError and also logged.
                        showError(e);
                        Log.e("zclk", "错误：" + e);
                    }
                });
    }

    /**
     * Model array for BGABanner. Only its length matters, because fillBannerItem looks up
     * bannerUrls by position.
     */
    private String[] bannerArray = null;

    private void setBannerData(CompanyMainEntity entity) {
        Log.e("zclk", "开始setBannerData");
        // The list is cleared and refilled with two fixed relative paths, so the images shown do
        // not come from the entity's bannerList; the entity passed in is only logged.
        bannerUrls.clear();
        bannerUrls.add("/assets/upload/wugongzhijiacompanybanner2018072123591.jpg");
        bannerUrls.add("/assets/upload/zhaocaibaocompany20180621202.jpg");
        // A new String array of the same size as bannerUrls, here 2, whose entries are all null.
        // It only sets how many pages the banner has.
        bannerArray = new String[bannerUrls.size()];
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    String url = "" + bannerUrls.get(position);
                    ImageLoader.loadNormalImg(url, itemView);
                } catch (Exception e) {
                    // Fallback if loading throws: the loop sets each drawable in turn, so the last
                    // one, bannar2, is what remains in the view.
                    int[] resId = {R.drawable.bannar1, R.drawable.bannar2};
                    for (int i = 0; i < resId.length; i++) {
                        itemView.setImageResource(resId[i]);
                    }
                }
            }
        });
        banner.setData(Arrays.asList(bannerArray), null);
        // With the two fixed entries the length is 2, so autoplay stays on; it would turn off only
        // for a single page.
        if (bannerArray.length == 1) {
            banner.setAutoPlayAble(false);
        }

        Log.e("zclk", "结束setBannerData");

    }

    /**
     * Cached result of loadCompanyInfo. While it is null, taps reload it and show a wait toast
     * instead of acting.
     */
    CompanyDataEntity companyData;

    //拿到企业信息
    private void loadCompanyInfo() {
        HttpServiceApi.getInstance().companyInfo().
                compose(this.<CompanyDataEntity>bindToLifecycle())
                .safeSubscribe(new MainObserver<CompanyDataEntity>() {
                    @Override
                    public void _onNext(CompanyDataEntity entity) {
                        // The company name is also stored on CustomAppication for use outside this
                        // fragment.
                        CustomAppication.userCompanyName = entity.company.name;
                        companyData = entity;
                        // An award value of -2 hides the dispatch entry whatever the vendor value
                        // is.
                        if (entity.company.award == -2) {
                            laowupaiqian.setVisibility(View.GONE);
                        } else {
                            // vendor 1 sets vendorType "2" and vendor 2 sets vendorType "1".
                            // vendorType is later passed to MyCompanyActivity. Any other vendor
                            // value hides the entry and leaves vendorType as it was, "" on first
                            // load.
                            if (companyData.vendor == 1) {
                                paiqiantext.setText("劳务派遣");
                                tuijian.setText("推荐优质劳务派遣");
                                vendorType = "2";
                            } else if (companyData.vendor == 2) {
                                paiqiantext.setText("看企业");
                                tuijian.setText("推荐优质");
                                vendorType = "1";
                            } else {
                                laowupaiqian.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                    }
                });
    }

    /**
     * Returns true after showing a blocking dialog for status "-1", "0" or "2", and false for any
     * other string such as "1", which lets the caller go on. Each dialog opens certification with
     * mode 2 from its positive button.
     */
    private boolean checkCompanyStatus(String status) {
        if (status.equals("-1")) {
            ConfirmDialog.show(context, "您还未完成企业认证，不可操作", "先看看", "去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button opens certification, and the cached status is parsed
                    // as an int; the statuses that reach here are "-1", "0" and "2".
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Company_Certification_Act.start(context, Integer.parseInt(companyData.company.status), 2, companyData.company.reason);
                    }
                }
            });
            return true;
        } else if (status.equals("0")) {
            ConfirmDialog.show(context, "您的企业正在审核中，请耐心等待…", "先看看", "去催促", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Company_Certification_Act.start(context, Integer.parseInt(companyData.company.status), 2, companyData.company.reason);
                    }
                }
            });
            return true;
        } else if (status.equals("2")) {
            ConfirmDialog.show(context, "很抱歉，您的企业认证未通过审核", "先看看", "去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Company_Certification_Act.start(context, Integer.parseInt(companyData.company.status), 2, companyData.company.reason);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order: a missing companyData triggers a reload and stops; then the
     * certification status gate runs; only then does the switch act on the tapped view.
     */
    @OnClick({R.id.tv_address, R.id.company_main_more, R.id.system_message, R.id.search, R.id.company_main_zhaogong, R.id.img_logo1, R.id.img_logo2,
            R.id.img_logo3, R.id.company_workerlist_more, R.id.company_main_sendmessage, R.id.exchange, R.id.company_main_qiyerenzheng, R.id.company_main_laowupaiqian})
    public void onViewClicked(View view) {
        if (companyData == null) {
            loadCompanyInfo();
            showToast("请稍后...");
            return;
        }
        // The address, exchange and certification taps skip the status gate, because they must
        // work for a company that is not yet certified.
        if (view.getId() != R.id.company_main_qiyerenzheng && view.getId() != R.id.exchange && view.getId() != R.id.tv_address) {
            if (checkCompanyStatus(companyData.company.status)) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_address:
                // If the city data is not loaded yet, this tap fetches it and chooseArea shows the
                // pop-up once it arrives.
                if (chooseCityPop.isInitdata()) {
                    chooseCityPop.display();
                } else {
                    chooseArea();
                }
                break;
            case R.id.company_main_laowupaiqian:

                // Login is checked before location, so a logged-out user goes to LoginActivity
                // even when location is also missing.
                if (!LocationHelper.getInstence(getActivity()).isLogin()) {
                    LoginActivity.start(context, 2);
                    return;
                }
                // Both the coordinate string and the city must be non-empty; either one missing
                // stops here with a toast.
                if (TextUtils.isEmpty(LocationHelper.getInstence(getActivity()).getLongLat()) || TextUtils.isEmpty(LocationHelper.getInstence(getActivity()).getCity())) {
                    showToast("定位失败请开启定位权限");
                    return;
                }
                // vendorType is whatever loadCompanyInfo last set, which can still be "" if the
                // vendor branch never ran.
                MyCompanyActivity.start(context, CustomAppication.deviceId, vendorType);
                break;
            case R.id.company_main_more:
                // Shows the message tab (index 2). The system message row posts the same value.
                EventBus.getDefault().post(2, "CHANGE_HOME_INDEX");
                break;
            case R.id.company_main_qiyerenzheng:
                // Certification needs a login. The status is fetched fresh, so a change made on
                // another screen is used even though the cached companyData is old.
                if (!LocationHelper.getInstence(getActivity()).isLogin()) {
                    LoginActivity.start(context, 2);
                    return;
                }
                //信息认证
                HttpServiceApi.getInstance().companyStatus()
                        .compose(this.<company>bindToLifecycle())
                        .safeSubscribe(new MainObserver<company>() {
                            @Override
                            public void _onNext(company companyInfo) {
                                // Queries the status fresh instead of using the cached
                                // companyData.
                                Company_Certification_Act.start(context, companyInfo.status, 2, companyInfo.reason);
                            }

                            @Override
                            public void _onError(String e) {
                                // A failed status query only shows the error and does not open the
                                // certification screen.
                                showError(e);
                            }
                        });


                break;
            case R.id.company_main_sendmessage:
                // Publishing passes the cached companyData along with type 1 and an empty second
                // argument.
                Publish_Info_Act.start(context, 1, "", companyData);
                break;
            case R.id.company_main_zhaogong:
                if (!LocationHelper.getInstence(getActivity()).isLogin()) {
                    LoginActivity.start(context, 2);
                    return;
                }
                //招工
                EmployeeListActivity.start(context);
                break;
            case R.id.company_workerlist_more:
                if (!LocationHelper.getInstence(getActivity()).isLogin()) {
                    LoginActivity.start(context, 2);
                    return;
                }
                //查看更多
                EmployeeListActivity.start(context);
                break;
            case R.id.exchange:
                // Moves the carousel forward by three. Example with 7 companies: -1 becomes 2
                // (items 3, 4, 5), then 5 (item 6 only), then 8; since 9 >= 7 it wraps back to -1.
                if (nearByData == null) {
                    return;
                }
                companyIndex += 3;
                if (companyIndex + 1 >= nearByData.companyList.size()) {
                    companyIndex = -1;
                }
                setcompanyData();
                break;

            case R.id.img_logo1:
                //跳转公司详情页
                if (nearByData == null) {
                    return;
                }
                // Bounds check so a slot beyond the list end does nothing. The same offset rule
                // applies to the other two logos with +2 and +3.
                if (nearByData.companyList.size() > companyIndex + 1) {
                    CompanyDetailsActivity.start(context, String.valueOf(nearByData.companyList.get(companyIndex + 1).userId), "");
                }
                break;
            case R.id.img_logo2:
                //跳转公司详情页
                if (nearByData == null) {
                    return;
                }
                if (nearByData.companyList.size() > companyIndex + 2) {
                    CompanyDetailsActivity.start(context, String.valueOf(nearByData.companyList.get(companyIndex + 2).userId), "");
                }
                break;
            case R.id.img_logo3:
                //跳转公司详情页
                if (nearByData == null) {
                    return;
                }
                if (nearByData.companyList.size() > companyIndex + 3) {
                    CompanyDetailsActivity.start(context, String.valueOf(nearByData.companyList.get(companyIndex + 3).userId), "");
                }
                break;
            case R.id.search:
                // The search entry opens the worker list with no login check; only the status gate
                // above applies.
                EmployeeListActivity.start(context);
                break;
            case R.id.system_message:
                EventBus.getDefault().post(2, "CHANGE_HOME_INDEX");
                break;
        }
    }

    SearchChooseCityPop chooseCityPop;
    //跳转选择城市
    public void chooseArea() {
        HttpServiceApi.getInstance().chooseArea()
                .compose(this.<Object>bindToLifecycle())
                .safeSubscribe(new BaseObserver<Object>() {
                    @Override
                    public void _onNext(Object areaData) {
                        chooseCityPop.setData(areaData, CustomAppication.selectCity);
                        chooseCityPop.display();
                    }

                    @Override
                    public void _onError(String e) {
                    }
                });
    }

    /**
     * Runs on the main thread for events posted under the tag COMPANY_STATUS. The int payload is
     * ignored, and any such event triggers a fresh status check.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "COMPANY_STATUS")
    public void change(int type) {
        getCompanyStatus();
    }

    public void getCompanyStatus() {
        HttpServiceApi.getInstance().companyStatus()
                .compose(this.<company>bindToLifecycle())
                .safeSubscribe(new MainObserver<company>() {
                    @Override
                    public void _onNext(final company companyInfo) {
                        // Any status other than 1 or 0 prompts for certification. The dialog
                        // cannot be dismissed by tapping outside, so the user must pick a button;
                        // the positive one opens certification with mode 1.
                        if (companyInfo.status != 1 && companyInfo.status != 0) {
                            ConfirmDialog.show(context,
                                    "完成企业认证才能联系员工,\n是否需要认证？",
                                    "先看看", "去完善", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                Company_Certification_Act.start(context, companyInfo.status, 1, companyInfo.reason);
                                            }
                                        }
                                    }).setCanceledOnTouchOutside(false);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        showError(e);
                    }
                });
    }

    /**
     * Sets currentType and loads workers for the tab. Positions other than 0 and 1 match no case,
     * so neither happens.
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                currentType = "736";
                loadNearWorkers("736");
                break;
            case 1:
                currentType = "737,738,739";
                loadNearWorkers("737,738,739,736");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initRecyclerView() {
        // The worker list is vertical and the company row is horizontal; each gets its own
        // LinearLayoutManager instance.
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCompany.setLayoutManager(linearLayoutManager);
        workerAdapter = new BaseQuickAdapter<NearByEmployeeBean.workerlistBean, BaseViewHolder>(R.layout.item_main) {
            @Override
            protected void convert(BaseViewHolder helper, NearByEmployeeBean.workerlistBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final NearByEmployeeBean.workerlistBean item) {
                helper.setText(R.id.text_company_name, item.name);
                // Commas in the experience text are shown as '|'. An empty value hides the label
                // but keeps its space, because it uses INVISIBLE rather than GONE.
                if (!TextUtils.isEmpty(item.workexp)) {
                    helper.getView(R.id.text_type).setVisibility(View.VISIBLE);
                    helper.setText(R.id.text_type, item.workexp.replace(',', '|'));
                } else {
                    helper.getView(R.id.text_type).setVisibility(View.INVISIBLE);
                }
                // Only the exact string "1" picks the first avatar style; any other value,
                // including null, uses the second.
                if ("1".equals(item.sex)) {
                    ImageLoader.loadRoundWorkerImgA(item.avatar, (ImageView) helper.getView(R.id.img_logo));
                } else {
                    ImageLoader.loadRoundWorkerImgB(item.avatar, (ImageView) helper.getView(R.id.img_logo));
                }
            }
        };

        workerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Worker taps pass the same gates as onViewClicked: companyData must be loaded and
                // the status check must pass before the detail screen opens.
                if (companyData == null) {
                    loadCompanyInfo();
                    showToast("请稍后...");
                    return;
                }
                if (!checkCompanyStatus(companyData.company.status))
                    EmployeeDetailActivity.start(context, nearByData.workerList.get(position), currentType);
            }
        });
        rvContent.setAdapter(workerAdapter);
    }

    /**
     * Joins strings for display and returns "" for an empty or null list, since the exception is
     * swallowed. A single item is returned as it is. With more items each one is put in front of
     * the text joined so far, so the order is reversed.
     */
    public static String setdata(List<String> list) {
        String qualityString = "";
        try {
            if (list.size() != 0) {
                String joined = "";
                for (String input : list) {
                    if (list.size() == 1) {
                        joined += input;
                        qualityString = joined.substring(0, joined.length());
                    } else if (list.size() > 1) {
                        joined = input + " | " + joined;
                        qualityString = joined.substring(0, joined.length() - 1);
                    }
                }
            }
        } catch (Exception e) {

        }
        return qualityString;
    }

    List<NearByEmployeeBean.workerlistBean> workers = new ArrayList<>();
    private Handler handler = new Handler();
    private ListHelper ptrHelper;

    /**
     * Cancels any pending rotation before each load, so only one autoRefreshTask chain is ever
     * queued. On success it ends the refresh spinner, stores the data, fills the company slots,
     * schedules rotation and replaces the worker list. On failure it only shows the error and ends
     * the spinner.
     */
    private void loadNearWorkers(String workArr) {
        try {
            workers.clear();
            handler.removeCallbacks(autoRefreshTask);
        } catch (Exception e) {

        }
        // Location comes from LocationHelper, and the third argument is sent as an empty string.
        HttpServiceApi.getInstance().queryNearWorker(workArr, LocationHelper.getInstence(getActivity()).getLongLat(), "").
                compose(this.<NearByEmployeeBean>bindToLifecycle())
                .safeSubscribe(new MainObserver<NearByEmployeeBean>() {
                    @Override
                    public void _onNext(NearByEmployeeBean data) {
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                        nearByData = data;
                        setcompanyData();
                        // The first rotation happens 10 000 ms after the data arrives; from then
                        // on the task reschedules itself.
                        handler.postDelayed(autoRefreshTask, 10000);
                        workerAdapter.replaceData(data.workerList);
                        // Starts the auto-scrolling of the worker list after its data has been
                        // replaced.
                        rvContent.start();
                    }

                    @Override
                    public void _onError(String e) {
                        showError(e);
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Reloads the same three sources as onResume. Only the nearby-worker callbacks call
     * refreshComplete, so the spinner ends when that request finishes, whatever the other two do.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        loadBannerAndMsgFromServer();
        loadCompanyInfo();
        switchTab(ctlayoutChangeType.getCurrentTab());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling refreshes only while the page is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }


    @Override
    public void onDestroyView() {
        // Drops every queued callback, including the self-rescheduling rotation, before the views
        // it writes to are released.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Fills each of the three slots only if its index is within companyList. A slot with no
     * company keeps its previous name and logo, and exceptions are swallowed.
     */
    public void setcompanyData() {
        if (nearByData == null) {
            return;
        }
        try {
            if (companyIndex + 1 < nearByData.companyList.size()) {
                company_name1.setText(nearByData.companyList.get(companyIndex + 1).name);
                ImageLoader.loadcompanyImg(nearByData.companyList.get(companyIndex + 1).imgs, logo1, 0);
            }
            if (companyIndex + 2 < nearByData.companyList.size()) {
                company_name2.setText(nearByData.companyList.get(companyIndex + 2).name);
                ImageLoader.loadcompanyImg(nearByData.companyList.get(companyIndex + 2).imgs, logo2, 0);
            }
            if (companyIndex + 3 < nearByData.companyList.size()) {
                company_name3.setText(nearByData.companyList.get(companyIndex + 3).name);
                ImageLoader.loadcompanyImg(nearByData.companyList.get(companyIndex + 3).imgs, logo3, 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set by loadCompanyInfo from the company's vendor value and passed to MyCompanyActivity.
     */
    String vendorType = "";

    /**
     * Reschedules itself first, so the 10-second chain keeps running even when the rest throws,
     * for example while nearByData is null. It shares companyIndex with the exchange button, so
     * manual taps and automatic rotation move the same position.
     */
    private Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, 10000);
                companyIndex += 3;
                if (companyIndex + 1 >= nearByData.companyList.size()) {
                    companyIndex = -1;
                }
                setcompanyData();
            } catch (Exception e) {

            }
        }
    };
}
