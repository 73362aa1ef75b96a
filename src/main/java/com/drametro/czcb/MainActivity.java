/*
 * Main screen that keeps three tab fragments (MainFragment, MineFragment, MessageFragment) in one
 * container and switches between them by hiding and showing, so each tab keeps its state once
 * created. Tab changes come from taps on the tab bar, the "position" intent extra and event-bus
 * posts tagged CHANGE_HOME_INDEX. All of them pass through showPage, which records the index and
 * calls switchFragment. At start it prompts for GPS, registers the user id as a push alias through
 * a Handler that retries after a timeout, checks for an update and, for a logged-in user, asks
 * whether the service agreement was accepted. Two back presses within two seconds exit.
 */
package com.drametro.czcb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.callback.LoadingView;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.ActivityStack;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.ServerRule;
import com.drametro.czcb.moudle.bean.UserProtocolIsAgree;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.moudle.home.HomeFragment;
import com.drametro.czcb.moudle.home.fragment.MainFragment;
import com.drametro.czcb.moudle.home.fragment.MessageFragment;
import com.drametro.czcb.moudle.home.fragment.MineFragment;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.service.ServiceRuleActivity;
import com.drametro.czcb.util.AppUpdater;
import com.drametro.czcb.util.CustomDialog;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.view.RadiusCheckBox;

