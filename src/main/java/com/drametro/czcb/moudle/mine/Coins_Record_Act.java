/*
 * Shows the user's 服务豆 records as a paged list grouped under month headers. loadData fetches page
 * pageNum and appends it to coinDetailList, starting a fresh list on page 1. initData then
 * rebuilds the full header-and-entry list from everything loaded so far and hands it to the
 * adapter. Pull-to-refresh sets pageNum to 1. Load-more increments it. A page with fewer than 10
 * entries ends load-more.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.CoinRecordAdapter;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.CoinDetailsEntity;
import com.drametro.czcb.moudle.bean.MyCoinDetailsFakeEntity;
import com.drametro.czcb.moudle.bean.MySectionCoinEntity;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Coins_Record_Act extends BaseRefeshAndLoadActivity {
    /**
     * Created in getAdapter over the initial sectionItems. Each load then replaces its data
     * through setNewData.
     */
    private CoinRecordAdapter coinAdapter;
    /**
     * Flat list the adapter shows: a header entry for each month, followed by that month's
     * records.
     */
    private List<MySectionCoinEntity> sectionItems = new ArrayList<>();

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;

    @Override
    public int getLayout() {
        return R.layout.activity_coins__record_;
    }

    @Override
    public void initDatas() {

    }


    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("服务豆记录");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers esvMain with the base class. The loading(), empty(), content() and error()
        // calls in this file then switch which state it shows.
        setEasyStatusView(esvMain);
        loading();
    }

    @Override
    public void loadData() {
        HttpServiceApi.getInstance().coinDetails(pageNum).compose(this.<BaseListEntity<CoinDetailsEntity>>bindToLifecycle())
                .safeSubscribe(new BaseObserver<BaseListEntity<CoinDetailsEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<CoinDetailsEntity> response) {
                        // Page 1 (first load or refresh) drops every earlier page and stops the
                        // refresh spinner if it is running.
                        if (pageNum == 1) {
                            coinDetailList = new ArrayList<>();
                            if (ptrLayout.isRefreshing()) {
                                ptrLayout.refreshComplete();
                            }
                        }
                        coinDetailList.addAll(response.list);
                        // The whole section list is rebuilt from all loaded pages instead of
                        // appended to, so a month split across pages ends under one header. For
                        // example, March records at the end of page 1 and the start of page 2
                        // share a single March header.
                        initData(coinDetailList);
                        coinAdapter.loadMoreComplete();
                        // Treats 10 as the page size. A page of 7 entries ends load-more. A last
                        // page of exactly 10 needs one more request, which returns fewer and then
                        // ends it.
                        if (response.list.size() < 10) {
                            coinAdapter.loadMoreEnd();
                        }
                        // The adapter data includes headers, but a header exists only when its
                        // month has records, so the list is empty only when no records were
                        // loaded.
                        if (coinAdapter.getData().isEmpty()) {
                            empty();
                        } else {
                            content();
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        printLog(errorMsg);
                        // The spinner is also stopped on failure, so a failed refresh does not
                        // leave it showing.
                        if (ptrLayout.isRefreshing()) {
                            ptrLayout.refreshComplete();
                        }
                        error(errorMsg);
                    }
                });
    }

    /**
     * All records loaded across pages. It is reset only when page 1 arrives.
     */
    List<CoinDetailsEntity> coinDetailList = new ArrayList<>();

    /**
     * Turns each record's created string into a month label via Long.parseLong, which throws on a
     * value that is not numeric. The LinkedHashSet drops repeated labels and keeps them in
     * first-seen order.
     */
    public void initData(List<CoinDetailsEntity> coinDetailList) {
        Set<String> months = new LinkedHashSet<>();
        for (int i = 0; i < coinDetailList.size(); i++) {
            String time = DateUtils.timeStampYyM(Long.parseLong(coinDetailList.get(i).created));
            months.add(time);


        }

        List<MyCoinDetailsFakeEntity> fakeEntitie = new ArrayList<>();
        // Sections follow the server's order of months. Entries inside a section keep their
        // order from the accumulated list.
        List<String> times = new ArrayList<>(months);
        printLog(" time "+times.toString());

        // For each month, scans every record and recomputes its label to collect the matches, so
        // the cost grows with months times records.
        for (int i = 0; i < times.size(); i++) {
            MyCoinDetailsFakeEntity fakeEntity = new MyCoinDetailsFakeEntity();
            fakeEntity.time = times.get(i);
            fakeEntity.list = new ArrayList<>();
            for (int j = 0; j < coinDetailList.size(); j++) {
                String fakeTime = DateUtils.timeStampYyM(Long.parseLong(coinDetailList.get(j).created));
                printLog("fakeTime = "+fakeTime);
                printLog("Time = "+times.get(i));
                if (fakeTime.equals(times.get(i))) {
                    fakeEntity.list.add(coinDetailList.get(j));
                }
            }
            fakeEntitie.add(fakeEntity);
        }
        printLog(fakeEntitie.toString());
        sectionItems = new ArrayList<>();
        for (int i = 0; i < fakeEntitie.size(); i++) {
            // The (true, label) constructor makes a header row; the single-argument constructor
            // below makes a record row.
            sectionItems.add(new MySectionCoinEntity(true, fakeEntitie.get(i).time));
            for (int j = 0; j < fakeEntitie.get(i).list.size(); j++) {

                sectionItems.add(new MySectionCoinEntity(fakeEntitie.get(i).list.get(j)));
            }
        }
        coinAdapter.setNewData(sectionItems);

    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // Builds the adapter the base activity installs. It keeps a reference so the load handlers
        // can update and close load-more on it.
        coinAdapter = new CoinRecordAdapter(sectionItems);
        return coinAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page. _onNext appends its records to the ones already loaded.
        pageNum++;
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Goes back to page 1, which makes _onNext discard the accumulated records.
        pageNum = 1;
        loadData();
    }
}
