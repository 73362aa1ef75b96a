/*
 * Shows a paged, pull-to-refresh list of worker résumé records fetched by queryCompanyResumeList,
 * which is given the status "2", a zero-based page number and the location from LocationHelper.
 * onResume and onRefreshBegin load page 0, which replaces the list, while onLoadMoreRequested
 * advances pageIndex and appends the next page. loadResumes ends paging once a page holds fewer
 * than ten rows. Each row offers two confirmed actions. Dialing first sends a status update and
 * opens the dialer only after it succeeds. Deleting removes the row only after the server
 * confirms.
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
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.Resume;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HistoricalRecordActivity extends BaseRefeshAndLoadActivity {


    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Zero-based page counter. It is reset to 0 on resume and on refresh, advanced by one on each
     * load-more and stepped back when that load fails.
     */
    private int pageIndex = 0;

    /**
     * Built in getAdapter and used by loadResumes and deleteResume, so it must be assigned before
     * any of their responses arrive.
     */
    private BaseQuickAdapter<Resume,BaseViewHolder> resumeAdapter;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("历史记录");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Rows use the item_resume layout, and convert hands each row and its Resume to
        // bindResume, which sets every view and listener on the row.
        resumeAdapter = new BaseQuickAdapter<Resume, BaseViewHolder>(R.layout.item_resume) {
            @Override
            protected void convert(BaseViewHolder helper, Resume item) {
                bindResume(helper,item);
            }

            // The Resume is final because both click listeners below capture it and read its ids
            // and phone when the user confirms.
            protected void bindResume(BaseViewHolder helper, final Resume resume){
                helper.setText(R.id.tv_time,"推荐时间: "+resume.getRecommendTime());
                helper.setText(R.id.tv_name,resume.getName());
                // Sex "1" shows 男 and any other value shows 女, so "1" with age 30 gives "男 30岁".
                helper.setText(R.id.tv_data,(resume.getSex().equals("1")?"男":"女") + " " +resume.getAge()+"岁");
                helper.setText(R.id.tv_phone,resume.getReplacePhone());
                // A null or empty avatar URL falls back to a bundled round icon chosen by sex,
                // using the same "1" test as the line above.
                if (TextUtils.isEmpty(resume.getWeixinAvatar())){
                    if ("1".equals(resume.getSex())){
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_man_default, (ImageView) helper.getView(R.id.img_logo));
                    }else{
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_women_default, (ImageView) helper.getView(R.id.img_logo));
                    }
                }else{
                    ImageLoader.loadRoundWorkerImgA(resume.getWeixinAvatar(), (ImageView) helper.getView(R.id.img_logo));
                }

                // Listeners are set on every bind, so a row recycled for another record replaces
                // the previous record's listener and acts on the new one.
                helper.getView(R.id.tv_lijilianxi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.show(mContext, "", "是否要拨打该工人的电话？", "取消", "拨打",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            // Only the positive button acts; other buttons reach
                                            // no case and do nothing here.
                                            case DialogInterface.BUTTON_POSITIVE:
                                                updateStatusAndDial(resume.getCompanyId(),resume.getRecordId(),"2",resume.getPhone());

                                                break;
                                        }
                                    }
                                });
                    }
                });

                // Visibility is set on each bind rather than left to the layout, so every row,
                // recycled or not, shows the delete button.
                helper.getView(R.id.delete).setVisibility(View.VISIBLE);
                helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.show(mContext, "", "是否删除该记录", "否", "是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // getLayoutPosition is read when the user confirms,
                                                // not when the row was bound, and that position is
                                                // removed later once the server answers.
                                                deleteResume(resume.getRecordId(),helper.getLayoutPosition());

                                                break;
                                        }
                                    }
                                });
                    }
                });
            }
        };
        return resumeAdapter;
    }

    /**
     * Sends the delete request and, only on success, removes the row at the given position and
     * redraws the whole list; on failure the message is shown and the list is left as it was.
     */
    private void deleteResume(String recordId, final int position) {
        HttpServiceApi.getInstance().deleteCompanyHistoryResume(recordId)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        resumeAdapter.remove(position);
                        resumeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(String msg) {
                        showMessage(msg);
                    }
                });
    }

    /**
     * The status update must succeed before dialing: on error only the message is shown and no
     * dialer opens.
     */
    private void updateStatusAndDial(String companyId, String recordId, String status, final String phone) {
        HttpServiceApi.getInstance().updateCompanyResumeStatus(companyId, recordId, status)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; phone "12345" gives the URI "tel:12345".
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void _onError(String msg) {
                        showMessage(msg);
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Every return to the foreground, such as coming back from the dialer, resets paging and
     * reloads page 0, replacing what the list showed.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        loadResumes(0);
    }

    /**
     * Nothing to set up here; the first load starts in onResume.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves before the request, so loadResumes receives the new page, and its
        // error path moves it back.
        pageIndex++;
        loadResumes(pageIndex);
    }

    private void loadResumes(final int page) {
        // The page number is sent as a string, so 2 becomes "2", and the location is read afresh
        // for each request.
        HttpServiceApi.getInstance().queryCompanyResumeList("2", page + "", LocationHelper.getInstence(this).getLongLat())
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<List<Resume>>() {
                    @Override
                    public void _onNext(List<Resume> resumes) {
                        // Stopping the refresh indicator here covers pull-to-refresh, and the
                        // isRefreshing check skips the call when the load came from onResume or
                        // load-more.
                        if(ptr_layout.isRefreshing()){
                            ptr_layout.refreshComplete();
                        }
                        // Page 0 replaces the data so a refresh or resume does not duplicate rows,
                        // and any later page is appended after them.
                        if (page == 0){
                            resumeAdapter.replaceData(resumes);
                        }else {

                            resumeAdapter.addData(resumes);
                        }

                        // Ten rows count as a full page: 10 rows keep load-more enabled, while 7
                        // or 0 rows end it. When the total is an exact multiple of ten, one extra
                        // request returns no rows and then ends paging.
                        if (resumes.size() == 10){
                            resumeAdapter.loadMoreComplete();
                        }else{
                            resumeAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(ptr_layout.isRefreshing()){
                            ptr_layout.refreshComplete();
                        }
                        // A failed load-more steps the page back, so its retry asks for the same
                        // page.
                        if (page > 0){
                            pageIndex--;
                        }
                        // Called on every failure, page 0 included, so the adapter's load-more
                        // footer shows its failed state.
                        resumeAdapter.loadMoreFail();
                        showMessage(msg);
                    }
                });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh restarts paging the same way onResume does.
        pageIndex = 0;
        loadResumes(pageIndex);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_historical_record;
    }

    @Override
    public void initDatas() {

    }
}
