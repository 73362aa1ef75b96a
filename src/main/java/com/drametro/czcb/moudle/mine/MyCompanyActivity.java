/*
 * Shows a paged list of companies from a search request, narrowed by a typed keyword and by two
 * filter ids chosen in a popup, and lets the user pick a city or hand the list to the map screen.
 * Every search goes through searchCompany, which sends currentAddress, the keyword, both filter
 * ids, the page and vendor, then replaces the adapter data on page 1 and appends it on later
 * pages. pageNum is shared state: each fresh search sets it to 1 and the load-more listener raises
 * it by one. initDatas fills the adapter and edits the views that initView prepares, so initView
 * has to run first.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.base.loadmore.CustomLoadMoreView;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NearByCompanyEntity;
import com.drametro.czcb.moudle.bean.SelectOptionsEntity;
import com.drametro.czcb.moudle.bean.companySearch;
import com.drametro.czcb.moudle.pop.ScreenCompanyTypePop;
import com.drametro.czcb.moudle.pop.SearchChooseCityPop;
import com.drametro.czcb.util.DistanceFormatUtil;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * des:搜索界面搜索结果展示
 */

public class MyCompanyActivity extends BaseActivty {
    /**
     * Companies passed in through the Intent; null when the caller used the start overload without
     * a list.
     */
    List<NearByCompanyEntity> nearByList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.et_search_company)
    EditText etSearchCompany;
    @BindView(R.id.tv_screen_type)
    TextView tvScreenType;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_search_company_result)
    RecyclerView rvSearchCompanyResult;
    private BaseQuickAdapter<NearByCompanyEntity, BaseViewHolder> adapter;
    private List<SelectOptionsEntity> selectOptions = new ArrayList<>();
    @BindView(R.id.llayout_change_company_map)
    LinearLayout llayoutChangeCompanyMap;
    /**
     * Snapshot of the adapter's rows, taken when the map button is tapped and posted on the event
     * bus.
     */
    List<NearByCompanyEntity> companyList;
    private String nowName;//搜索的城市名
    /**
     * Read from the launching Intent and passed unchanged to every search request.
     */
    String vendor;
    private String currentAddress;//当前的位置
    /**
     * Both filter ids start empty and are changed only by the filter popup's callback.
     */
    String workTypeId = "";//选择的工种
    String companyTypeId = "";//选择的企业类型
    /**
     * Both popups are created in initView and anchored to viewLine.
     */
    SearchChooseCityPop cityPop;
    ScreenCompanyTypePop screenTypePop;

    /**
     * 跳转到公司搜索页面
     *
     * @param context
     * @param name    当前定位的城市名
     */
    public static void start(Context context, String name, String vendor) {
        // nowName and vendor go in as plain extras that initDatas reads with getStringExtra; no
        // list extra is set, so nearByList stays null.
        Intent intent = new Intent(context, MyCompanyActivity.class);
        intent.putExtra("nowName", name);
        intent.putExtra("vendor", vendor);
        context.startActivity(intent);
    }

    /**
     * 跳转到公司搜索页面，并展示传入的附近公司列表
     *
     * @param context
     * @param name    当前定位的城市名
     */
    public static void start(Context context, String name, List<NearByCompanyEntity> nearByCompanyEntities, String vendor) {
        Intent intent = new Intent(context, MyCompanyActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs the list's runtime class to be Serializable, such as ArrayList, or it
        // throws ClassCastException. putExtras copies the bundle's keys into the Intent, so
        // initDatas reads all three keys the same way as with the other overload.
        bundle.putSerializable("nearByCompanylist", (Serializable) nearByCompanyEntities);
        bundle.putString("nowName", name);
        bundle.putString("vendor", vendor);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        screenTypePop = new ScreenCompanyTypePop(mContext, viewLine);
        cityPop = new SearchChooseCityPop(viewLine, mContext);
        // The chosen work type goes out as "worktype", the company type as "workexp"
        screenTypePop.setOnScreenListener(new ScreenCompanyTypePop.ScreenListener() {
            @Override
            public void onScreen(String workType, String type) {
                workTypeId = workType;
                companyTypeId = type;
                pageNum = 1;
                searchCompany(nowName, etSearchCompany.getText().toString(), workTypeId, companyTypeId, pageNum);
            }
        });
        rvSearchCompanyResult.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<NearByCompanyEntity, BaseViewHolder>(R.layout.item_search_company) {

            @Override
            protected void convert(BaseViewHolder helper, NearByCompanyEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final NearByCompanyEntity entity) {
                ImageLoader.loadcompanyImg(entity.avatar, (ImageView) holder.getView(R.id.iv_address_icon), 0);
                holder.setText(R.id.tv_title, entity.name)
                        .setText(R.id.tv_company_location, entity.position);
                TextView textType = holder.getView(R.id.text_type);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens that company's details with its id as text and its
                        // isClaim flag.
                        CompanyDetailsActivity.start(mContext, entity.id + "", entity.isClaim);
                    }
                });
                // Any exception in the supply or distance code is caught and ignored, so the row
                // keeps its title and location even if that data cannot be parsed. A reused row
                // shows this company's type and distance, not the last one's.
                try {
                    // supply is a comma-separated list; "a,b" splits into two names that setdata
                    // joins into the type label.
                    if (!TextUtils.isEmpty(entity.supply)) {
                        String[] split = entity.supply.split(",");
                        List<String> supplies = Arrays.asList(split);
                        textType.setVisibility(View.VISIBLE);
                        textType.setText(setdata(supplies));
                    } else {
                        textType.setVisibility(View.GONE);
                    }
                    // Without a coordinate, no distance is computed and none is shown.
                    if (TextUtils.isEmpty(entity.coordinate)) {
                        holder.setText(R.id.tv_cpmpany_dis, "");
                        return;
                    }
                    //距离你1.11km
                    String[] split = entity.coordinate.split(",");
                    // coordinate holds longitude first, then latitude: for "120.1,30.2" the LatLng
                    // gets latitude 30.2 and longitude 120.1. A string without a comma throws
                    // ArrayIndexOutOfBoundsException here, and the catch swallows it.
                    LatLng latLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                    // The straight-line distance in meters from the app's stored location is
                    // written back onto the entity, so binding a row changes the data item itself.
                    entity.distance_space = AMapUtils.calculateLineDistance(CustomAppication.location, latLng);
                    entity.distance_space = Double.valueOf(DistanceFormatUtil.doubleToString(entity.distance_space));
                    // Above 1000 meters the value is divided by 1000 and given a "km" suffix, so
                    // 1500 becomes 1.5 before formatting; 1000 or less is shown with the meters
                    // suffix.
                    holder.setText(R.id.tv_cpmpany_dis, "距你" + (entity.distance_space > 1000 ? DistanceFormatUtil.killling(DistanceFormatUtil.oneToString(entity.distance_space / 1000)) + "km" :
                            entity.distance_space + "米"));
                } catch (Exception e) {
                }

            }
        };
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more raises pageNum before searching, so searchCompany sees a page above 1 and
        // appends.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                searchCompany(nowName, etSearchCompany.getText().toString(), workTypeId, companyTypeId, pageNum);

            }
        }, rvSearchCompanyResult);
        rvSearchCompanyResult.setAdapter(adapter);
        // Picking a city stores its name in nowName and posts it under the "MAP_POI_SEARCH" tag;
        // no new search is started here.
        cityPop.setGetChooseCityName(new SearchChooseCityPop.CityChooseListener() {
            @Override
            public void getChooseName(String data) {
                nowName = data;
                tvLocationAddress.setText(CustomAppication.deviceId);
                CustomAppication.token = data;
                currentAddress = CustomAppication.deviceId;
                EventBus.getDefault().post(data, "MAP_POI_SEARCH");

            }
        });
    }

    /**
     * Joins the supply names into one label. An empty list gives "" and a single item comes back
     * unchanged. With more items, each one is put in front of the text built so far, so the last
     * name ends up first. Any exception returns whatever was built before it.
     */
    public static String setdata(List<String> data) {
        String result = "";
        try {
            if (data.size() != 0) {
                String joined = "";
                for (String s : data) {
                    if (data.size() == 1) {
                        joined += s;
                        result = joined.substring(0, joined.length());
                    } else if (data.size() > 1) {
                        // 新的一项加在前面
                        joined = s + " | " + joined;
                        result = joined.substring(0, joined.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
        }


        return result;
    }

    @Override
    public void initDatas() {
        // The unchecked cast expects the extra to be a list of NearByCompanyEntity.
        // loadMoreEnd(true) ends paging for the preloaded list and hides the footer.
        nearByList = (List<NearByCompanyEntity>) getIntent().getSerializableExtra("nearByCompanylist");
        if (null != nearByList) {
            if (!nearByList.isEmpty()) {
                adapter.setNewData(nearByList);
                adapter.loadMoreComplete();
                adapter.loadMoreEnd(true);
            }
        }
        // Typing only resets the page to 1. Clearing the box re-runs the search without a keyword
        // from page 1.
        etSearchCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etSearchCompany.getText().toString().isEmpty()) {
                    pageNum = 1;
                } else {
                    pageNum = 1;
                    searchCompany(nowName, "", workTypeId, companyTypeId, pageNum);
                }
            }
        });
        etSearchCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty text starts a search; returning
                // false lets the keyboard's default handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearchCompany.getText().toString())) {
                        pageNum = 1;
                        searchCompany(nowName, etSearchCompany.getText().toString(), workTypeId, companyTypeId, pageNum);
                    }
                }
                return false;
            }
        });
        // nowName and vendor are read after the listeners are set but before the first search,
        // which uses them. When pageNum is 1, that search replaces any preloaded list.
        nowName = getIntent().getStringExtra("nowName");
        vendor = getIntent().getStringExtra("vendor");
        currentAddress = CustomAppication.deviceId;
        tvLocationAddress.setText(nowName);
        searchCompany(nowName, "", workTypeId, companyTypeId, pageNum);
    }

    /**
     * cityName is only logged. The location value sent is the currentAddress field, set here in
     * initDatas and by the city popup, together with the device position from LocationHelper. page
     * is final so that the callback can decide between replacing and appending.
     */
    public void searchCompany(String cityName, String keyWord,
                              String workTypeId, String companyTypeId, final int page) {
        showLog("provience    " + cityName);
        HttpServiceApi.getInstance().searchCompany(this.currentAddress, keyWord, workTypeId,
                companyTypeId, page, vendor, LocationHelper.getInstence(this).getLongLat()).
                compose(bindToLifecycle()).safeSubscribe(new BaseObserver<BaseListEntity<NearByCompanyEntity>>() {
            @Override
            public void _onNext(BaseListEntity<NearByCompanyEntity> entity) {
                if (page == 1)
                    adapter.setNewData(entity.list);
                else
                    adapter.addData(entity.list);
                adapter.loadMoreComplete();
                // Fewer than 10 rows is taken as the last page and stops load-more; a full page of
                // 10 leaves it on.
                if (entity.list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                // The check is on the whole adapter list, so an empty later page after earlier
                // results shows no toast.
                if (adapter.getData().isEmpty()) {
                    showToast("抱歉暂无信息");
                }
                MyCompanyActivity.this.dismiss();
            }

            @Override
            public void _onError(String msg) {
                // On failure the list is left as it was; only the log and the loading dismissal
                // happen.
                showLog(msg);
                MyCompanyActivity.this.dismiss();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my__employees_;
    }

    @Override
    public void loadData() {
        // Fetches the area list into the city popup, marking CustomAppication.selectCity; failures
        // are ignored, and this method does not open the popup.
        HttpServiceApi.getInstance().chooseArea().compose(bindToLifecycle()).safeSubscribe(new BaseObserver<Object>() {
            @Override
            public void _onNext(Object entity) {
                cityPop.setData(entity, CustomAppication.selectCity);
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

    /**
     * 获取附近推荐的公司
     */
    private void loadNearbyCompanies() {
        showLoading("加载中....");
        HttpServiceApi.getInstance().companySearch(nowName,vendor)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<companySearch>() {
                    @Override
                    public void _onNext(companySearch entity) {
                        nearByList = entity.list;
                        if (null != nearByList) {
                            if (!nearByList.isEmpty()) {
                                adapter.setNewData(nearByList);
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd(true);
                            }
                        }
                        showLog("");
                        MyCompanyActivity.this.dismiss();
                    }

                    @Override
                    public void _onError(String msg) {
                        showLog("");
                        MyCompanyActivity.this.dismiss();
                    }
                });
    }

    /**
     * 加载筛选选项
     */
    private void loadScreenOptions() {
        showLoading("加载中...");
        // The two option sets, "2" and then "3", are fetched one after the other, and the popup
        // gets both only when the second arrives. A failure in either shows its message and hides
        // the loading dialog without opening the popup.
        HttpServiceApi.getInstance().selectOptions("2").compose(bindToLifecycle()).safeSubscribe(new BaseObserver<List<SelectOptionsEntity>>() {
            @Override
            public void _onNext(final List<SelectOptionsEntity> entity) {
                HttpServiceApi.getInstance().selectOptions("3").compose(bindToLifecycle()).safeSubscribe(new BaseObserver<List<SelectOptionsEntity>>() {
                    @Override
                    public void _onNext(List<SelectOptionsEntity> entity2) {
                        screenTypePop.setData(entity, entity2);
                        dismiss();
                        screenTypePop.showPop();
                    }

                    @Override
                    public void _onError(String msg) {
                        ToastUtil.show(msg);
                        dismiss();
                    }
                });

            }

            @Override
            public void _onError(String msg) {
                ToastUtil.show(msg);
                dismiss();
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_location_address, R.id.tv_screen_type, R.id.llayout_change_company_map,R.id.text_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_location_address://搜索城市
                // Without popup data this tap only fetches it through loadData, which does not
                // open the popup.
                if (cityPop.isInitdata())
                    cityPop.display();
                else loadData();
                break;
            case R.id.tv_screen_type://筛选
                // Without data the options are fetched first, and loadScreenOptions opens the
                // popup once both lists arrive.
                if (screenTypePop.isInitData())
                    screenTypePop.showPop();
                else
                    loadScreenOptions();
                break;
            case R.id.text_search:
                // Unlike the keyboard action, this button searches even when the box is empty.
                pageNum = 1;
                searchCompany(nowName, etSearchCompany.getText().toString(), workTypeId, companyTypeId, pageNum);
                break;
            case R.id.llayout_change_company_map://地图
                // The home screen index is switched first, then the current rows are posted for
                // the map, and this screen closes.
                companyList = adapter.getData();
                EventBus.getDefault().post(0, "CHANGE_HOME_INDEX");
                EventBus.getDefault().post(companyList, "SEARCH_RESULT_COMPANY");
                finish();
                break;
        }
    }
}
