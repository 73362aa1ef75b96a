/*
 * Lists recruitment posts page by page under month headers, with pull-to-refresh and load-more.
 * loadData requests the current page and adds the records to recruitItems. initData then groups
 * them by month and flattens the groups into header and entry rows, which replace the adapter's
 * data. Refresh, the REFRESH_REC_DATA event and load-more only set page and call loadData, so page
 * alone decides whether a response resets the list or appends to it.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.JobInfoAdapter;
import com.drametro.czcb.bean.MultipleItem_Info_1;
import com.drametro.czcb.bean.MultipleItem_Info_2;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.MyRecFakeEntity;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Info_Manager_Act extends BaseRefeshAndLoadActivity {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;


    /**
     * This list only gives the adapter its starting data, which is empty. initData later replaces
     * it with displayItems.
     */
    private List<MultipleItem_Info_1> items = new ArrayList<>();
    private JobInfoAdapter adapter;

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("信息管理");
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setEasyStatusView(esvMain);
        // Shows the loading state until the first response switches to content, empty or error.
        loading();
    }

    /**
     * Holds every record received since the last page-1 response. initData regroups this whole
     * list each time, not only the newest page.
     */
    List<MultipleItem_Info_2> recruitItems = new ArrayList<>();


    @Override
    public void loadData() {
        HttpServiceApi.getInstance()
                .recruitmentList(page)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<BaseListEntity<MultipleItem_Info_2>>() {
                    @Override
                    public void _onNext(BaseListEntity<MultipleItem_Info_2> mRecruitmentEntity) {
                        // A page-1 answer, whether from the first load, a pull or the event,
                        // starts a fresh list and ends any pull that is still running.
                        if (page == 1) {
                            recruitItems = new ArrayList<>();
                            if (ptrLayout.isRefreshing()) {
                                ptrLayout.refreshComplete();
                            }
                        }
                        // keep earlier pages when loading more
                        recruitItems.addAll(mRecruitmentEntity.list);
                        initData(recruitItems);

                        adapter.loadMoreComplete();
                        // A page with fewer than 10 records counts as the last one. For example, 7
                        // records stop further load-more, while exactly 10 leave it open, and an
                        // empty next page then ends it.
                        if (mRecruitmentEntity.list.size() < 10) {
                            adapter.loadMoreEnd();
                        }
                        // The adapter rows include month headers, so the list counts as empty only
                        // when no records came back at all.
                        if (adapter.getData().isEmpty()) {
                            empty();
                        } else {
                            content();
                        }
                    }

                    // A failed next page gives its number back and offers a retry; a failed first
                    // load or refresh ends the pull and shows the error state.
                    @Override
                    public void _onError(String message) {
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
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

    private List<MultipleItem_Info_1> displayItems = new ArrayList<>();


    /**
     * Rebuilds the full display list from every record received so far.
     */
    public void initData(List<MultipleItem_Info_2> recruits) {
        Set set = new LinkedHashSet<>();
        for (int i = 0; i < recruits.size(); i++) {
            // Each created value is parsed as a long timestamp, and a value that is not a number
            // throws NumberFormatException. The LinkedHashSet drops repeated month keys and keeps
            // them in the order first seen.
            set.add(DateUtils.timeStampYyM(Long.parseLong(recruits.get(i).created)));
        }
        List<MyRecFakeEntity> items = new ArrayList<>();
        // Groups keep the order in which the server sends the months, newest first.
        List<String> time = new ArrayList<>(set);
        logDebug(" time " + time.toString());
        for (int i = 0; i < time.size(); i++) {
            MyRecFakeEntity group = new MyRecFakeEntity();
            group.time = time.get(i);
            group.list = new ArrayList<>();
            // Each month rescans every record, so the work grows with months times records. Within
            // a month, records keep the order in which they arrived.
            for (int j = 0; j < recruits.size(); j++) {
                if (DateUtils.timeStampYyM(Long.parseLong(recruits.get(j).created)).equals(time.get(i))) {
                    group.list.add(recruits.get(j));
                }
            }
            items.add(group);
        }

        // Example: records r1 and r2 in month A and r3 in month B give the rows [header A, r1, r2,
        // header B, r3]. Each header comes from the true/time constructor.
        displayItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            displayItems.add(new MultipleItem_Info_1(true, items.get(i).time));
            for (int j = 0; j < items.get(i).list.size(); j++) {
                displayItems.add(new MultipleItem_Info_1(items.get(i).list.get(j)));
            }
        }

		adapter.setNewData(displayItems);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // adapter is created here and used by the loadData callbacks and by initData, so this must
        // run before the first response arrives.
        adapter = new JobInfoAdapter(items);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request. _onError steps it back if the request fails, so a
        // retry asks for the same page again.
        page++;
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        loadData();
    }
    /**
     * Job_Offers_Act posts this tag after it cancels, continues or deletes a post. The handler
     * reloads the list from page 1 on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_REC_DATA")
    public void refresh(String s) {
        page=1;
        loadData();
    }

    @Override
    public int getLayout() {
        return R.layout.refesh_and_loadmore_title;
    }


}
