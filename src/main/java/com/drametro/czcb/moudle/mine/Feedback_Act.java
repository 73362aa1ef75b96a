/*
 * Collects free-text feedback. A TextWatcher registered in initDatas updates a character counter
 * on each edit. submitFeedback sends the trimmed text to the server, then closes the screen on
 * success or shows the server's message on failure.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.widget.title.TitleBarView;

/**
 * 反馈意见
 */
public class Feedback_Act extends BaseActivty implements TextWatcher {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("反馈意见");
        titleBarView.setRightText("提交");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_feedback_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {
        // The activity is its own watcher, so onTextChanged runs for every edit from here on.
        etContent.addTextChangedListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count comes from the whole field, not the changed range, so it stays right after
        // pastes and deletions. For example, 12 characters shows "12/200".
        int num = etContent.getText().toString().length();
        tvNum.setText(num + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void submitFeedback() {
        // Trimming first makes input of only spaces count as empty, so nothing is sent for it.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        HttpServiceApi.getInstance().feedBack(content)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        showToast("反馈成功");
                        // The screen closes only on success. On error the typed text stays for
                        // another try.
                        finish();
                    }

                    @Override
                    public void _onError(String s) {
                        showToast(s);
                    }
                });
    }
}
