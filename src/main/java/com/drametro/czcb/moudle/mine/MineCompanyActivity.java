/*
 * Shows the user's companies as a paged list with keyword search and pull-to-refresh on top of
 * BaseRefeshAndLoadActivity, which supplies the page counter and asks this class for its adapter
 * and layout manager. loadData sends the current search text and page, and hands the result to
 * loadMoreData or, on failure, rolls the page back. Each row shows the avatar, name, position,
 * work experience, a grid of supply tags and a distance, and tapping a row opens
 * CompanyDetailsActivity. Search, pull-to-refresh and the "REFRESH_MY_EMPLOYEES" event all restart
 * from page 1.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.MyCompanyEntity;
import com.drametro.czcb.util.DistanceFormatUtil;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineCompanyActivity extends BaseRefeshAndLoadActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    private BaseQuickAdapter<MyCompanyEntity, BaseViewHolder> companyAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {

        return R.layout.activity_mine__employees_;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("我的企业");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setEasyStatusView(esvMain);
        // Shows the loading state of the status view until the first result or error arrives.
        loading();
        etContent.setHint("查找企业");
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        // The search box is read on every load, so load-more and refresh keep whatever filter is
        // typed; an empty box asks for the unfiltered list.
        String searchContent = etContent.getText().toString().trim();
        HttpServiceApi.getInstance().myCompany(searchContent, page)
                .compose(this.<BaseListEntity<MyCompanyEntity>>bindToLifecycle())
                .safeSubscribe(new BaseObserver<BaseListEntity<MyCompanyEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<MyCompanyEntity> result) {
                        // The same page value is passed on so the base class can tell a first page
                        // (replace) from a later one (append).
                        loadMoreData(ptrLayout, companyAdapter, result, page);
                    }

                    // A failed next page gives its number back and offers a retry; a failed first
                    // load, search or refresh ends the pull and shows the error state.
                    @Override
                    public void _onError(String message) {
                        if (page > 1) {
                            // If loading page 3 fails, page goes back to 2, so the next load-more
                            // asks for page 3 again.
                            page--;
                            companyAdapter.loadMoreFail();
                            showTip(message);
                        } else {
                            if (ptrLayout.isRefreshing()) {
                                ptrLayout.refreshComplete();
                            }
                            error(message);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Only the search button rejects empty text; refresh still loads with an empty filter.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("搜索内容不能为空");
            return;
        } else {
            page = 1;
            loadData();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is stored in companyAdapter because loadData's callbacks use it, so the base
        // class must call getAdapter before any load.
        companyAdapter = new BaseQuickAdapter<MyCompanyEntity, BaseViewHolder>(R.layout.item_rec_company) {
            @Override
            protected void convert(BaseViewHolder helper, MyCompanyEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final MyCompanyEntity item) {

                ImageLoader.loadRectCircleRadImg(item.avatar, helper.<ImageView>getView(R.id.iv_address_icon), 3);
                helper.setText(R.id.tv_title, item.name)
                        .setText(R.id.tv_company_location, item.position)
                        .setText(R.id.tv_work_exp, item.workexp);
                // The separator is shown only when there is a work-experience value to separate.
                if (TextUtils.isEmpty(item.workexp)) {
                    helper.setVisible(R.id.view_spilt, false);
                } else {
                    helper.setVisible(R.id.view_spilt, true);
                }
                RecyclerView rvOthers = helper.getView(R.id.rv_others);
                // Each bind gives the nested list a new four-column grid layout manager.
                rvOthers.setLayoutManager(new GridLayoutManager(mContext, 4));
                if (!TextUtils.isEmpty(item.supply)) {
                    rvOthers.setVisibility(View.VISIBLE);
                    // A supply value of "a,b,c" gives three tag cells; an empty value hides the
                    // grid.
                    String[] others = item.supply.split(",");
                    BaseQuickAdapter<String, BaseViewHolder> othersAdapter =
                            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_others, Arrays.asList(others)) {
                                @Override
                                protected void convert(BaseViewHolder helper, String item) {
                                    bindOtherItem(helper, item);
                                }

                                protected void bindOtherItem(BaseViewHolder helper, String item) {
                                    helper.setText(R.id.tv_com_others, item);
                                }
                            };
                    rvOthers.setAdapter(othersAdapter);
                } else {
                    rvOthers.setVisibility(View.GONE);
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CompanyDetailsActivity.start(mContext, item.id, "");
                    }
                });
                // coordinate is "longitude,latitude"
                try {
                    // The distance from here is measured before it is shown; without a coordinate
                    // the server's distance is shown.
                    if (!TextUtils.isEmpty(item.coordinate)) {
                        String coorStr[] = item.coordinate.split(",");
                        // The stored order is longitude then latitude while LatLng takes latitude
                        // first, hence index 1 before index 0.
                        LatLng endPoint = new LatLng(Double.parseDouble(coorStr[1]), Double.parseDouble(coorStr[0]));
                        // The computed value overwrites item.distance, so the row shows the
                        // distance from CustomAppication.location; if parsing or the calculation
                        // throws, the existing distance stays.
                        item.distance = Double.valueOf(DistanceFormatUtil.doubleToString(AMapUtils.calculateLineDistance(CustomAppication.location, endPoint)));
                    }
                } catch (Exception e) {

                }
                // Above 1000 m the value is divided by 1000 and formatted by DistanceFormatUtil
                // with "km"; otherwise the raw double is printed, so 850 shows as "距你850.0米".
                helper.setText(R.id.tv_cpmpany_dis, "距你" + (item.distance > 1000.0 ?
                        DistanceFormatUtil.killling(DistanceFormatUtil.oneToString((item.distance / 1000.0))) + "km" : item.distance + "米"));

            }
        };
        return companyAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before loading; the error path in loadData lowers it again if that
        // page fails.
        page++;
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh starts over from the first page with the current search text.
        page = 1;
        loadData();
    }

    /**
     * Any post with this tag reloads page 1 on the main thread; the string payload itself is not
     * used.
     */
    @Subscriber(tag = "REFRESH_MY_EMPLOYEES", mode = ThreadMode.MAIN)
    public void refresh(String t) {
        page = 1;
        loadData();
    }
}
