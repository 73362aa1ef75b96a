/*
 * Shows a paged list of recommended resumes with pull-to-refresh and load-more, where each row has
 * a contact button that opens the phone dialer. loadResumes asks the server for one page and
 * either replaces the adapter data for page 0 or appends to it, while pageIndex tracks the last
 * page requested. onResume and a refresh both restart from page 0, so returning to the screen
 * reloads the list. Contacting a worker either dials at once or, after the user confirms, first
 * reports a status to the server and dials only if that call succeeds.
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
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.Resume;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Description 简历推荐
 */
public class ResumeRecommendActivity extends BaseRefeshAndLoadActivity {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    /**
     * Page number sent to the server. Refresh and onResume reset it to 0, load-more increments it
     * and a failed load-more steps it back.
     */
    private int pageIndex = 0;
    /**
     * Created and stored by getAdapter; loadResumes writes results into this field, so it must be
     * set before a page response arrives.
     */
    private BaseQuickAdapter<Resume, BaseViewHolder> adapter;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("简历推荐");
        titleBar.setRightText("历史记录");
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResumeRecommendActivity.this, HistoricalRecordActivity.class));
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.activity_historical_record;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new BaseQuickAdapter<Resume, BaseViewHolder>(R.layout.item_resume) {
            @Override
            protected void convert(BaseViewHolder helper, final Resume item) {
                helper.setText(R.id.tv_time, "推荐时间: " + item.getRecommendTime());
                // The name view is hidden because the name appears inside the tv_data sentence
                // instead.
                helper.getView(R.id.tv_name).setVisibility(View.GONE);
                // Sex "1" shows 男 and any other value shows 女; a job type ending in 1 shows 长期,
                // otherwise 临时. For example, sex "1", age 30 and job type "2" give "，男30岁想做临时工"
                // after the name.
                String sex = item.getSex().equals("1") ? "男" : "女";
                String jobType = item.getJobType().endsWith("1") ? "长期" : "临时";
                helper.setText(R.id.tv_data, item.getName() + "，" + sex + item.getAge() + "岁" + "想做" + jobType + "工");
                helper.setText(R.id.tv_phone, item.getReplacePhone());

                // With no avatar URL, a default icon is picked by sex, using the same "1" test.
                if (TextUtils.isEmpty(item.getWeixinAvatar())) {
                    // 默认图片
                    if ("1".equals(item.getSex())) {
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_man_default, (ImageView) helper.getView(R.id.img_logo));
                    } else {
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_women_default, (ImageView) helper.getView(R.id.img_logo));
                    }
                } else {
                    ImageLoader.loadRoundWorkerImgA(item.getWeixinAvatar(), (ImageView) helper.getView(R.id.img_logo));
                }
                helper.getView(R.id.tv_lijilianxi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resume type "2" dials at once without a server call; any other type,
                        // including null, goes through the confirmation and the status update.
                        if ("2".equals(item.getResumeType())) {
                            // 类型2直接拨打，其余类型需先确认查看
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // 每天3次免费查看工人电话，凌晨0:00分刷新，是否查看
                            ConfirmDialog.show(mContext, "", "每天3次免费查看工人电话，\n凌晨0:00分刷新，是否查看？", "否", "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only BUTTON_POSITIVE proceeds; any other which value is
                                    // ignored.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // Status "1" is reported for this record before dialling.
                                        updateStatusAndDial(item.getCompanyId(), item.getRecordId(), "1", item.getPhone());
                                    }
                                }
                            });
                        }
                    }
                });

            }
        };

        return adapter;

    }

    /**
     * The dialer opens only after the status update succeeds; on failure the server message is
     * shown and no dial screen appears.
     */
    private void updateStatusAndDial(String companyId, String recordId, String status, final String phone) {
        HttpServiceApi.getInstance().updateCompanyResumeStatus(companyId, recordId, status)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        // Runs on every resume, including the first, so returning from the history screen or the
        // dialer reloads page 0 and replaces the list.
        loadResumes(pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, for example from 1 to 2; loadResumes steps it back if page 2
        // fails.
        pageIndex++;
        loadResumes(pageIndex);
    }

    private void loadResumes(final int page) {
        // The first argument is a fixed "1"; the page number is sent as a string, together with
        // the current location from LocationHelper.
        HttpServiceApi.getInstance().queryCompanyResumeList("1", page + "", LocationHelper.getInstence(ResumeRecommendActivity.this).getLongLat())
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<List<Resume>>() {
                    @Override
                    public void _onNext(List<Resume> resumes) {
                        // Stops the pull-to-refresh spinner whether the response is for a refresh
                        // or for load-more.
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                        // Uses the page captured for this request, not pageIndex, so each response
                        // replaces or appends as it was requested.
                        if (page == 0) {
                            adapter.replaceData(resumes);
                        } else {
                            adapter.addData(resumes);
                        }
                        // The count is compared with a page size of 10. Exactly 10 calls
                        // loadMoreComplete, and any other count, including 0, calls loadMoreEnd.
                        if (resumes.size() == 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                        // A failed load-more steps pageIndex back, so its retry asks for the
                        // same page.
                        if (page > 0) {
                            pageIndex--;
                        }
                        // Also called for page 0, where the existing list is kept unchanged.
                        adapter.loadMoreFail();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Restarts from page 0, so the response replaces the list instead of appending to it.
        pageIndex = 0;
        loadResumes(pageIndex);
    }
}
