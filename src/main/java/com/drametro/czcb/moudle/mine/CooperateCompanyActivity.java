/*
 * Lists partner companies in a pull-to-refresh list, with the company name on each row. The base
 * class gets the row adapter from getAdapter and the layout manager from getLayoutManager, and a
 * refresh calls loadData, which fetches all company connections in one request. The answer is a
 * single CooperateCompanyEntity, shown as a one-row list, and load-more is ended at once.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.CooperateCompanyEntity;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Collections;

public class CooperateCompanyActivity extends BaseRefeshAndLoadActivity {
    /**
     * Set by getAdapter and used by loadData, so getAdapter must have been called before any load.
     */
    private BaseQuickAdapter<CooperateCompanyEntity, BaseViewHolder> adapter;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public int getLayout() {
        return R.layout.activity_cooperate_company;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }


    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        etContent.getText().toString().trim();
        // The request is tied to the activity lifecycle through bindToLifecycle before its result
        // is handled.
        HttpServiceApi.getInstance().queryAllCompanyConnect().compose(this.<CooperateCompanyEntity>bindToLifecycle())
                .safeSubscribe(new BaseObserver<CooperateCompanyEntity>() {
                    @Override
                    public void _onError(String errorMsg) {
                        // A failed request only stops the refresh indicator and leaves the
                        // existing rows.
                        ptrLayout.refreshComplete();
                    }

                    @Override
                    public void _onNext(CooperateCompanyEntity cooperateCompanyEntity) {
                        // replaceData with a one-item list drops any earlier rows, so a refresh
                        // never duplicates entries.
                        adapter.replaceData(Collections.singletonList(cooperateCompanyEntity));
                        // one answer holds all the connections: no more pages
                        adapter.loadMoreEnd();
                        ptrLayout.refreshComplete();
                    }
                });
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitleMainText("合作企业");
        titleBar.setRightText("历史记录");
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh reloads the whole list.
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Creates a new adapter on each call and stores it in the field that loadData uses.
        adapter = new BaseQuickAdapter<CooperateCompanyEntity, BaseViewHolder>(R.layout.item_cooperate_company) {
            @Override
            protected void convert(BaseViewHolder helper, CooperateCompanyEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final CooperateCompanyEntity info) {
                // Each row shows only relCompanyName.
                holder.setText(R.id.tv_title, info.relCompanyName);
            }
        };
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, CooperateCompanyActivity.class));
    }
}
