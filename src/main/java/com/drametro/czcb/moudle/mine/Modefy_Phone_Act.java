/*
 * Changes the account's phone number: the user types a new number, requests a code for it, then
 * submits the number and code together. The number is read fresh from the input on every click, so
 * editing it after a code was sent means the submit carries the edited number. A text watcher on
 * the number field keeps the send button's selected state in step with the field's length. A
 * success broadcasts a refresh before the screen closes.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.util.PhoneUtil;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.SendCodeButton;

import org.simple.eventbus.EventBus;

/**
 * 修改手机号: a code is sent to the new number and saved with it through api/company/saveMobile.
 */
public class Modefy_Phone_Act extends BaseActivty implements View.OnClickListener, TextWatcher {

    /**
     * Shows the current number only; it is never sent.
     */
    TextView tvOldPhone;
    EditText etPhone;
    EditText etCode;
    SendCodeButton tvCode;
    TextView tvCommit;

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("修改手机号");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_modefy__phone_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvOldPhone = findViewById(R.id.tv_old_phone);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        tvCommit = findViewById(R.id.tv_commit);
        tvCode.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etPhone.addTextChangedListener(this);
    }

    @Override
    public void initDatas() {
        tvOldPhone.setText(LocationHelper.getInstence(context).phone());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Read once before the switch because both buttons need it. Trimming lets a number pasted
        // with surrounding spaces still validate.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                // Validated here before any network call, so an invalid number never reaches
                // getCode even when the button is selected, since selection only looks at the
                // length.
                if (!PhoneUtil.checkPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // act "1": the code is for a number that has no account yet
                HttpServiceApi.getInstance().getCode(phone, "1")
                        .compose(bindToLifecycle())
                        .safeSubscribe(new MainObserver<String>() {
                            @Override
                            public void _onNext(String result) {
                                showToast("短信验证码下发成功");
                                // Counting starts only on success. While isStart is true,
                                // afterTextChanged skips its updates, so the button's selected
                                // state stays fixed during the countdown.
                                tvCode.start();
                            }

                            @Override
                            public void _onError(String error) {
                                showToast(error);
                            }
                        });
                break;
            case R.id.tv_commit:
                String code = etCode.getText().toString().trim();
                // Checked again on submit because the field may have changed since the code was
                // sent.
                if (!PhoneUtil.checkPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // Any non-empty code passes locally, and the server decides whether it matches.
                if (code.isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }
                HttpServiceApi.getInstance().saveMobile(phone, code)
                        .compose(bindToLifecycle())
                        .safeSubscribe(new MainObserver<String>() {
                            @Override
                            public void _onNext(String result) {
                                showToast("手机号修改成功");
                                // The mine page reloads the company data, which stores the new phone.
                                EventBus.getDefault().post("1", "REFRESH_COMPANY_INFO");
                                finish();
                            }

                            @Override
                            public void _onError(String error) {
                                showToast(error);
                            }
                        });
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The send button looks usable once the number has 11 digits, unless a countdown runs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing the 11th digit selects the button and deleting one deselects it. During
        // a countdown neither change applies.
        if (!tvCode.isStart()) {
            tvCode.setSelected(s.length() == 11);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the code button's countdown before the base class tears the activity down.
        tvCode.stopConut();
        super.onDestroy();
    }
}
