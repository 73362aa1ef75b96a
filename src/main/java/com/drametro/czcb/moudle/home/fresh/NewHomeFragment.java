/*
 * Shows the employer home screen: a banner, two badge icons, location labels and a paged list of
 * worker records fetched from queryCompanyNewIndex. loadHomeData is the single fetch path.
 * onResume and onRefreshBegin call it with page 0, which replaces the list, while
 * onLoadMoreRequested advances pageIndex and appends. Each response also rebuilds the banner list
 * and recomputes the badge counts shown on the icons and the launcher. Tapping a record's contact
 * button chains showLookPhoneDialog, a confirmation and recordCallAndDial, which logs the call on
 * the server before opening the dialer.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.fragment.BaseListFragment;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyNewIndex;
import com.drametro.czcb.moudle.bean.UserLookUpResumePhone;
import com.drametro.czcb.moudle.home.MessageQueueActivity;
import com.drametro.czcb.moudle.mine.Info_Manager_Act;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.ArrayList;

public class NewHomeFragment extends BaseListFragment {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_worker)
    TextView refreshWorker;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.bga_jianlituijian)
    BGABadgeImageView jianlituijina;
    @BindView(R.id.bga_xiaoxizonxing)
    BGABadgeImageView xiaoxizonxing;
    @BindView(R.id.ll_zu)
    LinearLayout ll_zu;
    @BindView(R.id.tv_lxjl)
    TextView tv_lxjl;
    @BindView(R.id.mCity)
    TextView mCity;
    @BindView(R.id.mDistrict)
    TextView mDistrict;
    NotificationManager notificationManager;
    /**
     * Holds the banner's image URLs. The same list object is passed to banner.setData and read by
     * position in fillBannerItem, so both see the same entries. It is cleared and refilled on
     * every home response, including load-more pages.
     */
    ArrayList<String> bannerUrls = new ArrayList<String>();


    /**
     * Left empty because the list is fetched in onResume instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(getActivity());

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Reads the URL from bannerUrls by position instead of from the model argument.
                // The two agree because bannerUrls is the list given to setData.
                ImageLoader.loadCommonCircleRadImg(bannerUrls.get(position).toString(), itemView, 7);
            }
        });

        // For a sub account the ll_zu group is hidden and tv_lxjl is shown instead. In
        // onViewClicked, tv_lxjl opens the contact record screen.
        if (LocationHelper.getInstence(context).isSub()) {
            ll_zu.setVisibility(View.GONE);
            tv_lxjl.setVisibility(View.VISIBLE);
        }
        mCity.setText(LocationHelper.getInstence(context).getCity());
        // A null or empty district hides its label, so the city is shown alone; TextUtils.isEmpty
        // treats null and "" alike.
        if (TextUtils.isEmpty(LocationHelper.getInstence(context).getDistrict())) {
            mDistrict.setVisibility(View.GONE);
        } else {
            mDistrict.setVisibility(View.VISIBLE);
            mDistrict.setText(LocationHelper.getInstence(context).getDistrict());
        }
    }

    /**
     * The first page is fetched on every resume, so returning to the tab replaces the list with
     * fresh data and paging starts over from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        loadHomeData(0);
    }

    @OnClick({R.id.refresh_worker, R.id.xiaoxizonxing, R.id.zaopinguanli,
            R.id.lianxijilu, R.id.jianlituijian, R.id.tv_lxjl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jianlituijian:

                getActivity().startActivity(new Intent(getActivity(), ResumeRecommendActivity.class));
                break;
            case R.id.lianxijilu:
            // Both ids open the same contact record screen, so a sub account's tv_lxjl reaches
            // what lianxijilu does.
            case R.id.tv_lxjl:
                getActivity().startActivity(new Intent(getActivity(), ContactRecordActinvty.class));
                break;
            case R.id.refresh_worker:
                // Starts a refresh from code through the layout's refresh handler, the same path a
                // pull gesture takes, rather than calling loadHomeData directly.
                ptr_layout.autoRefresh();
                break;
            case R.id.xiaoxizonxing:
                MessageQueueActivity.start(getActivity(), 1);
                break;
            case R.id.zaopinguanli:
                getActivity().startActivity(new Intent(getActivity(), Info_Manager_Act.class));
                break;
        }
    }

    /**
     * Fetches one page of the home index, with pages counted from 0 and the position taken from
     * LocationHelper. The page argument, not pageIndex, decides between replacing and appending,
     * so each reply lands according to the request that produced it.
     */
    private void loadHomeData(final int page) {


        // bindToLifecycle ties the request to the fragment's lifecycle, so replies arriving after
        // it ends are not delivered to these callbacks.
        HttpServiceApi.getInstance().queryCompanyNewIndex("" + page, LocationHelper.getInstence(getActivity()).getLongLat())
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<CompanyNewIndex>() {
                    @Override
                    public void _onNext(final CompanyNewIndex companyNewIndex) {


                        if (page == 0) {
                            // Only a page 0 reply ends the pull-to-refresh spinner; load-more
                            // replies have no spinner to stop.
                            adapter.replaceData(companyNewIndex.getRecordList());
                            ptr_layout.refreshComplete();
                        } else {
                            adapter.addData(companyNewIndex.getRecordList());
                        }
                        // A full page holds 5 records, so any other size is taken as the last
                        // page. A page of 5 leaves loading on, while a page of 3, or of 0, calls
                        // loadMoreEnd and stops further requests.
                        if (companyNewIndex.getRecordList().size() != 5) {
                            adapter.loadMoreEnd();
                        }

                        bannerUrls.clear();
                        for (int i = 0; companyNewIndex.getBanner().size() > i; i++) {
                            // The regex matches two backslashes in a row, so each such pair is
                            // removed from the URL while a lone backslash is kept.
                            bannerUrls.add(companyNewIndex.getBanner().get(i).toString().replaceAll("\\\\\\\\", ""));
                        }
                        banner.setData(bannerUrls, null);

                        // With one image the banner is set not to auto-play; with more images the
                        // setting is left as it is.
                        if (bannerUrls.size() == 1) {
                            banner.setAutoPlayAble(false);
                        }
                        // A count of "0" hides its badge. The launcher icon badge shows the sum of
                        // both counts; "0" adds nothing.
                        // For example, resumeNum "2" and messageNum "3" give 5. When both are "0"
                        // the launcher badge is removed.
                        int count = 0;
                        if (!"0".equals(companyNewIndex.getResumeNum())) {
                            jianlituijina.showTextBadge(companyNewIndex.getResumeNum());
                            // The resume count sets count directly and the message count is added
                            // to it below. Both strings are parsed with Integer.valueOf.
                            count = Integer.valueOf(companyNewIndex.getResumeNum());
                        } else {
                            jianlituijina.hiddenBadge();
                        }
                        if (!"0".equals(companyNewIndex.getMessageNum())) {
                            xiaoxizonxing.showTextBadge(companyNewIndex.getMessageNum());
                            count += Integer.valueOf(companyNewIndex.getMessageNum());
                        } else {
                            xiaoxizonxing.hiddenBadge();
                        }
                        if (count != 0) {
                            // Both badge helpers are given the same total, and both are cleared
                            // together in the else branch.
                            ShortcutBadger.applyCount(getActivity(), count);
                            com.drametro.czcb.util.BadgeUtil.setBadgeCount(getActivity(), count, 0);
                        } else {
                            ShortcutBadger.removeCount(getActivity());
                            com.drametro.czcb.util.BadgeUtil.resetBadgeCount(getActivity(), 0);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // Both calls are needed: refreshComplete stops a pending refresh spinner,
                        // and loadMoreFail lets the list offer another load, of the same page.
                        if (ptr_layout.isRefreshing())
                            ptr_layout.refreshComplete();
                        // onLoadMoreRequested raised pageIndex before this request, so a failed
                        // later page lowers it again. A failed page 0 leaves pageIndex at 0.
                        if (page > 0)
                            pageIndex--;
                        adapter.loadMoreFail();
                        showError(msg);
                    }
                });


    }

    /**
     * Asks the server for the viewer's free lookups, then asks for confirmation before going on.
     * When freeNum is "0" one prompt is shown, otherwise another. In both, only the positive
     * button leads to recordCallAndDial. A failed lookup shows nothing and never dials.
     */
    private void showLookPhoneDialog(final String recordId, final String phone) {

        HttpServiceApi.getInstance().userLookUpResumePhone()
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<UserLookUpResumePhone>() {
                    @Override
                    public void _onNext(UserLookUpResumePhone t) {
                        if ("0".equals(t.freeNum)) {
                            ConfirmDialog.show(context, "", "查看联系方需要消耗\n1张电话券，是否继续？", "否", "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        recordCallAndDial(recordId, phone);

                                    }
                                }
                            });

                        } else {

                            ConfirmDialog.show(context, "", "每天3次免费查看工人电话，\n凌晨0:00分刷新，是否查看？", "否", "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        recordCallAndDial(recordId, phone);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    /**
     * Logs the call for recordId on the server and opens the dialer only once that succeeds. On
     * failure the message is shown and no dialer opens. ACTION_DIAL fills in the number without
     * placing the call.
     */
    private void recordCallAndDial(String recordId, final String phone) {

        //记录一次一键拨号
        HttpServiceApi.getInstance().addIndexCallPhoneRecord(recordId, "1")
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String t) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void _onError(String msg) {
                        showError(msg);
                    }
                });

    }


    /**
     * Zero-based page of the latest request. onResume and onRefreshBegin set it to 0,
     * onLoadMoreRequested raises it before fetching, and a failed later page lowers it again.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * Created by getAdapter. loadHomeData's callbacks write into it, so getAdapter must have run
     * before any reply arrives.
     */
    private BaseQuickAdapter<CompanyNewIndex.RecordListBean, BaseViewHolder> adapter;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start only when the content cannot scroll further up, so a pull in the
        // middle of the list just scrolls it.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageIndex = 0;
        loadHomeData(pageIndex);
    }

    /**
     * Example: after pages 0 and 1, pageIndex is 1. This call raises it to 2 and fetches page 2,
     * whose reply is appended.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadHomeData(pageIndex);
    }


    /**
     * Each call builds a new adapter and replaces the field, so rows held by an earlier adapter
     * are not carried over.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new BaseQuickAdapter<CompanyNewIndex.RecordListBean, BaseViewHolder>(R.layout.item_maina) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyNewIndex.RecordListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final CompanyNewIndex.RecordListBean record) {
                // Sex "1" picks the first label and anything else the second. The job type picks
                // the first label when it ends in "1", so "1" and "11" match while "2" does not.
                String sex = record.getSex().equals("1") ? "男" : "女";
                String type = record.getJobType().endsWith("1") ? "长期" : "临时";
                holder.setText(R.id.text_company_name, record.getName() + "，" + sex + record.getAge() + "岁想做" + type + "工");
                holder.setText(R.id.text_type, record.getReplacePhone());
                holder.setText(R.id.text_distance, record.getRecommendTime());
                // Without an avatar URL a default image by sex is used: "1" picks the man default
                // and every other value the woman default.
                if (TextUtils.isEmpty(record.getWeixinAvatar())) {
                    if ("1".equals(record.getSex())) {
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_man_default, (ImageView) holder.getView(R.id.img_logo));
                    } else {
                        ImageLoader.loadRoundWorkerImgA(R.mipmap.icon_women_default, (ImageView) holder.getView(R.id.img_logo));
                    }
                } else {
                    ImageLoader.loadRoundWorkerImgA(record.getWeixinAvatar(), (ImageView) holder.getView(R.id.img_logo));
                }

                // The listener is set again on every bind because rows are recycled. Each listener
                // captures its own record, so a tap acts on that row's id and phone.
                holder.getView(R.id.ll_lijilianxi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLookPhoneDialog(record.getRecordId(), record.getPhone());
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    /**
     * Posts a notification under the fixed id 123, so each call replaces the one shown before
     * rather than adding another. From Android O a channel id from getChannelId is used; older
     * versions pass null.
     */
    public void testNotify(View view) {


        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getActivity(), getChannelId());
        } else {
            builder = new NotificationCompat.Builder(getActivity(), null);
        }


        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setTicker("title")
                .setAutoCancel(true)
                .setContentTitle("contentTitle")
                .setContentText("contentText");
        notificationManager.notify(123, builder.build());
    }

    /**
     * Creates or re-registers the channel with id "1" and returns that id. Calling
     * createNotificationChannel again with an existing id does not add a second channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getChannelId() {
        String id = "1";
        String name = "com.drametro.czcb";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(mChannel);
        return mChannel.getId();
    }

    /**
     * Nothing is held here that needs freeing.
     */
    @Override
    protected void releaseResources() {

    }
}
