/*
 * Message tab showing an unread-count badge for each of three message kinds. Tapping a row opens
 * MessageQueueActivity on the matching kind. initView finds the badges and sets the row handlers.
 * loadUnReadCount then fetches all three counts in one request, and setCount shows or hides each
 * badge.
 */
package com.drametro.czcb.moudle.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.fragment.BaseFragment;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.UnReadMessage;
import com.drametro.czcb.moudle.home.MessageQueueActivity;

/**
 * Message tab: the three message kinds of MessageQueueActivity with their unread counts.
 * 1 系统消息 (sysMsgUnReadSize), 2 私信记录 (clientMsgUnReadSize), 3 官方推荐 (otherMsgUnReadSize).
 */
public class MessageFragment extends BaseFragment {
    /**
     * Found in initView; setCount checks for null in case a reply arrives while they are still
     * unset.
     */
    private TextView tvSystemCount;
    private TextView tvPrivateCount;
    private TextView tvRecommendCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvSystemCount = view.findViewById(R.id.tv_system_count);
        tvPrivateCount = view.findViewById(R.id.tv_private_count);
        tvRecommendCount = view.findViewById(R.id.tv_recommend_count);
        view.findViewById(R.id.llayout_system_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numbers 1, 2 and 3 must match the kinds MessageQueueActivity reads from its
                // start argument.
                MessageQueueActivity.start(context, 1);
            }
        });
        view.findViewById(R.id.llayout_private_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageQueueActivity.start(context, 2);
            }
        });
        view.findViewById(R.id.llayout_recommend_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageQueueActivity.start(context, 3);
            }
        });
    }

    /**
     * The tabs are hidden rather than removed, so the counts are reloaded on resume only while this
     * tab shows, and again each time it is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadUnReadCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUnReadCount();
        }
    }

    /**
     * bindToLifecycle disposes the request at the event opposite to the one it started in, so a
     * call made while resumed ends at pause and _onNext never updates a paused screen.
     */
    private void loadUnReadCount() {
        // A guest gets ret -3 here, which MainObserver turns into the login screen.
        HttpServiceApi.getInstance().queryUnReadMessa()
                .compose(this.<UnReadMessage>bindToLifecycle())
                .safeSubscribe(new MainObserver<UnReadMessage>() {
                    @Override
                    public void _onNext(UnReadMessage result) {
                        setCount(tvSystemCount, result.sysMsgUnReadSize);
                        setCount(tvPrivateCount, result.clientMsgUnReadSize);
                        setCount(tvRecommendCount, result.otherMsgUnReadSize);
                    }

                    @Override
                    public void _onError(String message) {
                        showError(message);
                    }
                });
    }

    private void setCount(TextView countView, int count) {
        if (countView == null) {
            return;
        }
        // Worked example: 0 or a negative count hides the badge, 7 shows "7", 99 shows "99", and
        // 150 shows "99+".
        if (count > 0) {
            countView.setText(count > 99 ? "99+" : String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }
}
