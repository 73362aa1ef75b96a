/*
 * Shows the service rules as HTML fetched from the server and keeps the agree button enabled only
 * while the checkbox is checked. On agreement it posts the choice, calls setSIn(false) on
 * LocationHelper and closes. loadData fills the web view, and agree drives the loading dialog,
 * which both of its result branches dismiss. Requests are bound to the activity's lifecycle, so
 * their callbacks do not reach a destroyed screen.
 */
package com.drametro.czcb.moudle.service;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.ServerRule;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.widget.title.TitleBarView;

/**
 * 服务规则: opened while the user has not agreed to the service rules yet. The same page as the
 * service dialog of MainActivity: agreeing is only possible with the box checked, and is saved on
 * the server before the screen closes.
 */
public class ServiceRuleActivity extends BaseActivty {
    WebView webView;
    CompoundButton rbDeal;
    View tvEmployr;

    @Override
    public int getLayout() {
        return R.layout.activity_service_rule;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("服务规则");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        rbDeal = findViewById(R.id.rb_deal);
        tvEmployr = findViewById(R.id.tv_employr);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded rules page, while zoom and its
        // controls are disabled.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);

        // Sets the starting state, since the change listener fires only when the box is toggled
        // later.
        tvEmployr.setEnabled(rbDeal.isChecked());
        rbDeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvEmployr.setEnabled(isChecked);
            }
        });
        findViewById(R.id.tv_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHtmlActivity.start(context, 1);
            }
        });
        tvEmployr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        HttpServiceApi.getInstance().queryWGBServerRule()
                .compose(this.<ServerRule>bindToLifecycle())
                .safeSubscribe(new MainObserver<ServerRule>() {
                    @Override
                    public void _onNext(ServerRule result) {
                        // The rules arrive as an HTML string loaded with no base URL, so relative
                        // links in it have nothing to resolve against.
                        webView.loadDataWithBaseURL(null, result.content, "text/html", "utf-8", null);
                    }

                    @Override
                    public void _onError(String message) {
                        // On failure the page stays blank and only a toast is shown; nothing
                        // retries.
                        showToast(message);
                    }
                });
    }

    private void agree() {
        showLoading("提交中...");
        // "1": agreed
        HttpServiceApi.getInstance().addUserAgreeProtocol("1")
                .compose(this.<String>bindToLifecycle())
                .safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String result) {
                        dismiss();
                        // Runs only after the server accepted the agreement; on error the flag is
                        // left unchanged and the screen stays open so the user can try again.
                        LocationHelper.getInstence(context).setSIn(false);
                        finish();
                    }

                    @Override
                    public void _onError(String message) {
                        dismiss();
                        showToast(message);
                    }
                });
    }
}
