/*
 * Shows the sub-accounts returned by querySubUserALlBelongMainUser in a paged, pull-to-refresh
 * list, and lets the user delete one or open AddSubAccountActivity to add one. Both onResume and
 * pull-to-refresh load page 0 through loadPage, which replaces the adapter's data, while
 * onLoadMoreRequested advances the shared page counter and appends. The adapter built in
 * getAdapter is kept in a field because loadPage and removeSubUser change it from their network
 * callbacks. Deleting asks for confirmation, sends the row's ids to the server and removes the row
 * when the server succeeds.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.SubUser;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SubAccountActivity extends BaseRefeshAndLoadActivity {
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Index of the last page requested, with 0 as the first page; loadPage's error callback steps
     * it back after a failed load-more.
     */
    private int page = 0;
    /**
     * Assigned only in getAdapter, while loadPage and removeSubUser dereference it, so getAdapter
     * must have run before their responses arrive.
     */
    private BaseQuickAdapter<SubUser, BaseViewHolder> adapter;

    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("子账号");

        titleBarView.setRightText("添加");
        // The right-hand title text opens AddSubAccountActivity, the same screen as the tv_add
        // button.
        titleBarView.setOnRightTextClickListener(view -> {
            startActivity(new Intent(this, AddSubAccountActivity.class));
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new BaseQuickAdapter<SubUser, BaseViewHolder>(R.layout.item_sub_user) {
            @Override
            protected void convert(BaseViewHolder helper, SubUser item) {
                bindUser(helper, item);
            }

            // Fills one row with the name, the phone and a role label chosen from subType. "1" and
            // "2" each set a label, and any other value leaves tv_type untouched.
            protected void bindUser(BaseViewHolder holder, SubUser user) {
                holder.setText(R.id.tv_name, user.getName());
                holder.setText(R.id.tv_phone, user.getPhone());

                switch (user.getSubType()) {
                    case "1":
                        holder.setText(R.id.tv_type, "文员");

                        break;
                    case "2":
                        holder.setText(R.id.tv_type, "业务员");

                        break;
                    default:
                }

                // The listener is set again on every bind, so it captures the user currently shown
                // in this recycled row.
                holder.getView(R.id.tv_dele).setOnClickListener(view -> confirmDelete(user, holder, view));
            }

            private void confirmDelete(SubUser user, BaseViewHolder holder, View view) {
                ConfirmDialog.show(mContext, "", "删除后子账号电话券会自动转入您的账号，是否删除", "否", "是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Only the positive button deletes. The position comes from
                                // getLayoutPosition when the button is pressed, so it is the row's
                                // place at that moment rather than at bind time.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    removeSubUser(user.getMainSubId(), user.getMainUserId(), user.getSubUserId(),
                                            holder.getLayoutPosition());
                                }
                            }
                        });

            }
        };
        return adapter;
    }

    private void removeSubUser(String mainSubId, String mainUserId, String subUserId, int position) {
        HttpServiceApi.getInstance()
                .updateSubUserFromMainUser(mainSubId, mainUserId, subUserId)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {

                        // Removes the row at the position captured on confirmation, then redraws
                        // the whole list.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(String message) {
                        // On failure the row stays in the list and only the server's message is
                        // shown.
                        showMessage(message);
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sub;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the first page on every resume, so a sub-account added in AddSubAccountActivity
        // shows on return; paging starts over from it.
        page = 0;
        loadPage(0);
    }

    @OnClick({R.id.tv_add, R.id.tv_fabu, R.id.tv_zaopin, R.id.tv_lianxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:

                startActivity(new Intent(this, AddSubAccountActivity.class));

                break;
            case R.id.tv_fabu:
                break;
            case R.id.tv_zaopin:
                break;
            case R.id.tv_lianxi:
                break;
            default:
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; a failed request steps it back.
        page++;
        loadPage(page);
    }

    /**
     * Fetches one page and sends the index as a string, for example "0" for the first page.
     */
    private void loadPage(int pageIndex) {
        HttpServiceApi.getInstance()
                .querySubUserALlBelongMainUser("" + pageIndex)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<List<SubUser>>() {
                    @Override
                    public void _onNext(List<SubUser> users) {
                        // A load started by pull-to-refresh must stop the refresh animation
                        // whether it succeeds or fails, so both callbacks check for it.
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }

                        // Page 0 replaces the list, as after a refresh or resume, and later pages
                        // are appended.
                        if (pageIndex == 0) {
                            adapter.replaceData(users);
                        } else {
                            adapter.addData(users);
                        }

                        // A full page means exactly ten items. With 10 results load-more stays
                        // enabled, while 7 or 0 results mark the end, so no further page is
                        // requested.
                        if (users.size() == 10) {

                            adapter.loadMoreComplete();
                        } else {

                            adapter.loadMoreEnd();
                        }

                        // layout is shown when the adapter holds no rows after this response, for
                        // example when the first page returns zero results.
                        if (adapter.getData()
                                .isEmpty()) {
                            layout.setVisibility(View.VISIBLE);
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                        // Undoes the increment from onLoadMoreRequested. If page was 2 and loading
                        // page 3 fails, page returns to 2, so the next load-more asks for page 3
                        // again. A failed page 0 leaves page at 0.
                        if (pageIndex > 0) {
                            page--;
                        }
                        adapter.loadMoreFail();

                        showMessage(message);
                    }
                });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Starts over at page 0, the same reset that onResume performs.
        page = 0;
        loadPage(page);
    }
}
