/*
 * Shows workers found near the device's location a page at a time, with pull-to-refresh and
 * load-more. A tap on a row opens that worker's detail screen. getAdapter builds the adapter and
 * stores it in a field that initDatas and loadWorkers use, so it must run before either of them.
 * Refresh, load-more and loadData all call loadWorkers with pageIndex: page 0 replaces the list
 * and later pages append to it. Item taps index into workers, which must therefore hold the same
 * items in the same order as the adapter.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.drametro.czcb.framework.tools.ActivityStack;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NearByEmployeeBean;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListActivity extends BaseRefeshAndLoadActivity {

    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.rv_content)
    RecyclerView rcw_workerlist;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.fujin)
    TextView fujin;
    private BaseQuickAdapter<NearByEmployeeBean.workerlistBean, BaseViewHolder> adapter;
    public List<NearByEmployeeBean.workerlistBean> workers = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, EmployeeListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // pageIndex is inherited from the base class; starting at 0 makes the first load a replace
        // rather than an append.
        pageIndex = 0;
    }


    /**
     * Asks for one page for the current longitude and latitude. The reply is merged into workers
     * and the adapter, and then the load-more footer, the refresh header and the empty/content
     * view are settled.
     */
    private void loadWorkers(int page) {
        try {
            // Any failure here, including a null adapter, is ignored so the request still goes
            // out.
            adapter.removeAllFooterView();
        } catch (Exception e) {
            // 忽略异常
        }

        // page is captured by the callback, so each reply is handled as the page that was asked
        // for even if pageIndex has moved on since.
        HttpServiceApi.getInstance().queryWorkerList(page + "", LocationHelper.getInstence(this).getLongLat()).compose(bindToLifecycle()).safeSubscribe(new MainObserver<List<NearByEmployeeBean.workerlistBean>>() {
            @Override
            public void _onNext(List<NearByEmployeeBean.workerlistBean> workerlistBeans) {
                if (page == 0) {
                    // workers now refers to the reply list itself; later pages are added to it
                    // below and to the adapter separately.
                    workers = workerlistBeans;
                    adapter.replaceData(workers);
                } else {
                    for (int i = 0; i < workerlistBeans.size(); i++) {
                        workers.add(workerlistBeans.get(i));
                    }
                    adapter.addData(workerlistBeans);
                }
                adapter.loadMoreComplete();
                // A reply of fewer than 10 items is taken as the last page. For example, 7 items
                // ends load-more, while exactly 10 leaves it on, so one more request may come back
                // empty.
                if (workerlistBeans.size() < 10) {
                    adapter.loadMoreEnd();
                }
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
                // The choice is made on the adapter's data after merging, so an empty later page
                // still shows the content view.
                if (adapter.getData().isEmpty()) {
                    empty();
                } else {
                    content();
                }
            }

            @Override
            public void _onError(String error) {
                // On error, load-more is ended with no retry. pageIndex keeps the number of the
                // page that failed, and the empty/content view is left as it was.
                adapter.loadMoreEnd();
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
            }
        });

    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("招工");
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityStack.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    public void initDatas() {
        this.rcw_workerlist.setLayoutManager(new LinearLayoutManager(context));
        // position indexes workers, which matches the tapped row only while workers and the
        // adapter hold the same items; the detail screen always gets experience "0" from here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                EmployeeDetailActivity.start(context, workers.get(position),"0");

            }
        });
        this.rcw_workerlist.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down refresh starts only when the library's default check says the list cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new BaseQuickAdapter<NearByEmployeeBean.workerlistBean, BaseViewHolder>(R.layout.item_main) {

            @Override
            protected void convert(BaseViewHolder helper, NearByEmployeeBean.workerlistBean item) {
                bindItemView(helper, item);
            }

            protected void bindItemView(BaseViewHolder holder, NearByEmployeeBean.workerlistBean item) {
                // A null or empty name falls back to username.
                if (TextUtils.isEmpty(item.name)) {
                    holder.setText(R.id.text_company_name, item.username);

                } else {
                    holder.setText(R.id.text_company_name, item.name);
                }

                if (!TextUtils.isEmpty(item.workexp)) {
                    holder.getView(R.id.text_type).setVisibility(View.VISIBLE);
                    // Commas become bars, so "a,b" shows as "a|b"; with no experience text the
                    // view is made INVISIBLE, which keeps its space in the row.
                    holder.setText(R.id.text_type, item.workexp.replace(',', '|'));

                } else {
                    holder.getView(R.id.text_type).setVisibility(View.INVISIBLE);
                }


                // A sex of "1" picks one avatar style and anything else picks the other, the same
                // rule as on the detail screen.
                if ("1".equals(item.sex)) {
                    ImageLoader.loadRoundWorkerImgA(item.avatar, (ImageView) holder.getView(R.id.img_logo));
                } else {
                    ImageLoader.loadRoundWorkerImgB(item.avatar, (ImageView) holder.getView(R.id.img_logo));
                }


            }
        };
        return adapter;
    }

    @Override
    public void loadData() {
        loadWorkers(pageIndex);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before loading, so the request is for the next page.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to 0 so that the reply replaces the whole list.
        pageIndex = 0;
        loadData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_employee_searchlist;
    }
}
