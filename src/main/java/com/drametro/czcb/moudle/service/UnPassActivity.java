/*
 * Shows a searchable, paged list of workers whose audit failed. `queryWorkers` requests the page
 * held in `page` for the current `keyword` and fills the adapter. The search button, emptying the
 * search box and pull-to-refresh reset paging to 0, while `onLoadMoreRequested` advances it;
 * `loadData` clears the keyword and keeps `page`. Tapping a row opens RecordWorkerDetail for that
 * worker. `page` and `keyword` are shared state, read by `queryWorkers` when each request is made.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.WorkerHistory;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnPassActivity extends BaseRefeshAndLoadActivity {
    @BindView(R.id.service_unpass_search)
    TextView btnSearch;
    @BindView(R.id.search)
    EditText searchContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    /**
     * These four are overwritten in `convert` for every row bound, so they hold the values of
     * whichever row was bound last.
     */
    String workerIdText;    //工人id
    int serviceLevel;   //服务等级
    String workStatus;  //工种状态
    String workName;    //  工种名称

    private BaseQuickAdapter<WorkerHistory, BaseViewHolder> adapter;

    /**
     * Sent with every query; `loadData` and emptying the search box reset it to "".
     */
    String keyword = "";

    /**
     * Replaced by the result of a page-0 query only; rows from later pages are added to the
     * adapter, not here.
     */
    public List<WorkerHistory> workers = new ArrayList<>();
    String subtitle;
    String extraText;

    public static void start(Context context) {
        Intent intent = new Intent(context, UnPassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The `adapter` field is set only here, and `initDatas` and `queryWorkers` both use it, so
        // this must run before either.
        adapter = new BaseQuickAdapter<WorkerHistory, BaseViewHolder>(R.layout.item_unpass) {
            @Override
            protected void convert(BaseViewHolder helper, WorkerHistory item) {
                serviceLevel = item.serviceLevel;
                workStatus = String.valueOf(item.workStatus);
                workName = item.workName;
                workerIdText = String.valueOf(item.workerId);
                helper.setText(R.id.item_unpass_name, item.name);
                helper.setText(R.id.item_unpass_basicmsg, item.idCardNo);
                helper.setText(R.id.item_unpass_workertype, workName);
                helper.setText(R.id.item_unpass_reason, item.reason);
                // A sex of 1 uses image A (man) and any other value image B (woman).
                if (item.sex == 1) {
                    ImageLoader.loadRoundWorkerImgA(item.avatar, (ImageView) helper.getView(R.id.item_unpass_headicon));
                } else {
                    ImageLoader.loadRoundWorkerImgB(item.avatar, (ImageView) helper.getView(R.id.item_unpass_headicon));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // `getItem` may return null for a position outside the data, hence the guard.
                WorkerHistory item = (WorkerHistory) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The detail screen is opened with the worker id as a string, its work name and
                // its service level.
                RecordWorkerDetail.start(context, String.valueOf(item.workerId), item.workName, item.serviceLevel);
            }
        });
        return adapter;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("审核不通过");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @OnClick(R.id.service_unpass_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_unpass_search:
                // The keyword is taken when the button is tapped, and paging restarts at 0 so the
                // results replace the list.
                keyword = searchContent.getText().toString();
                page = 0;
                queryWorkers();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; `_onError` lowers it again if the request fails.
        page++;
        queryWorkers();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        page = 0;
        setEasyStatusView(esvMain);
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box reloads the full list from page 0 at once, without a tap on
                // search.
                if (TextUtils.isEmpty(s)){
                    keyword="";
                    page = 0;
                    queryWorkers();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        rvContent.setAdapter(adapter);
    }

    private void queryWorkers() {
        try {
            // Any exception from removing footers is ignored so that the query is still sent.
            adapter.removeAllFooterView();
        } catch (Exception e) {
        }
        HttpServiceApi.getInstance().queryAuditFailWorker(keyword, page)
                .compose(this.<List<WorkerHistory>>bindToLifecycle())
                .safeSubscribe(new MainObserver<List<WorkerHistory>>() {
                    @Override
                    public void _onNext(List<WorkerHistory> result) {
                        // Page 0 replaces the data and ends the refresh; a later page is
                        // appended. A page shorter than 10 rows is the last one, so load-more is
                        // closed after it.
                        if (page == 0) {
                            workers = result;
                            adapter.replaceData(result);
                            if (ptrLayout.isRefreshing()) {
                                ptrLayout.refreshComplete();
                            }
                        } else {
                            adapter.addData(result);
                            adapter.loadMoreComplete();
                        }
                        if (result.size() < 10) {
                            adapter.loadMoreEnd();
                        }

                        // The empty or content state is chosen from all rows now in the adapter,
                        // not just this page, so an empty later page keeps the list shown.
                        if (adapter.getData().isEmpty()) {
                            empty();
                        } else {
                            content();
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if (ptrLayout.isRefreshing()) {
                            ptrLayout.refreshComplete();
                        }
                        // A failed next page is asked for again when its row is tapped.
                        if (page > 0) {
                            page--;
                        }
                        // `loadMoreFail` is called even when page 0 fails.
                        adapter.loadMoreFail();
                        showError(message);
                    }
                });
    }

    @Override
    public void loadData() {
        // `page` is not reset here; it relies on the 0 set in `initView` or by the last reset.
        keyword = "";
        queryWorkers();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh starts paging again from page 0, with the search keyword kept.
        page = 0;
        queryWorkers();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_service_unpass;
    }
}