import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseActivty implements LoadingView, MineFragment.StatusBarListener {
    /**
     * Message code for setting the push alias; used both for the first request and for the delayed
     * retry after a timeout.
     */
    private static final int SET_ALIAS_MSG = 1001;

    /**
     * Without an extra, initView reads position 0 and opens the home tab.
     */
    public static void start(Context fromContext) {
        Intent intent = new Intent(fromContext, MainActivity.class);
        fromContext.startActivity(intent);
    }

    /**
     * position selects the tab: 0 home, 1 mine, 2 message. Any other value leaves the home tab
     * showing, because initView shows it before calling showPage and showPage's switch has no case
     * for that value.
     */
    public static void start(Context fromContext, int position) {
        Intent intent = new Intent(fromContext, MainActivity.class);
        intent.putExtra("position", position);
        fromContext.startActivity(intent);
    }

    int position = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentStatusBar();
        ActivityStack.getInstance().killOtherExitThisActivity(MainActivity.class);
        if (savedInstanceState != null) {
            // The tabs the manager restored are dropped, so the ones added below do not lie over
            // them.
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                restored.remove(fragment);
            }
            // commitNow applies the removals right away, so the fragment manager holds no restored
            // fragments when the home tab is added just below.
            restored.commitNow();
        }
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        // The home tab is always added first, so currentFragment is set before showPage runs. With
        // position 1, home is added, then showPage(1) hides it and adds MineFragment. With
        // position 0, showPage finds mainFragment already current and switchFragment returns at
        // once.
        switchFragment(mainFragment, llayoutHome);
        position = getIntent().getIntExtra("position", 0);
        showPage(position);
        checkGps();
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            // This flag is cleared again below: setStatusBarColor only takes effect with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lays content out under the status bar and switches the bar's icons to the dark
            // variant meant for a light background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消透明设置
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏全透明
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 to 22 only the translucent flag is set, so the system's translucent status
            // bar stays in place instead of a fully transparent one.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Checks only the GPS provider, so a device with network-based location on but GPS off still
     * counts as disabled and gets the prompt.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    private int REQUEST_GPS_SETTINGS = 10;

    private void checkGps() {
        if (!isGpsEnabled()) {
            // The dialog can't be dismissed by back or an outside tap, so the user must choose.
            // Cancel does nothing; the settings button opens the system location settings with
            // REQUEST_GPS_SETTINGS as the request code.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //取消按钮事件
                                }
                            })
                    .setPositiveButton(R.string.setting,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, REQUEST_GPS_SETTINGS);
                                }
                            }).setCancelable(false)
                    .show();
        }
    }

    /**
     * The fragment now shown in fflayout_content. It is null only before the first switch, which
     * is what makes switchFragment use a plain add that time.
     */
    private Fragment currentFragment;
    @BindView(R.id.fflayout_content)
    FrameLayout rrlayoutContent;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_main_my)
    TextView tvMainMy;

    @BindView(R.id.llayout_home)
    LinearLayout llayoutHome;
    @BindView(R.id.llayout_main_my)
    LinearLayout llayoutMainMy;

    @BindView(R.id.llayout_message)
    LinearLayout llayoutMessage;

    private MainFragment mainFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private HomeFragment homeFragment;

    /**
     * Tab fragments are never removed or replaced here: the current one is hidden, and the target
     * is shown if the manager already has it or added otherwise. Asking for the fragment that is
     * already current returns before the tab highlight changes.
     */
    public void switchFragment(Fragment targetFragment, View selectedTab) {
        if (currentFragment == targetFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            transaction.add(R.id.fflayout_content, targetFragment).commit();
        } else {
            if (targetFragment.isAdded()) {
                // commitAllowingStateLoss does not throw when the activity's state has already
                // been saved, unlike the commit calls in the other branches.
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(R.id.fflayout_content, targetFragment).commit();
            }
        }
        currentFragment = targetFragment;
        setSelectedTab(selectedTab);
    }

    /**
     * Starts at -1 so the first showPage call, even for index 0, passes the repeat check.
     */
    private int currentTab = -1; //当前位置
    /**
     * Starting at 0 means the first back press always falls in the toast branch, since the current
     * time is far more than 2000 ms past zero.
     */
    private long lastBackPressTime = 0; //上次按返回键的时间

    private void showPage(int position) {
        // Written before the repeat check, so the shared index is updated even when the tab does
        // not change.
        CustomAppication.currentPosition = position;
        if (currentTab == position) {
            return;
        }
        // Set for any index, so an unknown one such as 5 is remembered although the default case
        // switches nothing. A later tap on the home tab then passes the check and switchFragment
        // finds home already current.
        currentTab = position;
        switch (position) {
            case 1:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                switchFragment(mineFragment, llayoutMainMy);
                break;


            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                switchFragment(mainFragment, llayoutHome);
                break;

            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                }
                switchFragment(messageFragment, llayoutMessage);
                break;

            default:
                break;
        }
    }

    /**
     * The three tab layouts reach this method through the debounced listeners set in
     * MainActivity_ViewBinding.
     */
    @OnClick({R.id.llayout_home, R.id.llayout_main_my, R.id.llayout_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_home:
                showPage(0);
                break;
            case R.id.llayout_main_my:
                showPage(1);
                break;
            case R.id.llayout_message:
                showPage(2);
                break;
        }
    }

    private View selectedTab;

    /**
     * Clears the highlight on the previous tab before marking the new one; selectedTab must be
     * non-null or setSelected throws.
     */
    private void setSelectedTab(View selectedTab) {
        if (this.selectedTab != null) {
            this.selectedTab.setSelected(false);
        }
        this.selectedTab = selectedTab;
        this.selectedTab.setSelected(true);
    }

    @Override
    public void initDatas() {

        // The user id from LocationHelper is sent as the alias through the handler, the same path
        // the 60-second retry uses.
        handler.sendMessage(handler.obtainMessage(SET_ALIAS_MSG, LocationHelper.getInstence(context).userId() ));
    }

    @Override
    public void loadData() {
        // The build's VERSION_CODE, 22, is passed as the string "22".
        AppUpdater.create(this).checkVersion(false, BuildConfig.VERSION_CODE + "");
        // The agreement check runs only when LocationHelper reports a logged-in user.
        if (LocationHelper.getInstence(this).isLogin()) {
            checkProtocolAgreement();
        }
    }

    /**
     * Builds the service-agreement dialog. The WebView is configured and the rule text requested
     * before the dialog appears, so the HTML fills in when the response arrives. The confirm
     * button's enabled state follows the checkbox. Confirming dismisses the dialog and calls
     * setSIn(false), the same call checkProtocolAgreement makes for protocolType 1.
     */
    public void showDialog() {
        View service_dialog = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
        View dissmiss = service_dialog.findViewById(R.id.dissmiss);
        View employr = service_dialog.findViewById(R.id.tv_employr);
        webView = (WebView) service_dialog.findViewById(R.id.web_view);
        configureWebView(webView);
        // Must follow the webView assignment above, because the response callback writes into that
        // field.
        loadServerRule();
        service_dialog.findViewById(R.id.tv_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHtmlActivity.start(MainActivity.this, 1);
            }
        });
        RadiusCheckBox rbDeal = service_dialog.findViewById(R.id.rb_deal);
        rbDeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                employr.setEnabled(isChecked);
            }
        });
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These listeners are created before dialog is assigned, but they run only on a
                // tap after show, when the field is already set.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        employr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    LocationHelper.getInstence(MainActivity.this).setSIn(false);
                }
            }
        });
        // Stored in the field so the button listeners above can dismiss it; a later call replaces
        // the earlier instance.
        dialog = new CustomDialog(context, service_dialog, false, false);
        dialog.show();
    }

    private CustomDialog dialog;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(boolean ispro, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private WebView webView;

    /**
     * JavaScript and DOM storage are on for the agreement HTML. Wide viewport with overview mode
     * scales the page to the view's width, and zoom is turned off along with both scrollbars.
     */
    private void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 19) {
            // This switch is static and applies to every WebView in the process, so only a debug
            // build turns it on.
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void loadServerRule() {
        //queryWGBServerRule
        HttpServiceApi.getInstance().queryWGBServerRule()
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<ServerRule>() {
                    @Override
                    public void _onNext(@NonNull ServerRule result) {
                        // With a null base URL the server's HTML is loaded as given, declared as
                        // text/html in utf-8.
                        webView.loadDataWithBaseURL(null, result.content, "text/html", "utf-8", null);
                    }

                    @Override
                    public void _onError(@NonNull String errorMsg) {
                        MainActivity.this.showToast(errorMsg);
                    }
                });

    }

    /**
     * 查询用户企业认证状态
     */
    public void getCompanyStatus() {
        HttpServiceApi.getInstance().companyStatus()
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<company>() {
                    @Override
                    public void _onNext(@NonNull final company result) {
                        if (result.status == 0) {//待审核
                            ConfirmDialog.show(context, "您的企业正在审核中，请耐心等待…", "先看看", "去催促", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        toSign(result.status, result.reason);
                                    }
                                }
                            });
                        } else if (result.status == -1) {//未完成认证
                            ConfirmDialog.show(context, "您还未完成企业认证", "先看看", "去认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        toSign(result.status, result.reason);
                                    }
                                }
                            });
                        } else if (result.status == 2) {
                            ConfirmDialog.show(context, "很抱歉，您的企业认证未通过审核", "先看看", "重新认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        toSign(result.status, result.reason);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void _onError(@NonNull String errorMsg) {
                        MainActivity.this.showError(errorMsg);
                    }
                });
    }

    /**
     * 跳入企业认证
     */
    public void toSign(int status, String reason) {
        Company_Certification_Act.start(context, status, 2, reason);
    }

    /**
     * protocolType 0 opens ServiceRuleActivity; 1 calls setSIn(false), as the dialog's confirm
     * button does; any other value changes nothing. A failed request is shown through showError.
     */
    private void checkProtocolAgreement() {
        HttpServiceApi.getInstance().queryUserProtocolIsAgree()
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<UserProtocolIsAgree>() {
                    @Override
                    public void _onNext(@NonNull UserProtocolIsAgree result) {
                        if (result.protocolType == 0) {
                            Intent intent = new Intent(MainActivity.this, ServiceRuleActivity.class);
                            startActivity(intent);
                        } else if (result.protocolType == 1) {
                            LocationHelper.getInstence(MainActivity.this).setSIn(false);
                        }
                    }

                    @Override
                    public void _onError(@NonNull String errorMsg) {
                        MainActivity.this.showError(errorMsg);
                    }
                });
    }

    /**
     * Lets other screens switch tabs by posting an int with this tag. Delivery is on the main
     * thread, so showPage can run fragment transactions directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CHANGE_HOME_INDEX")
    public void change(int position) {
        showPage(position);
    }

    /**
     * msg.obj carries the alias string for SET_ALIAS_MSG; any other message code is only logged.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_ALIAS_MSG:
                    Log.d(TAG, "Set alias in handler.");
// 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            aliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }

        }
    };
    String TAG = ">>>>>>";
    /**
     * Code 0 is success. Code 6002, a timeout, resends the same alias through the handler after
     * 1000 * 60 = 60000 ms. Every other code is only logged, with no retry.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
// 延迟 60 秒来调用 Handler 设置别名
                    handler.sendMessageDelayed(handler.obtainMessage(SET_ALIAS_MSG, alias), 1000 * 60);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches return true, so the default back handling never runs. A press at 10000 ms
        // after one at 9000 ms differs by 1000, not over 2000, so every activity is closed and the
        // process exits; a press at 12500 ms would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().killAllActivity();
                System.exit(0);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private int statusBarHeight;

    @Override
    public void getStatusBarRange(int statusBarHeight, Toolbar toolbar) {
        // MineFragment reports its status bar height and toolbar here through StatusBarListener;
        // they are kept in the fields of this class.
        this.statusBarHeight = statusBarHeight;
        this.toolbar = toolbar;
    }

    private Toolbar toolbar;
}
