/*
 * Login screen for the company account. It checks the phone and password locally, logs in, and
 * stores the returned token and the logged-in flag. It then fetches and stores the company data,
 * opens the home page and closes itself. The two requests run strictly in order: the second starts
 * only after the first succeeds. The loading dialog stays up across both until one of them ends.
 * The back button and the title bar's left text share one exit path whose result depends on the
 * launch type.
 */
package com.drametro.czcb.moudle.loginandreg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.widget.title.TitleBarView;

/**
 * 登录. type 1: opened after logout or an expired login, so leaving without logging in goes back
 * to the home page; type 2: an action needs a login, so leaving just closes this screen.
 */
public class LoginActivity extends BaseActivty {
    EditText etPhone;
    EditText etPassword;
    TextView tvLogin;
    TextView tvRegister;

    /**
     * Read in initView; a missing extra defaults to 2, so leaving only closes the screen.
     */
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("登录");
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 2);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvLogin = findViewById(R.id.tv_login);
        tvRegister = findViewById(R.id.tv_register);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.start(context);
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Validation is local and checks length only. The phone is trimmed at its ends, so "138 0000
     * 0000" is 13 characters and is rejected, while 11 letters would pass. The password is not
     * trimmed, so a password of spaces passes the empty check.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // The dialog opened here must be closed by dismiss on every path that ends the chain
        // below.
        showLoading("登录中...");
        // type "2" is the company account, as in regster
        HttpServiceApi.getInstance().login("2", phone, password)
                .compose(this.<String>bindToLifecycle())
                .safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String token) {
                        // Token and login flag are saved before companyInfo runs. If that second
                        // call fails, the user stays on this screen but is already marked logged
                        // in.
                        LocationHelper.getInstence(context).setToken(token);
                        LocationHelper.getInstence(context).setIsLogin(true);
                        loadCompanyInfo();
                    }

                    @Override
                    public void _onError(String message) {
                        dismiss();
                        showToast(message);
                    }
                });
    }

    /**
     * The company data is kept before the home page opens, so its tabs read the new account.
     */
    private void loadCompanyInfo() {
        HttpServiceApi.getInstance().companyInfo()
                .compose(this.<CompanyDataEntity>bindToLifecycle())
                .safeSubscribe(new MainObserver<CompanyDataEntity>() {
                    @Override
                    public void _onNext(CompanyDataEntity entity) {
                        // Order matters: the data is saved before MainActivity starts, and finish
                        // follows start so this screen leaves the back stack.
                        dismiss();
                        LocationHelper.getInstence(context).saveCompanyData(entity);
                        showToast("登录成功");
                        MainActivity.start(context);
                        finish();
                    }

                    @Override
                    public void _onError(String message) {
                        dismiss();
                        showToast(message);
                    }
                });
    }

    /**
     * Back goes through leave instead of the default, so type 1 can reopen the home page.
     */
    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        // Only type 1 restarts MainActivity before finishing; any other value, including the
        // default 2, just finishes.
        if (type == 1) {
            MainActivity.start(context);
        }
        finish();
    }
}
