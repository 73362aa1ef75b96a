/*
 * Shows the paged list of workers waiting for review and keeps it in step with a search keyword.
 * Every reload path sets page to 0 before calling loadAuditingWorkers: onResume, pull-to-refresh,
 * the search button and emptying the search box. Load-more increments page instead. The response
 * handler then replaces the adapter's rows on page 0 and appends them on later pages.
 * searchKeyword and page are the shared state each request reads. Tapping a row opens
 * RecordWorkerDetail, and the title bar's right text opens UnPassActivity.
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
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.WorkerHistory;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WaitPassActivity extends BaseRefeshAndLoadActivity {
    @BindView(R.id.search)
    EditText searchContent;
    @BindView(R.id.service_waitaudit_search)
    TextView btnSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;

    /**
     * Created in getAdapter and attached to rvContent in initDatas, so getAdapter must have run
     * before initDatas or the list gets a null adapter.
     */
    private BaseQuickAdapter<WorkerHistory, BaseViewHolder> workerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, WaitPassActivity.class);
        context.startActivity(intent);
    }

    /**
     * Indexed directly by WorkerHistory.serviceLevel, so only levels 0 to 3 are valid; level 2
     * shows the third entry, and 4 throws ArrayIndexOutOfBoundsException.
     */
    private String[] serviceLevelNames = {"无服务", "一级服务", "二级服务", "三级服务"};
    String currentFilterText;
    String previousSearchText;
    String searchKeyword = "";
    /**
     * serviceLevelName and workName are rewritten by convert for every bound row, so after binding
     * they hold only the last row's values.
     */
    String serviceLevelName;
    String workName;
    String selectedWorkType;
    public List<WorkerHistory> workerList = new ArrayList<>();

    /**
     * Empty until the first response; loadAuditingWorkers then sets it to the adapter's getData()
     * before changing the rows.
     */
    private List<WorkerHistory> workers = new ArrayList<>();

    @Override
    public BaseQuickAdapter getAdapter() {
        workerAdapter = new BaseQuickAdapter<WorkerHistory, BaseViewHolder>(R.layout.item_daishenhe) {


            @Override
            protected void convert(BaseViewHolder baseViewHolder, WorkerHistory workerHistory) {
                serviceLevelName = serviceLevelNames[workerHistory.serviceLevel];
                workName = workerHistory.workName;
                baseViewHolder.setText(R.id.item_examine_name, workerHistory.name);
                baseViewHolder.setText(R.id.item_examine_basicmsg, workerHistory.idCardno);
                baseViewHolder.setText(R.id.item_examine_workertype, workName);
                baseViewHolder.setText(R.id.item_examine_servicetype, serviceLevelName);
                // Sex 1 uses the man's avatar loader and every other value the woman's.
                if (workerHistory.sex == 1) {
                    ImageLoader.loadRoundWorkerImgA(workerHistory.avatar, (ImageView) baseViewHolder.getView(R.id.item_examine_headicon));
                } else {
                    ImageLoader.loadRoundWorkerImgB(workerHistory.avatar, (ImageView) baseViewHolder.getView(R.id.item_examine_headicon));
                }
            }
        };
        workerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads from workers, the adapter's own list of every page loaded. workerId becomes
                // a String by concatenation.
                RecordWorkerDetail.start(mContext, workers.get(position).workerId + "", workers.get(position).workName, workers.get(position).serviceLevel);
            }
        });
        return workerAdapter;
    }

    @Override
    protected void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("待审核");
        mTitleBar.setRightText("审核不通过");
        mTitleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnPassActivity.start(mContext);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_service_waitexamine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setEasyStatusView(esvMain);
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // last character deleted: reload the unfiltered list
                if (TextUtils.isEmpty(charSequence) && start == 0 && before == 1 && count == 0) {
                    searchKeyword = "";
                    page = 0;
                    loadAuditingWorkers();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {

                }

            }
        });
    }

    @Override
    public void initDatas() {
        rvContent.setAdapter(workerAdapter);
    }

    @Override
    public void loadData() {
    }

    /**
     * Runs on every return to the foreground, so the list restarts at the unfiltered first page
     * even if the search box still shows text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        searchKeyword = "";
        page = 0;
        loadAuditingWorkers();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 0;
        loadAuditingWorkers();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, so loadAuditingWorkers appends because page is no
        // longer 0.
        page++;
        loadAuditingWorkers();
    }


    @OnClick(R.id.service_waitaudit_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_waitaudit_search:
                // An empty box searches with an empty keyword; the text is not trimmed.
                searchKeyword = searchContent.getText().toString();
                page = 0;
                loadAuditingWorkers();
                break;
        }
    }

    /**
     * Requests one page for the current searchKeyword and page; bindToLifecycle ties the
     * subscription to this activity's lifecycle, so the response is dropped once that lifecycle
     * ends.
     */
    private void loadAuditingWorkers() {
        HttpServiceApi.getInstance().queryAuditingWorker(searchKeyword, page).compose(bindToLifecycle()).safeSubscribe(new MainObserver<List<WorkerHistory>>() {
            @Override
            public void _onNext(List<WorkerHistory> workerHistories) {
                workers = workerAdapter.getData();
                // Page 0 replaces the rows, and any later page appends and ends the load-more
                // spinner. For example, page 0 with 7 rows shows those 7, then the size check
                // below calls loadMoreEnd.
                if (page == 0) {
                    workerAdapter.replaceData(workerHistories);
                } else {
                    workerAdapter.addData(workerHistories);
                    workerAdapter.loadMoreComplete();
                }
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
                // A page shorter than 10 rows is the last one, so the adapter stops asking for more.
                if (workerHistories.size() < 10) {
                    workerAdapter.loadMoreEnd();
                }
                // Checked after merging, so an empty later page still shows content when earlier
                // pages have rows; only a list that is empty overall shows the empty state.
                if (workerAdapter.getData().isEmpty()) {
                    empty();
                } else {
                    content();
                }
            }

            @Override
            public void _onError(String msg) {
                showMessage(msg);
            }
        });
    }
}
