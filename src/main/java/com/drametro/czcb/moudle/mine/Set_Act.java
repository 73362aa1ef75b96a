/*
 * Settings screen that shows the app version and fetches and displays a contact phone number. It
 * dispatches taps on its rows to web pages, a version check, the company profile, the dialer,
 * feedback and a logout confirmation. The company entity is read from the launching intent while
 * the title bar is set up and is later handed to Company_Act. It stays null if the caller supplied
 * no "mEntity" extra. The LoadingView calls are mapped onto the base activity's loading dialog.
 */
package com.drametro.czcb.moudle.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.BuildConfig;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.callback.LoadingView;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.loginandreg.LoginActivity;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.util.AppUtils;
import com.drametro.czcb.util.AppUpdater;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;

public class Set_Act extends BaseActivty implements LoadingView {
    private CompanyDataEntity companyData;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.layout)
    RelativeLayout layout;

    @Override
    public int getLayout() {
        return R.layout.activity_set_;
    }

    @Override
    protected void setTitleBar(TitleBarView mTitleBarView) {
        // Read here rather than in initView. It is used only when the rll_self row is tapped.
        companyData = (CompanyDataEntity) getIntent().getSerializableExtra("mEntity");
        mTitleBarView.setTitleMainText("设置");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows the installed version name, while the version check below sends the numeric
        // version code.
        tvVersionCode.setText(AppUtils.getAppVersionName(mContext));
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        // bindToLifecycle ties the request to this activity's lifecycle, so the callback does not
        // touch tvPhone after the activity is torn down.
        HttpServiceApi.getInstance()
                .contactUs()
                .compose(this.<String>bindToLifecycle())
                .safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        tvPhone.setText(s);
                    }

                    // Failures are ignored, so tvPhone keeps whatever text the layout gives it,
                    // and a tap on it dials that text.
                    @Override
                    public void _onError(String msg) {

                    }
                });
    }


    /**
     * One handler serves all eight click bindings and branches on the clicked view's id. An id
     * that no case lists does nothing.
     */
    @OnClick({R.id.layout1, R.id.rl_check_version, R.id.rll_self, R.id.tv_phone, R.id.tv_reg, R.id.layout2,R.id.layout3,R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                WebHtmlActivity.start(mContext, 4);
                break;
            case R.id.rl_check_version:
                // Sends the current build's version code as a string for the comparison.
                AppUpdater.create(this).checkVersion(true, String.valueOf(BuildConfig.VERSION_CODE));
                break;
            case R.id.rll_self:
                Company_Act.start(mContext, companyData);
                break;
            case R.id.tv_phone:
                // Dials the text that the contact request put into tvPhone, trimmed of surrounding
                // whitespace.
                dialPhone(tvPhone.getText().toString().trim());
                break;
            case R.id.tv_reg://退出登录
                ConfirmDialog.show(mContext, "确定要退出吗?", "取消", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button logs out, and cancelling leaves the stored
                        // login state untouched. On confirm, the stored login flag is cleared, the
                        // token is blanked and the login screen is opened.
                        if (which == dialog.BUTTON_POSITIVE) {
                            LocationHelper.getInstence(mContext).setIsLogin(false);
                            LocationHelper.getInstence(mContext).setSIn(true);
                            LocationHelper.getInstence(mContext).setToken("");
                            LoginActivity.start(mContext, 1);
                        }
                    }
                });
                break;
            case R.id.layout2:
                WebHtmlActivity.start(mContext, 1);
                break;
            case R.id.layout3:
                WebHtmlActivity.start(mContext, 2);
                break;
            case R.id.layout:
                startActivity(new Intent(this,Feedback_Act.class));
                break;
        }
    }

    /**
     * 打电话
     */
    private void dialPhone(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    /**
     * Always shows the fixed checking text through the base activity's dialog, whatever values are
     * passed in.
     */
    @Override
    public void showLoading(boolean cancelable, String msg) {
        showLoading("检测中...");
    }

    @Override
    public void hideLoading() {
        dismiss();
    }
}
