/*
 * Shows a paged list of the current user's worker history records, split into two tabs: service
 * records (type 1) and resignation records (type 2). Tab changes, pull-to-refresh and load-more
 * each set pageIndex and reach loadWorkerHistory through loadData and loadRecordsByType.
 * loadWorkerHistory queries the server with the user id from LocationHelper and merges each page
 * into the single adapter built in getAdapter. recordType is state shared by loading and display:
 * row binding reads it to show or hide the resignation views, and item clicks pass it to the
 * detail screen.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.WorkerHistory;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkerRecordListActivity extends BaseRefeshAndLoadActivity {
    String pageTitle;
    @BindView(R.id.ygjl_tll)
    SegmentTabLayout ygtl;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.ygjl_tv_datechoose)
    TextView tv_data;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    /**
     * The order must match the positions handled in onTabSelect: position 0 is service records and
     * position 1 is resignation records.
     */
    private String[] tabTitles = new String[]{"服务记录", "离职记录"};
    /**
     * Indexed directly by item.serviceLevel, so levels 0 to 3 map to these four labels; for
     * example, level 2 shows "二级服务".
     */
    private String[] serviceLevels = new String[]{"无服务","一级服务","二级服务","三级服务"};

    private BaseQuickAdapter<WorkerHistory, BaseViewHolder> adapter;
    private BaseQuickAdapter<WorkerHistory, BaseViewHolder> secondAdapter;

    /**
     * 1 selects service records and 2 selects resignation records. It starts at 1 to match the
     * first tab, and is read again whenever a row is bound or clicked.
     */
    private int recordType = 1;
    /**
     * Empty until the first response, after which it refers to the adapter's data.
     */
    private List<WorkerHistory> workerHistoryList = new ArrayList<>();
    private String workerName;
    /**
     * These per-row fields are overwritten by every bound row, so they only ever hold the values
     * of the row bound most recently.
     */
    private String workStatus;
    private String idCardNo;
    private String workTypeName;
    private String serviceLevelText;

    /**
     * Builds an intent with no extras, so the record list always comes from the stored user id.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, WorkerRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("员工记录");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setEasyStatusView(esvMain);
        // The date label shows the current month, formatted by DateUtils.timeStampYyM.
        tv_data.setText(DateUtils.timeStampYyM(System.currentTimeMillis()));
        ygtl.setTabData(tabTitles);
        ygtl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 maps to type 1 and tab 1 maps to type 2, each from its first page. Any other
                // position leaves the type unchanged and loads nothing.
                pageIndex = 0;
                switch (position) {
                    case 0:
                        recordType = 1;
                        loadRecordsByType(recordType);
                        break;
                    case 1:
                        recordType = 2;
                        loadRecordsByType(recordType);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initDatas() {
        // adapter is assigned only inside getAdapter, so getAdapter must have run before this
        // point.
        rvContent.setAdapter(adapter);
    }

    /**
     * Converts the numeric type into the string argument the query expects. Any value other than 1
     * or 2 sends no request.
     */
    private void loadRecordsByType(int recordType) {
        switch (recordType) {
            case 1:
                loadWorkerHistory("1");
                break;
            case 2:
                loadWorkerHistory("2");
                break;
        }
    }

    @Override
    public void loadData() {
        loadRecordsByType(recordType);
    }

    /**
     * 查询服务记录1,离职记录2的员工记录
     */
    private void loadWorkerHistory(String type) {
        try {
            // Clears any footer before each request. Any exception is ignored so that the request
            // still goes out.
            adapter.removeAllFooterView();
        } catch (Exception e) {

        }
        // bindToLifecycle ties the request to the activity's lifecycle.
        HttpServiceApi.getInstance()
                .queryWorkerHistory(type, LocationHelper.getInstence(this).userId(), pageIndex)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<List<WorkerHistory>>() {
                    @Override
                    public void _onNext(List<WorkerHistory> workerHistories) {
                        // Page 0 replaces the shown rows, later pages are appended.
                        // workerHistoryList is the adapter's own list, because item clicks index
                        // it by position.
                        workerHistoryList = adapter.getData();
                        // Page 0 is reached from a tab switch or from pull-to-refresh, and only
                        // then is the refresh indicator stopped.
                        if (pageIndex == 0) {
                            adapter.replaceData(workerHistories);
                            if (ptrLayout.isRefreshing()) {
                                ptrLayout.refreshComplete();
                            }
                        } else {
                            adapter.addData(workerHistories);
                            adapter.loadMoreComplete();
                        }
                        // A page shorter than 10 rows is the last one.
                        if (workerHistories.size() < 10) {
                            adapter.loadMoreEnd();
                        }
                        // Empty versus content is decided by the total rows in the adapter, not by
                        // the latest page. An empty page 3 after two full pages still shows
                        // content.
                        if (adapter.getData().isEmpty()) {
                            empty();
                        } else {
                            content();
                        }

                    }

                    @Override
                    public void _onError(String error) {
                        // The server's message is shown through the base error state.
                        showError(error);
                    }
                });


    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new BaseQuickAdapter<WorkerHistory, BaseViewHolder>(R.layout.item_dimission_list) {
            @Override
            protected void convert(BaseViewHolder helper, WorkerHistory item) {
                // Visibility is decided at bind time from the current recordType, so rows bound
                // after a tab switch follow the new tab.
                if (recordType == 1) {
                    helper.setVisible(R.id.item_dismission_disline, false);
                    helper.setVisible(R.id.item_dismission_hasdismission, false);
                } else if (recordType == 2) {
                    helper.setVisible(R.id.item_dismission_disline, true);
                    helper.setVisible(R.id.item_dismission_hasdismission, true);
                }

                workerName = item.name;
                workStatus = String.valueOf(item.workStatus);
                idCardNo = item.idCardNo;
                workTypeName = item.workName;
                serviceLevelText = serviceLevels[item.serviceLevel];
                String beginTime = DateUtils.timeStampYMDd(item.oneOrderTime);
                String endTime = null;
                String endTextTime = null;
                // For an associated worker (status "1") the range runs from the first order to the
                // cancel time. A cancelOrderTime of 0 means not cancelled, giving "begin--至今".
                if (workStatus.equals("1")) {
                    long cancelOrderTime = item.cancelOrderTime;
                    if (cancelOrderTime == 0) {
                        endTextTime = "至今";
                    } else {
                        endTextTime =DateUtils.timeStampYMDd(cancelOrderTime);
                    }
                    helper.setText(R.id.item_dismission_protecttime, beginTime + "--" +endTextTime);
                } else if (workStatus.equals("2")) {
                    endTime = DateUtils.timeStampYMDd(item.outWorkTime);
                    helper.setText(R.id.item_dismission_protecttime, beginTime + "--" + endTime);
                }
                // The resignation date is set from outWorkTime for every status; it is only
                // visible when recordType is 2.
                helper.setText(R.id.item_dismission_distime, DateUtils.timeStampToP(item.outWorkTime));
                helper.setText(R.id.item_dismission_servicetype, serviceLevels[item.serviceLevel]);

                helper.setText(R.id.item_dismission_name, item.name);
                helper.setText(R.id.item_dismission_workertype, workTypeName);
                // Builds a line such as "男|35|nation|place". A sex of 1 means male and any other
                // value means female.
                helper.setText(R.id.item_dismission_basicmsg, (item.sex == 1 ? "男|" : "女|") + item.age + "|" + item.nation + "|" + item.nativePlace);
                helper.setText(R.id.item_dismission_hasdismission, workStatus.equals("1") ? "已关联" : "已离职");
                // The avatar loader follows the same sex rule as the text above.
                if (item.sex == 1) {
                    ImageLoader.loadRoundWorkerImgA(item.avatar, (ImageView) helper.getView(R.id.item_dismission_headicon));
                } else {
                    ImageLoader.loadRoundWorkerImgB(item.avatar, (ImageView) helper.getView(R.id.item_dismission_headicon));
                }

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes workerHistoryList, which is the adapter's own data list. The
                // worker id is sent as a string, together with the work name, the service level
                // and the current tab's recordType.
                RecordWorkerDetail.start(context, workerHistoryList.get(position).workerId + "", workerHistoryList.get(position).workName
                        ,workerHistoryList.get(position).serviceLevel,recordType);
            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page and loads it for the current tab. The response appends it
        // because pageIndex is no longer 0.
        pageIndex += 1;
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Restarting at page 0 makes the response replace the list and stop the refresh indicator.
        pageIndex = 0;
        loadData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_service_ygjl;
    }
}
