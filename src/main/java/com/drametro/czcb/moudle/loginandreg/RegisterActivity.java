/*
 * Runs the sign-up screen, where the user enters a phone number, an SMS code and a password typed
 * twice, and agrees to the terms. The activity is its own TextWatcher on all four inputs, so each
 * edit re-checks length rules and enables or disables the register and send-code buttons. Tapping
 * register checks the agreement box and that the passwords match, then calls the register API. On
 * success it saves the login flag and token, posts the location, and fetches company info. Once
 * that info arrives, it opens the main screen, posts a status event and queues a JPush alias set;
 * a successful alias set closes this screen.
 */
package com.drametro.czcb.moudle.loginandreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.ActivityStack;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.util.PhoneUtil;
import com.drametro.czcb.util.ToastUtil;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.RadiusCheckBox;
import com.drametro.czcb.widget.view.SendCodeButton;

import java.util.Set;

import org.simple.eventbus.EventBus;

public class RegisterActivity extends BaseActivty implements TextWatcher {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    SendCodeButton tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_pass_word)
    CheckBox cbPassWord;
    @BindView(R.id.rb_deal)
    RadiusCheckBox rbDeal;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_password_confim)
    EditText et_password_confim;
    @BindView(R.id.cb_pass_word_confim)
    CheckBox cb_pass_word_confim;

    /**
     * Convenience launcher that needs no extras; any Context can start the screen this way.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("注册");
    }

    /**
     * Shared tag for the alias handler and alias callback logs below.
     */
    String logTag = ">>>>>>";

    @Override
    public void initView(Bundle savedInstanceState) {

        // When checked, the first password shows as plain text; when unchecked, it is masked
        // again.
        cbPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {//未选中，隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {//如果选中，显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                etPassword.setSelection(etPassword.getText().toString().length());//将光标移至文字末尾

            }
        });
        // Gives the confirm field the same show/hide toggle, driven by its own checkbox, so each
        // field can be revealed on its own.
        cb_pass_word_confim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {//未选中，隐藏密码
                    et_password_confim.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {//如果选中，显示密码
                    et_password_confim.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                et_password_confim.setSelection(et_password_confim.getText().toString().length());//将光标移至文字末尾

            }
        });
        // All four fields share afterTextChanged, so editing any one of them re-evaluates both
        // buttons from the current contents of every field.
        etPhone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        et_password_confim.addTextChangedListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    /**
     * One handler serves four views, which the generated binder wires with debounced click
     * listeners.
     */
    @OnClick({R.id.tv_xieyi, R.id.tv_tiaokuan, R.id.tv_register, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                String phone = etPhone.getText().toString();
                // If the phone number fails PhoneUtil.checkPhone, nothing happens and no message
                // is shown.
                if (PhoneUtil.checkPhone(phone)) {
                    HttpServiceApi.getInstance()
                            .getCode(phone, "1").compose(bindToLifecycle())
                            .safeSubscribe(new MainObserver<String>() {
                                @Override
                                public void _onNext(String result) {
                                    showToast("短信验证码下发成功");
                                    // The countdown starts only after the server reports success,
                                    // so a failed request leaves the button ready to tap again.
                                    tvCode.start();
                                }

                                @Override
                                public void _onError(String error) {
                                    showToast(error);
                                }


                            });
                }
                break;
            case R.id.tv_register:
                // The agreement check runs before the password comparison, and each failure stops
                // with a toast before any request is sent.
                if (!rbDeal.isChecked()) {
                    showToast("请同意使用协议和隐私权条款");
                    return;
                }
                final String mobile = etPhone.getText().toString();
                String pass = etPassword.getText().toString();
                String pass_confim = et_password_confim.getText().toString();
                String code = etCode.getText().toString();

                // Both lengths were already held to 6–16 by afterTextChanged, which does not
                // compare the two fields; equality is checked only here, as an exact string match.
                if (!pass_confim.equals(pass)) {
                    ToastUtil.show("两次密码输入不一致");
                    return;
                }
                HttpServiceApi.getInstance().
                        regster("2", mobile, "", pass, code).
                        compose(bindToLifecycle()).
                        safeSubscribe(new MainObserver<String>() {
                            @Override
                            public void _onNext(String result) {
                                showToast("注册成功");
                                // The returned result string is stored as the token, and the login
                                // flag is set before the location post and company request are
                                // issued.
                                LocationHelper.getInstence(context).setIsLogin(true);
                                LocationHelper.getInstence(context).setToken(result);
                                savLongLat();
                                // This request is not bound to the lifecycle, and its errors are
                                // silently dropped, so navigation, the event and the alias set
                                // happen only when company info loads.
                                HttpServiceApi.getInstance().companyInfo().safeSubscribe(new BaseObserver<CompanyDataEntity>() {
                                    @Override
                                    public void _onNext(CompanyDataEntity result) {
                                        MainActivity.start(context);
                                        // Tells EventBus subscribers on the "COMPANY_STATUS" tag
                                        // that the status value is 1.
                                        EventBus.getDefault().post(Integer.valueOf(1), "COMPANY_STATUS");
                                        // The alias is the company's user id as a string; it goes
                                        // through aliasHandler, the same path the timeout retry
                                        // reuses.
                                        aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, String.valueOf(result.company.userId)));
                                    }

                                    @Override
                                    public void _onError(String error) {

                                    }
                                });
                            }

                            @Override
                            public void _onError(String error) {
                                showToast(error);
                            }


                        });


                break;
            case R.id.tv_tiaokuan:
                WebHtmlActivity.start(context, 2);
                break;
            case R.id.tv_xieyi:
                WebHtmlActivity.start(context, 1);
                break;
        }
    }

    /**
     * Stops the send-code countdown before the base teardown so it does not keep ticking after the
     * screen is destroyed.
     */
    @Override
    public void onDestroy() {

        tvCode.stopConut();
        super.onDestroy();
    }

    /**
     * Sends the longitude/latitude held by LocationHelper; the server's reply is shown as a toast
     * and failures go through showError.
     */
    public void savLongLat() {
        HttpServiceApi.getInstance().
                postLocation(LocationHelper.getInstence(this).getLongLat()).
                compose(bindToLifecycle()).
                safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String result) {
                        showToast(result);
                    }

                    @Override
                    public void _onError(String error) {
                        showError(error);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Message code that aliasHandler recognises; any other code is only logged.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Runs the JPush alias call from a Handler message, so the first attempt and the delayed retry
     * in aliasCallback share one code path; tags are passed as null.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(logTag, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            aliasCallback);
                    break;

                default:
                    Log.i(logTag, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Handles the JPush result: code 0 removes this activity from ActivityStack, 6002 re-queues
     * the same alias, and any other code is only logged.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(logTag, logs);
                    ActivityStack.getInstance().killActivity(RegisterActivity.class);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(logTag, logs);
                    // The delay of 1000 * 60 = 60000 ms matches the 60 s in the log text; the
                    // retry message carries the alias JPush returned.
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(logTag, logs);
            }
        }

    };

    /**
     * Enables register only when the code is at least 4 characters, the phone is exactly 11, and
     * both passwords are 6–16 characters. For example, an 11-digit phone, "1234", "abc123" and
     * "abc123" turn it on with white text. Shortening the confirm field to "abc12" turns it off
     * with #333333 text.
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (etCode.getText().toString().length() >= 4 && etPhone.getText().toString().length() == 11 && etPassword.getText().toString().length() >= 6 && etPassword.getText().toString().length() <= 16 && et_password_confim.getText().toString().length() >= 6 && et_password_confim.getText().toString().length() <= 16) {

            tvRegister.setEnabled(true);
            tvRegister.setTextColor(Color.WHITE);
        } else {
            tvRegister.setTextColor(Color.parseColor("#333333"));

            tvRegister.setEnabled(false);

        }
        // An 11-character phone enables send-code only while no countdown runs, so a running
        // countdown keeps its own state. Any other length disables the button, even during a
        // countdown.
        if (etPhone.getText().toString().length() == 11) {
            if (!tvCode.isStart()) {
                tvCode.setSelected(true);
                tvCode.setEnabled(true);
            }
        } else {
            tvCode.setSelected(false);
            tvCode.setEnabled(false);
        }

    }
}
