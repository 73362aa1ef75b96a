/*
 * Shows one page-by-page list of contract records for the flag given at creation. instantsFgt
 * stores the flag in the arguments, and bindArguments copies it into contractFlag and hooks the
 * item click. Pulling to refresh resets page to 1, while loading more adds 1. Both then call
 * requestList, which passes the reply to the base class's loadMoreData. A tapped row opens
 * Employees_Info_Act with that record and the same flag.
 */
package com.drametro.czcb.moudle.mine.fgt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.ContractTagAdapter;
import com.drametro.czcb.framework.base.basefragment.BaseListFragment;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.mine.Employees_Info_Act;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 待处理合同
 */
public class Todo_Contact_Fgt extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.todo_contact_item_fgt;
    }

    /**
     * Created in getAdapter; bindArguments and onItemClick both read this field, so it must be set
     * before either runs.
     */
    private ContractTagAdapter adapter;

    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;


    @BindView(R.id.esv_main)
    EasyStatusView esvMain;

    /*
    * 合同标识
    * */
    private String contractFlag;


    /**
     * The flag is stored under "flag", the key bindArguments reads back.
     */
    public static Todo_Contact_Fgt instantsFgt(String type) {
        Todo_Contact_Fgt fgt = new Todo_Contact_Fgt();
        Bundle bundle = new Bundle();
        bundle.putString("flag", type);
        fgt.setArguments(bundle);
        return fgt;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        setEasyStatusView(esvMain);
        loading();
    }


    @Override
    protected void requestList() {
        // Asks for the current page with contractFlag; success hands the list, adapter and page
        // number to loadMoreData.
        HttpServiceApi.getInstance().contractRecordList(contractFlag, page).compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<BaseListEntity<ContractRecordEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<ContractRecordEntity> listdata) {
                        loadMoreData(ptrLayout,adapter,listdata,page);
                    }

                    // A failed next page gives its number back and offers a retry; a failed first
                    // load or refresh ends the pull and shows the error state.
                    @Override
                    public void _onError(String msg) {
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                            showToast(msg);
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
    public BaseQuickAdapter getAdapter() {
        // Each call makes a new adapter and replaces the field, so only the most recently returned
        // adapter receives clicks.
        adapter = new ContractTagAdapter();
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void bindArguments() {
        // Uses the adapter field, so getAdapter has to have run before this.
        adapter.setOnItemClickListener(this);
        contractFlag = getArguments().getString("flag");
    }

    @Override
    public void onLoadMoreRequested() {
            // page grows before the request; _onError takes it back on failure, so a retry asks
            // for the same page again.
            page++;
            requestList();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Restarting at 1 sends any failure to the first-load branch of _onError.
        page = 1;
        requestList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the field adapter, not the parameter. contractFlag is passed on with
        // it.
        Employees_Info_Act.start(context,this.adapter.getData().get(position),contractFlag);
    }
}
