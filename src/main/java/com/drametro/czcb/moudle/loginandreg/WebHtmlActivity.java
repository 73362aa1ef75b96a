/*
 * Shows one server-supplied HTML page chosen by the type extra. loadData maps the type to a
 * request, and both request paths end in showPage. showPage sets the title bar text and loads the
 * HTML into the WebView. The title bar is kept from setTitleBar so the page's own title can
 * replace it once the data arrives.
 */
package com.drametro.czcb.moudle.loginandreg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.ServerRule;
import com.drametro.czcb.moudle.bean.WebDealEntity;
import com.drametro.czcb.widget.title.TitleBarView;

import io.reactivex.Observable;

/**
 * Shows one rich-text page from the server.
 * type 1 用户协议, 2 隐私政策, 3 工人确认说明 (why a worker still waits for confirmation), 4 关于我们
 * (all api/richtext by title); 6 服务等级说明 (服务含义), 7 自营工种 (wgb rule pages).
 */
public class WebHtmlActivity extends BaseActivty {
    /**
     * initView uses this view directly, so the base class must have bound views before calling
     * initView.
     */
    @BindView(R.id.web_view)
    WebView mWebViewRule;

    /**
     * Null until setTitleBar runs, which showPage checks before using it.
     */
    private TitleBarView titleBar;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebHtmlActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_html;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebViewRule.setVerticalScrollBarEnabled(false);
        mWebViewRule.setHorizontalScrollBarEnabled(false);
        WebSettings settings = mWebViewRule.getSettings();
        // JavaScript and DOM storage are on, so scripts in the server's HTML run. Zoom and all
        // zoom controls are off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        // A type with no case, such as the default 0 or 5, starts no request and shows no message,
        // so the page stays blank.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                loadDeal("用户协议");
                break;
            case 2:
                loadDeal("隐私政策");
                break;
            case 3:
                loadDeal("工人确认说明");
                break;
            case 4:
                loadDeal("关于我们");
                break;
            case 6:
                loadRule(HttpServiceApi.getInstance().queryWGBServerLevel());
                break;
            case 7:
                loadRule(HttpServiceApi.getInstance().queryWGBWorkType());
                break;
        }
    }

    /**
     * The Chinese title is the only key sent to wenDeal, so it must be the exact text of the
     * server's page title.
     */
    private void loadDeal(String title) {
        HttpServiceApi.getInstance().wenDeal(title)
                .compose(this.<WebDealEntity>bindToLifecycle())
                .safeSubscribe(new MainObserver<WebDealEntity>() {
                    @Override
                    public void _onNext(WebDealEntity result) {
                        showPage(result.title, result.content);
                    }

                    @Override
                    public void _onError(String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Takes an already-built request so types 6 and 7 share one observer; both replies are read
     * through the same title and content fields.
     */
    private void loadRule(Observable<ServerRule> rule) {
        rule.compose(this.<ServerRule>bindToLifecycle())
                .safeSubscribe(new MainObserver<ServerRule>() {
                    @Override
                    public void _onNext(ServerRule result) {
                        showPage(result.title, result.content);
                    }

                    @Override
                    public void _onError(String message) {
                        showToast(message);
                    }
                });
    }

    private void showPage(String title, String content) {
        // An empty or null title leaves the title bar's earlier text in place.
        if (titleBar != null && !TextUtils.isEmpty(title)) {
            titleBar.setTitleMainText(title);
        }
        // With a null base URL, relative links in the content have no site to resolve against.
        // Null content becomes an empty page instead of failing.
        mWebViewRule.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }
}
