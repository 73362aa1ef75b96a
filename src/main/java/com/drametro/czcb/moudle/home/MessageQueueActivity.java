/*
 * Shows a list of the user's messages for one category, chosen by the "type" extra (1, 2 or 3),
 * with pull-to-refresh reloading the list from the server. setTitleBar reads the type into
 * messageType, and requestMessages sends it to queryUserMessage. The reply is stored in messages
 * and handed to the adapter, whose rows hide items of another sendType and mark unread items with
 * a badge. Tapping a row marks an unread message as read, which triggers a reload, then opens a
 * screen picked by the message's activeCode.
 */
package com.drametro.czcb.moudle.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NearByEmployeeBean;
import com.drametro.czcb.moudle.bean.UserMessage;
import com.drametro.czcb.moudle.mine.CoinChargeActivity;
import com.drametro.czcb.moudle.mine.Coins_Search_Act;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.EmployeeDetailActivity;
import com.drametro.czcb.moudle.mine.Job_Offers_Act;
import com.drametro.czcb.moudle.service.HasServiceActivity;
import com.drametro.czcb.moudle.service.RecordWorkerDetail;
import com.drametro.czcb.moudle.service.WaitPassActivity;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MessageQueueActivity extends BaseRefeshAndLoadActivity {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptr_layout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;

    private BaseQuickAdapter<UserMessage, BaseViewHolder> messageAdapter;

    /**
     * The type extra chooses the title and the category requested. For example, type 2 sets the
     * private-message title and fetches type-2 messages.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MessageQueueActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_message_queue;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // messageAdapter is assigned only in getAdapter, so that method must already have run here
        // or the listener call below fails. messages stays null until the first reply arrives.
        refreshMessages();
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A sendRead of 1 marks an unread message, the same value that shows the badge.
                // The read call runs alongside the navigation below and reloads the list when it
                // succeeds.
                if (messages.get(position).sendRead == 1) {
                    markAsRead(messages.get(position).mId);
                }

                // activeCode is compared as a string. A code not listed here leaves the tap with
                // no navigation.
                switch (messages.get(position).activeCode) {
                    case "101"://主页
                        MainActivity.start(context);
                        break;
                    case "102"://去工人详情页面
                        // Looks up the sender as a worker. isExperience 0 opens the employee
                        // detail screen with the returned bean. Any other value opens the record
                        // detail screen by sender id.
                        HttpServiceApi.getInstance().queryOtherWorker(messages.get(position).sendUserId + "")
                                .compose(bindToLifecycle())
                                .safeSubscribe(new MainObserver<NearByEmployeeBean.workerlistBean>() {
                                    @Override
                                    public void _onNext(NearByEmployeeBean.workerlistBean bean) {
                                        if (bean.isExperience == 0) {
                                            EmployeeDetailActivity.start(context, bean, bean.worktime);
                                        } else {
                                            RecordWorkerDetail.start(context, messages.get(position).sendUserId + "", "", 0);
                                        }
                                    }

                                    @Override
                                    public void _onError(String e) {
                                        showToast("系统错误");
                                        // On a failed lookup the user sees an error toast and this
                                        // whole screen closes, not only the request.
                                        finish();
                                    }
                                });
                        break;
                    case "103"://去企业offer页面
                        Job_Offers_Act.start(context, messages.get(position).sendUserId + "");
                        break;
                    case "104"://去企业认证页面
                        Company_Certification_Act.start(context, -1, 1, "");
                        break;
                    case "105"://去企业认证待通过页面
                        WaitPassActivity.start(context);
                        break;
                    case "106":
                        HasServiceActivity.start(context, LocationHelper.getInstence(MessageQueueActivity.this).userId());
                        break;
                    case "107"://去充值
                        startActivity(new Intent(MessageQueueActivity.this, CoinChargeActivity.class));
                        break;
                    case "108"://去查询页面
                        Coins_Search_Act.start(context, LocationHelper.getInstence(MessageQueueActivity.this).userId());
                        break;
                }


            }
        });
    }

    /**
     * Stays 0 until setTitleBar reads the intent, so a request sent before then asks for type 0
     * and no rows are hidden.
     */
    private int messageType = 0;

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Only 1, 2 and 3 set a title. Any other value keeps the default title but is still
            // used as the request type.
            messageType = getIntent().getIntExtra("type", 0);
            if (messageType == 1) {
                titleBar.setTitleMainText("系统消息");
            } else if (getIntent().getIntExtra("type", 0) == 2) {
                titleBar.setTitleMainText("私信记录");
            } else if (getIntent().getIntExtra("type", 0) == 3) {
                titleBar.setTitleMainText("官方推荐");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // page is set back to 1, then the whole list for messageType is fetched again.
        page = 1;
        refreshMessages();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Holds the same list given to the adapter, so the click handler can index it by adapter
     * position.
     */
    List<UserMessage> messages = null;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Builds the adapter over the item_message layout and keeps it in messageAdapter for the
        // request callbacks and the click listener.
        messageAdapter = new BaseQuickAdapter<UserMessage, BaseViewHolder>(R.layout.item_message) {

            @Override
            protected void convert(BaseViewHolder helper, UserMessage item) {
                bindMessage(helper,item);
            }

            // The item's layout is hidden when sendType differs from messageType, and shown
            // otherwise, since a recycled row may have been hidden. With messageType 0 nothing is
            // hidden.
            protected void bindMessage(BaseViewHolder helper, UserMessage item){
                helper.setVisible(R.id.layout, true);
                if (messageType == 1) {
                    if (item.sendType != 1) {
                        helper.setVisible(R.id.layout, false);
                    }
                } else if (messageType == 2) {
                    if (item.sendType != 2) {
                        helper.setVisible(R.id.layout, false);
                    }
                } else if (messageType == 3) {
                    if (item.sendType != 3) {
                        helper.setVisible(R.id.layout, false);
                    }
                }
                // The badge is set or cleared on every bind, because a recycled row may still show
                // the previous item's badge.
                BGABadgeTextView time = helper.getView(R.id.time);
                helper.setText(R.id.title, item.sendTitle)
                        .setText(R.id.content, item.sendContent)
                        .setText(R.id.time, DateUtils.getTimeStateNew(item.sendTime + "") + "     ");

                if (item.sendRead == 1) {
                    time.showTextBadge(" ");
                } else {
                    time.hiddenBadge();
                }
            }

        };

        return messageAdapter;
    }


    /**
     * Pull-to-refresh, the first load and a successful mark-as-read all reload through this
     * method.
     */
    private void refreshMessages() {
        requestMessages();
    }

    private void requestMessages() {

        // bindToLifecycle ties the request to this activity's lifecycle, so the callbacks do not
        // run once the activity is finished.
        HttpServiceApi.getInstance()
                .queryUserMessage(messageType)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<List<UserMessage>>() {
                    @Override
                    public void _onNext(List<UserMessage> messageList) {
                        // Both callbacks end the pull-to-refresh animation if one is running.
                        // Otherwise the spinner would stay after a reply or an error.
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }

                        messages = messageList;
                        // The list is replaced whole, not appended, and loadMoreEnd reports that
                        // no further pages follow.
                        messageAdapter.replaceData(messageList);
                        messageAdapter.loadMoreEnd();

                    }

                    @Override
                    public void _onError(String msg) {
                        if (ptr_layout.isRefreshing()) {
                            ptr_layout.refreshComplete();
                        }
                        showTip(msg);
                    }
                });
    }

    /**
     * Sends the read flag for one message id. On success it reloads the list, so the row comes
     * back with sendRead changed and no badge. On failure the server's message is shown as a
     * toast.
     */
    private void markAsRead(int messageId) {

        HttpServiceApi.getInstance()
                .readMessage(messageId)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<Object>() {
                    @Override
                    public void _onNext(Object result) {
                        showTip("");
                        refreshMessages();
                    }

                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                    }
                });
    }
}
