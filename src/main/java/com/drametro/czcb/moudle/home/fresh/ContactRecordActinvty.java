/*
 * Paged, pull-to-refresh list of contact records. Pages are requested from the server by
 * zero-based index. Page 0 replaces the adapter's data and later pages are appended; a page of
 * exactly 10 items means more may follow. Resume and pull-to-refresh both start again at page 0.
 * Load-more advances the shared page counter, and loadRecords steps it back when a load-more
 * fails. Each row offers delete, which removes the row after the server confirms, and call, which
 * opens the dialer with the worker's number after a confirmation dialog.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.moudle.bean.ContactRecord;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ContactRecordActinvty extends BaseRefeshAndLoadActivity {

    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Zero-based page index. It is reset to 0 on resume and on refresh, incremented by load-more
     * and stepped back when that load fails.
     */
    private int page = 0;
    /**
     * loadRecords and deleteRecord dereference this field in their callbacks, so getAdapter must
     * have assigned it before any response arrives.
     */
    private BaseQuickAdapter<ContactRecord, BaseViewHolder> adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_contact__record;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("联系记录");
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        // Reloads from the first page every time the screen returns to the foreground, for example
        // after coming back from the dialer. This discards any pages that were appended earlier.
        page = 0;
        loadRecords(0);
        super.onResume();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each call builds a new adapter and overwrites the field, so the callbacks always use the
        // most recently returned instance.
        adapter = new BaseQuickAdapter<ContactRecord, BaseViewHolder>(R.layout.item_contarct_record) {
            @Override
            protected void convert(BaseViewHolder helper, ContactRecord item) {
                bindRecord(helper, item);
            }

            protected void bindRecord(final BaseViewHolder helper, final ContactRecord item) {
                helper.setText(R.id.tv_time, "联系时间: " + item.getConcatTime());
                // Sex "1" reads as 男 and anything else as 女. A job type ending in 1, such as "1"
                // or "21", reads as 长期; anything else reads as 临时.
                String sex = (item.getSex().equals("1")) ? "男" : "女";
                String jobType = item.getJobType().endsWith("1") ? "长期" : "临时";
                // Example: sex "1", age 30 and job type "1" produce "<name>，男30岁想做长期工".
                helper.setText(R.id.tv_name, item.getName() + "，" + sex + item.getAge() + "岁想做" + jobType + "工");
                // The row shows the replacement phone text, while the dial action below uses
                // getPhone.
                helper.setText(R.id.tv_data, item.getReplacePhone());
                // Without an avatar URL, a default icon is chosen by sex. This check uses
                // "1".equals, so any value other than "1" gets the women's icon.
                if (TextUtils.isEmpty(item.getWeixinAvatar())) {
                    if ("1".equals(item.getSex())) {
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_man_default, ((ImageView) helper.getView(R.id.img_logo)));
                    } else {
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_women_default, ((ImageView) helper.getView(R.id.img_logo)));
                    }
                } else {
                    ImageLoader.loadRoundWorkerImgA(item.getWeixinAvatar(), (ImageView) helper.getView(R.id.img_logo));
                }
                // Listeners are set again on every bind because row views are recycled. Each click
                // uses the item captured for the current bind.
                helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.show(mContext,
                                "",
                                "是否删除该记录",
                                "否",
                                "是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // getLayoutPosition is read when the user confirms,
                                            // not when the row was bound, so it reflects the row's
                                            // current place in the list.
                                            deleteRecord(item.getConcatResumeId(), helper.getLayoutPosition());
                                        }
                                    }
                                });
                    }
                });
                helper.getView(R.id.ll_lijilianxi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.show(mContext,
                                "",
                                "是否要拨打该工人的电话？",
                                "取消",
                                "拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in; the user still has to place the call.
                                            Intent intent = new Intent(
                                                    Intent.ACTION_DIAL,
                                                    Uri.parse("tel:" + item.getPhone()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ContactRecordActinvty.this.startActivity(intent);
                                        }
                                    }
                                });
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Records the call on the server with flag "1" for the given resume. The dialer is opened only
     * after the server accepts that record. On error the message is shown and the dialer is not
     * opened.
     */
    private void callPhone(final String resumeId, final String phone) {
        HttpServiceApi.getInstance().addIndexCallPhoneRecord(resumeId, "1")
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        Intent intent = new Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ContactRecordActinvty.this.startActivity(intent);
                    }

                    @Override
                    public void _onError(String message) {
                        ContactRecordActinvty.this.showToast(message);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request. If that page fails, loadRecords steps it
        // back, so the next load-more retries the same index.
        page++;
        loadRecords(page);
    }

    private void loadRecords(final int pageNo) {
        HttpServiceApi.getInstance().queryUserRecordHistory(pageNo + "")
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<List<ContactRecord>>() {
                    @Override
                    public void _onNext(List<ContactRecord> data) {
                        // Ends the pull-to-refresh animation whichever load finished, since
                        // refresh, resume and load-more all come through here.
                        if (ptr_layout.isRefreshing())
                            ptr_layout.refreshComplete();
                        // Only page 0 replaces the list. Example: after refresh, page 0 with 10
                        // items replaces the list, and page 1 with 4 items is appended, giving 14
                        // rows.
                        if (pageNo == 0)
                            adapter.replaceData(data);
                        else
                            adapter.addData(data);
                        // A full page of 10 keeps load-more available; fewer items end it. When
                        // the total is an exact multiple of 10, one more request is made, returns
                        // fewer than 10, and only then ends loading.
                        if (data.size() == 10)
                            adapter.loadMoreComplete();
                        else
                            adapter.loadMoreEnd();
                    }

                    @Override
                    public void _onError(String message) {
                        ContactRecordActinvty.this.showToast(message);
                        if (ptr_layout.isRefreshing())
                            ptr_layout.refreshComplete();
                        // A failed load-more steps the page back, so its retry asks for the same
                        // page. Load-more is put into its failed state after the message is shown.
                        if (pageNo > 0)
                            page--;
                        // loadMoreFail is also called when a page-0 load fails, not only on a
                        // failed load-more.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void deleteRecord(String concatResumeId, final int pos) {
        HttpServiceApi.getInstance().deleteUserConcatHistory(concatResumeId)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        // The row is removed only after the server confirms the delete. The full
                        // notify then rebinds every remaining row.
                        adapter.remove(pos);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(String message) {
                        ContactRecordActinvty.this.showToast(message);
                    }
                });
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting here means the next load-more asks for page 1, matching the freshly replaced
        // first page.
        page = 0;
        loadRecords(page);
    }

}
