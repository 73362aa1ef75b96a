/*
 * Lists the user's employees page by page, with keyword search, pull-to-refresh, load-more and an
 * event-bus refresh all sent through loadData, which always uses the current search box text and
 * the shared pageNum. Success is handed to the base class's loadMoreData; a failure either undoes
 * a load-more page or shows the error state. The title's right button opens the history list. When
 * the "entity" extra is "1", a timer is started that later shows a success dialog.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.MyEmployeesAdapter;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.util.CustomDialog;
import com.drametro.czcb.util.TimerHelper;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的员工
 */

public class My_Employees_Act extends BaseRefeshAndLoadActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private MyEmployeesAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    private CustomDialog dialog;

    @Override
    public int getLayout() {
        return R.layout.activity_myemployees_act;
    }

    @Override
    protected void setTitleBar(TitleBarView titlebar) {
        titlebar.setTitleMainText("我的员工");
        titlebar.setRightText("历史员工");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setEasyStatusView(esvMain);
        loading();
        try{
            String entity = getIntent().getStringExtra("entity");
            // Only the string "1" starts the timer; a missing extra is null, and equals returns
            // false for it. Exceptions here are swallowed so the screen still opens.
            if("1".equals(entity)){
                TimerHelper.getInstance().setTimer(1, remaining -> {
                    // The dialog is shown only when the remaining count reaches 0.
                    if (remaining == 0) {
                        showDialog();
                    }
                });
            }
        }catch (Exception e){

        }

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        // The keyword is re-read and trimmed on every call, so refresh and load-more keep
        // filtering by whatever is in the box.
        String keyWord = etContent.getText().toString().trim();
        HttpServiceApi.getInstance().myEmployees("1", keyWord, pageNum).compose(bindToLifecycle()).safeSubscribe(new BaseObserver<BaseListEntity<ContractRecordEntity>>() {
            @Override
            public void _onNext(BaseListEntity<ContractRecordEntity> entity) {
                // loadMoreData receives pageNum as it is when the response arrives.
                loadMoreData(ptrLayout, adapter, entity, pageNum);
            }

            // A failed next page gives its number back and offers a retry; a failed first load,
            // search or refresh ends the pull and shows the error state.
            @Override
            public void _onError(String msg) {
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                    showTip(msg);
                } else {
                    if (ptrLayout.isRefreshing()) {
                        ptrLayout.refreshComplete();
                    }
                    error(msg);
                }
            }
        });
    }

    @Override
    protected void onTitleRightClick() {
        startActivity(new Intent(this,History_Employees_Act.class));
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("搜索内容不能为空");
            return;
        }
        pageNum = 1;
        loadData();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is kept in the field because loadData's error callback calls it directly;
        // each call creates a new one and replaces the field.
        adapter = new MyEmployeesAdapter();
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before loading; _onError lowers it again if that page fails.
        pageNum++;
        loadData();

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNum = 1;
        loadData();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_MY_EMPLOYEES")
    public void refresh(String event) {
        pageNum = 1;
        loadData();
    }

    /**
     * 显示关联成功的提示弹窗
     */
    public void showDialog() {
        // Builds a dialog with fixed text. tv_lookbalance opens MainActivity with 1, dismisses the
        // dialog and closes this screen; tv_back only dismisses the dialog.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rechargeservice, null);
        TextView tvLookbalance = (TextView) view.findViewById(R.id.tv_lookbalance);
        final TextView tvBack = (TextView) view.findViewById(R.id.tv_back);
        TextView tvContent = (TextView) view.findViewById(R.id.content);
        TextView content2 = (TextView) view.findViewById(R.id.content2);
        tvContent.setText("获得5服务豆");
        content2.setText("关联成功");
        tvLookbalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned below, after the listeners are attached, and these checks
                // read it at click time.
                if (dialog != null) {
                    MainActivity.start(My_Employees_Act.this, 1);
                    dialog.dismiss();
                    finish();
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is rebuilt on every call and replaces the field, so the listeners dismiss the
        // latest one.
        dialog = new CustomDialog(mContext, view, false, false);
        dialog.show();
    }
}
