/*
 * Lists past workers in a pull-to-refresh RecyclerView and opens a worker's detail on tap.
 * getAdapter and getLayoutManager hand the base class its list parts. onRefreshBegin sets page to
 * 1 and onLoadMoreRequested increments it, and each then calls loadData. loadData fetches the
 * whole list in one request, replaces the adapter data and marks loading as ended. It also
 * switches the status view between loading, empty, content and error.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.HistoryWorkerAdapter;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.HistoryWorker;
import com.drametro.czcb.moudle.service.RecordWorkerDetail;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class History_Employees_Act extends BaseRefeshAndLoadActivity {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    /**
     * Created in getAdapter over the initial workers list. loadData and initData call it without a
     * null check, so getAdapter must have run first.
     */
    private HistoryWorkerAdapter workerAdapter;
    /**
     * Item clicks index into this list by adapter position. It is reassigned to each response's
     * list before setNewData, so both hold the same entries.
     */
    List<HistoryWorker.SwaList> workers = new ArrayList<>();

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("历史员工");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_history__employees_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The status view is registered before loading(), and the later empty, content and error
        // calls also act on it.
        setEasyStatusView(esvMain);
        loading();
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void loadData() {
        HttpServiceApi.getInstance().queryHistoryWorker()
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<HistoryWorker>() {
                    @Override
                    public void _onNext(HistoryWorker worker) {
                        dismissLoading("");
                        // page is 1 on the first load and after onRefreshBegin, and only then is a
                        // running pull-to-refresh closed.
                        if (page == 1) {
                            workers = new ArrayList<>();
                            if (ptrLayout.isRefreshing()) {
                                ptrLayout.refreshComplete();
                            }
                        }
                        // The response list replaces workers on every page, so the adapter and the
                        // click handler see the same list.
                        workers = worker.list;
                        initData(workers);
                        workerAdapter.loadMoreComplete();
                        // The list comes whole (queryHistoryWorker has no page), so there is no
                        // more to load.
                        workerAdapter.loadMoreEnd();
                        // This checks the adapter's data, which is the list just passed to
                        // setNewData, so an empty response shows the empty state.
                        if (workerAdapter.getData().isEmpty()) {
                            empty();
                        } else {
                            content();
                        }
                    }

                    // A failure ends the pull and shows the error state.
                    @Override
                    public void _onError(String s) {
                        if (ptrLayout.isRefreshing()) {
                            ptrLayout.refreshComplete();
                        }
                        error(s);
                    }
                });
    }

    public void initData(List<HistoryWorker.SwaList> list) {
        // The listener is set again on every response, and each call replaces the previous
        // listener.
        workerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is read from workers. workerId becomes a String by
                // concatenation with "", and the constant 2 is passed as the last argument.
                RecordWorkerDetail.start(context,workers.get(position).workerId+"",workers.get(position).workName,workers.get(position).serviceLevel,2);
            }
        });
        workerAdapter.setNewData(list);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        workerAdapter = new HistoryWorkerAdapter(workers);
        return workerAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting page back to 1 makes loadData treat the response as a fresh first page and close
        // the refresh indicator.
        page = 1;
        loadData();
    }
}
