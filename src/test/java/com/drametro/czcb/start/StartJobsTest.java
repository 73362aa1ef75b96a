/*
 * Robolectric tests of the app's start-up path: the guest redirect to login, login and logout, SMS
 * registration and its input checks, the agreement pages, the three main tabs, the GPS prompt, the
 * update offer and the double-back exit. A fresh stub server is started before each test. Tests
 * steer it by replacing routes with failing handlers or by editing its Store, then drive the UI
 * and idle the main looper until texts, toasts or dialogs appear. The static helpers at the end
 * wrap those waits, dialog presses, fragment visibility checks and a recursive text collector.
 * Several of them assert internally, so a wait that times out fails with the texts it saw.
 */
package com.drametro.czcb.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.home.fragment.MainFragment;
import com.drametro.czcb.moudle.home.fragment.MessageFragment;
import com.drametro.czcb.moudle.home.fragment.MineFragment;
import com.drametro.czcb.moudle.loginandreg.LoginActivity;
import com.drametro.czcb.moudle.loginandreg.RegisterActivity;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.moudle.mine.Set_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The start: guest, login and registration, the three tabs, GPS, version and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StartJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Each test starts from a new server, so Store edits and replaced routes do not leak
        // between tests.
        server = TestServer.start();
    }

    @Test
    public void aGuestIsSentToLogIn() {
        TestApp.launch();
        Activity login = TestApp.next(LoginActivity.class);
        // A guest is sent to login with a type extra of 1, the same value the logout below
        // produces.
        assertEquals(1, login.getIntent().getIntExtra("type", 0));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertFalse(helper().isLogin());
    }

    @Test
    public void loggingInAndOut() {
        TestApp.launch();
        Activity login = TestApp.next(LoginActivity.class);
        TestApp.type(login, R.id.et_phone, "13800000001");
        TestApp.type(login, R.id.et_password, "wrong1");
        TestApp.tap(login, R.id.tv_login);
        // A wrong password leaves the user logged out after the "wrong account or password" toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(helper().isLogin());

        // an error answer without a message shows the general one
        server.route("wgb/comm/queryUserProtocolIsAgree", r -> {
            // An error code of 1 with a null message; login still succeeds because only the
            // agreement query fails, and the app falls back to its general "server error" toast.
            throw new StubServer.Fail(1, null);
        });
        TestApp.type(login, R.id.et_password, "123456");
        TestApp.tap(login, R.id.tv_login);
        Activity main = TestApp.next(MainActivity.class);
        // The stored token belongs to account 1, the same owner id the staff records use.
        assertEquals(1, server.store().accountByToken(helper().token()).id);
        waitFor(() -> "服务器开小差了，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        TestApp.tap(main, R.id.llayout_main_my);
        waitForText(main, "杭州恒泰建筑劳务有限公司");
        TestApp.tap(main, R.id.iv_setting);
        Activity settings = TestApp.next(Set_Act.class);
        server.route("api/lastVersion", r -> {
            throw new StubServer.Fail(1, null);
        });
        // The earlier failure left the same toast text, so clearing the toasts makes the next
        // assertion prove the version check raised its own.
        ShadowToast.reset();
        TestApp.tap(settings, R.id.rl_check_version);
        assertEquals("服务器开小差了，请稍后再试", ShadowToast.getTextOfLatestToast());
        TestApp.tap(settings, R.id.tv_reg);
        // Confirming logout returns to login with type 1, clears the login flag and empties the
        // stored token.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, TestApp.next(LoginActivity.class).getIntent().getIntExtra("type", 0));
        assertFalse(helper().isLogin());
        assertEquals("", helper().token());
    }

    @Test
    public void registeringWithTheSmsCodeLandsOnTheHomeScreen() {
        // Sets the phone's location before registering, so the coordinate checked below comes from
        // the device.
        TestApp.locate(120.6200, 31.3000);
        Activity register = openRegister();
        TestApp.type(register, R.id.et_phone, "13911112222");
        // The code button is enabled once a phone number is typed, and the code is then read back
        // from the server's Store.
        TestApp.tap(enabled(register, R.id.tv_code));
        String code = server.store().smsCode("13911112222");
        TestApp.type(register, R.id.et_code, code);
        TestApp.type(register, R.id.et_password, "abc123");
        TestApp.type(register, R.id.et_password_confim, "abc123");
        TestApp.tap(register, R.id.rb_deal);
        TestApp.tap(enabled(register, R.id.tv_register));

        Activity main = TestApp.next(MainActivity.class);
        Store.Account account = server.store().accountByMobile("13911112222");
        // The token saved by the app must belong to the newly registered account, so registration
        // also logs the user in.
        assertSame(account, server.store().accountByToken(helper().token()));
        assertTrue(helper().isLogin());
        // the phone's location, kept by the server in place of 定位信息为空
        waitFor(() -> "120.62,31.3".equals(account.coordinate));
        TestApp.tap(main, R.id.llayout_main_my);
        waitForText(main, "您还没有员工");
    }

    @Test
    public void registrationRefusesAnEmptyPhoneMismatchedPasswordsAndNoAgreement() {
        Activity register = openRegister();
        TestApp.type(register, R.id.et_code, "1234");
        TestApp.type(register, R.id.et_password, "abc123");
        TestApp.type(register, R.id.et_password_confim, "abc124");
        // With the phone box still empty, neither the code button nor the register button is
        // enabled.
        assertFalse(register.findViewById(R.id.tv_code).isEnabled());
        assertFalse(register.findViewById(R.id.tv_register).isEnabled());

        // not a mobile number: the code button sends nothing
        TestApp.type(register, R.id.et_phone, "12345678901");
        TestApp.tap(enabled(register, R.id.tv_code));
        assertNull(server.store().smsCode("12345678901"));

        TestApp.type(register, R.id.et_phone, "13911113333");
        // The agreement box is ticked here, so the refusal that follows is the password mismatch.
        TestApp.tap(register, R.id.rb_deal);
        TestApp.tap(enabled(register, R.id.tv_register));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        TestApp.type(register, R.id.et_password_confim, "abc123");
        // This second tap undoes the first one, so with the passwords now matching, the missing
        // agreement is what refuses.
        TestApp.tap(register, R.id.rb_deal);
        TestApp.tap(enabled(register, R.id.tv_register));
        assertEquals("请同意使用协议和隐私权条款", ShadowToast.getTextOfLatestToast());
        // Neither refusal created an account.
        assertNull(server.store().accountByMobile("13911113333"));
    }

    @Test
    public void theRegisterScreenOpensTheAgreementAndPrivacyPages() {
        Activity register = openRegister();
        TestApp.tap(register, R.id.tv_xieyi);
        // Each link opens the web page screen with its own title and HTML body.
        assertPage(TestApp.next(WebHtmlActivity.class), "用户协议", "注册即表示您同意");
        TestApp.tap(register, R.id.tv_tiaokuan);
        assertPage(TestApp.next(WebHtmlActivity.class), "隐私政策", "不会出售给第三方");
    }

    @Test
    public void theTabsSwitchByTapAndByEvent() {
        FragmentActivity main = (FragmentActivity) TestApp.logIn("13800000001", "123456");
        assertShown(main, MainFragment.class, R.id.llayout_home);
        TestApp.tap(main, R.id.llayout_main_my);
        assertShown(main, MineFragment.class, R.id.llayout_main_my);
        TestApp.tap(main, R.id.llayout_message);
        assertShown(main, MessageFragment.class, R.id.llayout_message);
        // A posted index with this tag switches tabs just as the tab views do: 0 selects home and
        // 1 selects mine.
        EventBus.getDefault().post(0, "CHANGE_HOME_INDEX");
        TestApp.settle();
        assertShown(main, MainFragment.class, R.id.llayout_home);
        EventBus.getDefault().post(1, "CHANGE_HOME_INDEX");
        TestApp.settle();
        assertShown(main, MineFragment.class, R.id.llayout_main_my);
    }

    @Test
    public void aRecreatedMainScreenShowsOneHomeTab() {
        TestApp.logIn("13800000001", "123456");
        // Builds a second main activity directly, so the test controls its recreation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.tap(controller.get(), R.id.llayout_main_my);
        // e.g. after a rotation: the tabs the manager restores are not left over the new home tab
        FragmentActivity main = controller.recreate().get();
        TestApp.settle();
        // After recreation only the home fragment is attached, not the previously shown mine tab
        // as well.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertShown(main, MainFragment.class, R.id.llayout_home);
    }

    @Test
    public void theHomeTabShowsBannerTipCompaniesAndWorkersAndSwitchesNewcomersAndSkilled() {
        Activity main = TestApp.logIn("13800000001", "123456");
        waitForText(main, "请完善企业信息，认证企业可优先展示给附近工人。");
        waitForText(main, "吴丽");
        // The banner holds two items.
        assertEquals(2, ((BGABanner) main.findViewById(R.id.banner)).getItemCount());
        // the three certified companies nearest to the account's location
        assertEquals(Arrays.asList("杭州滨江精密机械有限公司", "杭州余杭服装加工厂", "苏州工业园区电子科技有限公司"),
                Arrays.asList(text(main, R.id.company_name1), text(main, R.id.company_name2), text(main, R.id.company_name3)));
        RecyclerView workers = main.findViewById(R.id.rv_content);

        // The first child of the tab layout is the tab strip, whose child 1 lists every worker and
        // child 0 lists the newcomers.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlayout_change_type)).getChildAt(0);
        TestApp.tap(tabs.getChildAt(1));
        // The skilled tab shows as many workers as the Store holds.
        waitFor(() -> workers.getAdapter().getItemCount() == server.store().workers.size());
        TestApp.tap(tabs.getChildAt(0));
        // 新手: only workers of type 736
        waitFor(() -> workers.getAdapter().getItemCount() == 3);
        assertTrue(TestApp.texts(main).containsAll(Arrays.asList("李明", "吴丽", "刘婷")));
        assertFalse(TestApp.texts(main).contains("王强"));
    }

    @Test
    public void theMineTabShowsTheCompanyAndPagesTheCurrentWorkers() {
        // Eight more current workers of company 1, so the mine tab's list needs a second page.
        for (int i = 0; i < 8; i++) {
            Store.Staff s = new Store.Staff();
            s.id = "90" + i;
            s.ownerId = 1;
            s.name = "新员工" + i;
            s.status = "1";
            s.created = String.valueOf(1500000000000L + i);
            server.store().staff.add(s);
        }
        Activity main = TestApp.logIn("13800000001", "123456");
        TestApp.tap(main, R.id.llayout_main_my);
        waitForText(main, "杭州恒泰建筑劳务有限公司");
        RecyclerView list = main.findViewById(R.id.rv_now_wroker);
        // The first page fills 10 rows, counted from the adapter's data so that no extra row is
        // included.
        waitFor(() -> rows(list) == 10);
        assertTrue(TestApp.texts(main).containsAll(Arrays.asList("当前员工", "马小龙", "等待工人确认入职")));

        // Scrolling to the last adapter item triggers loading the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> {
            // Each poll moves the main looper 20 ms ahead, so delayed load-more work can run until
            // the data reaches 13.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rows(list) == 13;
        });
    }

    @Test
    public void theMessageTabShowsTheUnreadCountsOfEachKind() {
        Activity main = TestApp.logIn("13800000001", "123456");
        TestApp.tap(main, R.id.llayout_message);
        waitForText(main, "官方推荐");
        waitFor(() -> main.findViewById(R.id.tv_private_count).getVisibility() == View.VISIBLE);
        // Each kind shows an unread count of 1 from the seeded messages.
        assertEquals("1", text(main, R.id.tv_system_count));
        assertEquals("1", text(main, R.id.tv_private_count));
        assertEquals("1", text(main, R.id.tv_recommend_count));

        for (Store.Message m : server.store().messages) {
            // Message 503 is the single unread private message, and changing its sendRead flag
            // takes it out of the private count.
            if (m.id == 503) m.sendRead = 0;
        }
        // Leaving the tab and returning makes the message tab fetch the counts again, so the
        // private badge hides while the system count stays.
        TestApp.tap(main, R.id.llayout_home);
        TestApp.tap(main, R.id.llayout_message);
        waitFor(() -> main.findViewById(R.id.tv_private_count).getVisibility() == View.GONE);
        assertEquals("1", text(main, R.id.tv_system_count));
    }

    @Test
    public void withoutGpsTheStartAsksToOpenTheLocationSettings() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, launching shows the prompt asking to open location settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity main = TestApp.launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请打开GPS定位，以便为您查找附近的工人", shadowOf(prompt).getMessage().toString());
        TestApp.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = null;
        // Drains every activity started for a result and keeps the one with request code 10; if
        // none is found, settings stays null and the next line fails.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (i.requestCode == 10) settings = i.intent;
        }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void theVersionCheckOffersANewerVersion() {
        TestApp.logIn("13800000001", "123456");
        // The seeded version needs no update, so no support AlertDialog has been shown yet.
        assertFalse("no update for the installed version", ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        // Adds a newer version to the Store, and a fresh launch then offers it.
        server.store().addSeed("/stubserver/newer-version.json");
        Activity main = TestApp.launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("发现新版本 1.3.0", "新增招工推荐")));
        // Accepting the offer starts a VIEW intent for the download.
        press(offer, DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/download/czcb-1.3.0.apk", download.getDataString());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsExit() {
        Activity main = TestApp.logIn("13800000001", "123456");
        SecurityManager before = System.getSecurityManager();
        // Stands in for the JVM's security manager so that System.exit raises an exception
        // carrying the status instead of stopping the test run; the empty checkPermission lets
        // every other check, including the restore in finally, pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first back press only shows the "press again to exit" toast.
            back(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            back(main);
            // Reached only if the second press did not call System.exit; this AssertionError is
            // not caught by the SecurityException handler, so the test fails.
            fail("the second press within two seconds exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is already finishing when the exit is attempted.
        assertTrue(main.isFinishing());
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data list, which leaves out any header, footer or load-more rows
        // that getItemCount adds.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static LocationHelper helper() {
        return LocationHelper.getInstence(RuntimeEnvironment.getApplication());
    }

    private static Activity openRegister() {
        TestApp.launch();
        TestApp.tap(TestApp.next(LoginActivity.class), R.id.tv_register);
        return TestApp.next(RegisterActivity.class);
    }

    private static void waitFor(TestServer.Condition condition) {
        TestServer.idleUntil(condition);
        // The wait can end with the condition still false, so the assertion turns a timeout into a
        // failure.
        assertTrue("timed out", condition.holds());
    }

    private static void waitForText(Activity activity, String text) {
        TestServer.idleUntil(() -> TestApp.texts(activity).contains(text));
        // On failure the message lists every visible text, to show what the screen held instead.
        assertTrue(text + " in " + TestApp.texts(activity), TestApp.texts(activity).contains(text));
    }

    private static View enabled(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails the test if the view is disabled, instead of letting a tap on it do nothing.
        assertTrue(view.isEnabled());
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void press(Dialog dialog, int button) {
        ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        TestApp.settle();
    }

    private static void back(Activity activity) {
        // Dispatches only the key-down event, which the exit tests count as one back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void assertShown(FragmentActivity main, Class<? extends Fragment> type, int tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every attached fragment must be visible exactly when it has the expected type, and
            // the failure message names the fragment's class.
            assertEquals(f.getClass().getSimpleName(), type.isInstance(f), !f.isHidden());
        }
        assertTrue(main.findViewById(tab).isSelected());
    }

    private static void assertPage(Activity page, String title, String content) {
        waitForText(page, title);
        // The page body is read from the last loadDataWithBaseURL call on the WebView, not from a
        // loaded URL.
        String html = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(content));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
