/*
 * Shows a paged list of invoice records that supports pull-to-refresh and load-more. The field
 * page is the shared state: onRefreshBegin resets it to 1 and onLoadMoreRequested increments it,
 * and both then call loadData, which sends requestInvoiceList. The response callback fills the
 * adapter built in getAdapter. Page 1 replaces the rows and later pages append, and a page with
 * fewer than 10 rows ends load-more. fillItem turns each record into one list row.
 */
package com.drametro.czcb.moudle.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.InvoiceList;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 开票记录
 */
public class InvoiceRecordActivity extends BaseRefeshAndLoadActivity {
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    /**
     * Holds the most recent page response, and each successful request overwrites it.
     */
    InvoiceList invoiceList = null;
    /**
     * The next page to request, counting from 1. For example, refresh sets it to 1, and two
     * load-mores after that request pages 2 and 3.
     */
    public int page = 1;

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("开票记录");
    }

    /**
     * Stays null until getAdapter runs, and the response callback writes rows into it.
     */
    private BaseQuickAdapter<InvoiceList.list, BaseViewHolder> adapter;

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        requestInvoiceList();
    }

    /**
     * Asks the server for the current page, with the subscription bound to this activity's
     * lifecycle, and merges the result into the adapter.
     */
    private void requestInvoiceList() {
        HttpServiceApi.getInstance()
                .queryInvoiceList(page)
                .compose(this.<InvoiceList>bindToLifecycle())
                .safeSubscribe(new MainObserver<InvoiceList>() {
                    @Override
                    public void _onNext(InvoiceList invoiceList) {
                        // Stops the pull-to-refresh indicator if this response came from a
                        // refresh, so it does not spin after the data arrives.
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                        InvoiceRecordActivity.this.invoiceList = invoiceList;
                        // If refresh set page to 1, the old rows are replaced. For page 2 and
                        // later, the rows are added after the existing ones.
                        if (page == 1) {
                            adapter.replaceData(invoiceList.list);
                        } else {
                            adapter.addData(invoiceList.list);
                        }

                        // Treats 10 as a full page. If page 2 returns 7 rows, loadMoreEnd stops
                        // further load-more requests. If it returns 10, loadMoreComplete lets the
                        // next scroll request page 3.
                        if (invoiceList.list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // On failure the refresh indicator is stopped and the message is shown;
                        // page keeps whatever value it had before the request.
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                        InvoiceRecordActivity.this.showMessage(msg);
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row inflates item_invoice and is bound through fillItem.
        adapter = new BaseQuickAdapter<InvoiceList.list, BaseViewHolder>(R.layout.item_invoice) {
            @Override
            protected void convert(BaseViewHolder helper, InvoiceList.list item) {
                fillItem(helper, item);
            }
        };
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before loading, so the request uses the new page number.
        page++;
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Goes back to the first page, so the response replaces the rows instead of appending to
        // them.
        page = 1;
        loadData();
    }

    protected void fillItem(BaseViewHolder helper, InvoiceList.list item) {
        // The created timestamp is formatted by DateUtils for display.
        helper.setText(R.id.time, DateUtils.timeStampYMDd(item.created));
        helper.setText(R.id.money, "开票金额:" + item.invoiceMoney);
        // The company name comes from an app-wide static field, not from the item, so every row
        // shows the same value.
        helper.setText(R.id.company_name, "公司名称：" + CustomAppication.userCompanyName);
        // Status 1 and 2 each have a label. Any other value sets no text, so the view keeps the
        // text it already has.
        if (item.invoiceStatus == 1) {
            helper.setText(R.id.state, "开票中");
        } else if (item.invoiceStatus == 2) {
            helper.setText(R.id.state, "已开票");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_invoice_record;
    }

}
