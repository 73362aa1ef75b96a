/*
 * Shows the company's remaining and used phone-coupon counts and a paged, pull-to-refresh list of
 * recharge records, all fetched by queryCompanyPhoneNum. Each response body is turned to text and
 * parsed with Gson into PhoneNun, which carries both counters and the page's records. onResume and
 * onRefreshBegin load page 0, which replaces the list, and onLoadMoreRequested appends the next
 * page until one holds fewer than ten records. The title bar's right text opens
 * RechargePhoneActivity, and the underlined tv_yongtu text opens PurposeActivity.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.moudle.bean.PhoneNun;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPhoneCouponActivity extends BaseRefeshAndLoadActivity {

    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;

    @BindView(R.id.esv_main)
    EasyStatusView esvMain;

    @BindView(R.id.titleBar)
    TitleBarView titleBar;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.remainPhoneNum)
    TextView remainPhoneNum;

    @BindView(R.id.usedPhoneNum)
    TextView usedPhoneNum;

    /**
     * Zero-based page counter. It is reset to 0 on resume and refresh, advanced by one on
     * load-more and stepped back when that load fails.
     */
    private int pageIndex = 0;

    /**
     * Built in getAdapter and used by loadPhoneRecords, so it must exist before a response
     * arrives.
     */
    private BaseQuickAdapter<PhoneNun.PhoneRechargeBean, BaseViewHolder> phoneCouponAdapter;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("我的电话券");
        titleBar.setRightText("充值").setOnRightTextClickListener(view -> openRecharge(view));
    }

    /**
     * 进入充值页面
     */
    private void openRecharge(View view) {
        startActivity(new Intent(this, RechargePhoneActivity.class));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        phoneCouponAdapter = new BaseQuickAdapter<PhoneNun.PhoneRechargeBean, BaseViewHolder>(R.layout.item_my_phone_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, PhoneNun.PhoneRechargeBean item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder helper, PhoneNun.PhoneRechargeBean phoneBean){
                helper.setText(R.id.item_msg,phoneBean.getPhoneNum() +"电话券");
                helper.setText(R.id.item_time,"充值时间： " +phoneBean.getCreateTime());
                //    1: 微信，2：支付宝，3：子账号转入
                switch (phoneBean.getPhoneType()){
                    case "1":   //微信
                        helper.setText(R.id.item_type,"微信支付").setBackgroundColor(R.id.item_type,getResources().getColor(R.color.weixing));
                        break;
                    case "2":   //支付宝
                        helper.setText(R.id.item_type,"支付宝支付").setBackgroundColor(R.id.item_type,getResources().getColor(R.color.zfb));
                        break;
                    case "3":   //子账号转入
                        helper.setText(R.id.item_type,"子账号转入").setBackgroundColor(R.id.item_type,getResources().getColor(R.color.viewfinder_laser));
                        break;
                }
            }
        };
        return phoneCouponAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        // Each return to the foreground reloads page 0, for example after coming back from the
        // recharge page, so new records and counters show.
        loadPhoneRecords(0);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadPhoneRecords(pageIndex);
    }

    private void loadPhoneRecords(final int page) {

        HttpServiceApi.getInstance().queryCompanyPhoneNum(page + "")
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<Object>() {
                    @Override
                    public void _onNext(Object data) {
                        // An empty body ends handling here, before the counters, the list, the
                        // refresh indicator or the load-more state are touched.
                        if (TextUtils.isEmpty(data.toString())){
                            return;
                        }

                        // The body's string form is parsed as JSON, and text that is not valid
                        // JSON for PhoneNun makes Gson throw.
                        PhoneNun phoneNun = new Gson().fromJson(data.toString(), PhoneNun.class);

                        // The counters are set from every page, so a load-more also updates them.
                        remainPhoneNum.setText(phoneNun.getRemainPhoneNum());
                        usedPhoneNum.setText(phoneNun.getUsedPhoneNum());

                        if(ptr_layout.isRefreshing()){
                            ptr_layout.refreshComplete();
                        }

                        // Page 0 replaces the records so a refresh or resume does not duplicate
                        // them, and later pages are appended.
                        if (page == 0){
                            phoneCouponAdapter.replaceData(phoneNun.getPhoneRecharge());
                        }else {
                            phoneCouponAdapter.addData(phoneNun.getPhoneRecharge());
                        }

                        // Ten records count as a full page: 10 keep load-more enabled, while 4 or
                        // 0 end it, so a total that is a multiple of ten costs one extra, empty
                        // request.
                        if (phoneNun.getPhoneRecharge().size() == 10){
                            phoneCouponAdapter.loadMoreComplete();
                        }else{
                            phoneCouponAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(ptr_layout.isRefreshing()){
                            ptr_layout.refreshComplete();
                        }

                        // A failed load-more steps the page back, so its retry asks for the same
                        // page.
                        if (page > 0){
                            pageIndex--;
                        }
                        // Called on every failure, page 0 included, so the load-more footer shows
                        // its failed state.
                        phoneCouponAdapter.loadMoreFail();
                        showMessage(msg);
                    }
                });
    }

    @BindView(R.id.tv_yongtu)
    TextView yontu;

    @Override
    public void initView(Bundle savedInstanceState) {
        // setFlags replaces the paint's whole flag set with only the underline flag.
        yontu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        yontu.setOnClickListener(view -> openPurpose(view));
    }

    /**
     * 进入用途页面
     */
    private void openPurpose(View view) {
        startActivity(new Intent(this, PurposeActivity.class));
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh restarts paging just as onResume does.
        pageIndex = 0;
        loadPhoneRecords(pageIndex);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_phone_coupon;
    }

    @Override
    public void initDatas() {

    }
}
