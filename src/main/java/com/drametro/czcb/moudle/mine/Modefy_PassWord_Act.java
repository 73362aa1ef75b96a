/*
 * Lets the signed-in user set a new password by proving they still hold the phone number on
 * record. initDatas reads that number once from LocationHelper and keeps it in phone, so both the
 * code request and the final submit use the stored number rather than anything typed. The submit
 * reaches the server only after three local checks pass, and a success closes the screen.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.SendCodeButton;

/**
 * 修改密码: a code is sent to the account's own phone, then the new password is set with it
 * through api/user/forget.
 */
public class Modefy_PassWord_Act extends BaseActivty implements View.OnClickListener {

    TextView tvPhone;
    EditText etCode;
    SendCodeButton tvCode;
    EditText etPassword;
    EditText etPasswordConfim;
    TextView tvCommit;

    /**
     * Filled in initDatas from the stored account, and no field on this screen changes it.
     */
    private String phone;

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("修改密码");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_modefy__pass_word_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfim = findViewById(R.id.et_password_confim);
        tvCommit = findViewById(R.id.tv_commit);
        tvCode.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        phone = LocationHelper.getInstence(context).phone();
        tvPhone.setText(phone);
        // Selected from the start because the number is already known, unlike the change-phone
        // screen, where selection waits for 11 digits.
        tvCode.setSelected(true);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // act "2": the code is for a number that already has an account
                HttpServiceApi.getInstance().getCode(phone, "2")
                        .compose(bindToLifecycle())
                        .safeSubscribe(new MainObserver<String>() {
                            @Override
                            public void _onNext(String result) {
                                showToast("短信验证码下发成功");
                                // The countdown is started only after the server confirms the
                                // send, so a failed request leaves it unstarted.
                                tvCode.start();
                            }

                            @Override
                            public void _onError(String error) {
                                showToast(error);
                            }
                        });
                break;
            case R.id.tv_commit:
                // Only the code is trimmed. The passwords are compared exactly as typed, so
                // leading or trailing spaces count toward the length and must match.
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString();
                String passwordConfim = etPasswordConfim.getText().toString();
                if (code.isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }
                // Length is counted in chars. For example, "abc12" (5) is rejected, "abc123" (6)
                // and any 16-char value pass, and 17 chars are rejected.
                if (password.length() < 6 || password.length() > 16) {
                    showToast("请输入6-16位新密码");
                    return;
                }
                // Checked after the length test, so a too-short pair gets the length message even
                // when the two entries differ.
                if (!password.equals(passwordConfim)) {
                    showToast("两次密码输入不一致");
                    return;
                }
                // HttpServiceApi hands the arguments on in ApiService's order:
                // type, mobile, password, vcode, username.
                HttpServiceApi.getInstance().forget("2", phone, password, code, phone)
                        .compose(bindToLifecycle())
                        .safeSubscribe(new MainObserver<String>() {
                            @Override
                            public void _onNext(String result) {
                                showToast("密码修改成功");
                                // finish runs only on success. On error the screen stays open with
                                // the user's input intact.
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
    public void onDestroy() {
        // Stops the code button's countdown before the base class tears the activity down.
        tvCode.stopConut();
        super.onDestroy();
    }
}
