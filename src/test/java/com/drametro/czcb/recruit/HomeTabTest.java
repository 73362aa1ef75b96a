/*
 * Robolectric tests for the home tab (MainFragment), reached after logging in, and the screens it
 * starts. These are the city pop-up, the rotating company slots, the worker list and profile with
 * a call that costs coins, and the dispatch-company search with keyword, city and type filters.
 * Server answers arrive on later looper turns, so tests wait with TestServer.idleUntil before
 * asserting. home logs in and waits for worker rows, and started drains the queue of started
 * intents and returns the newest. row lays the list out and scrolls so an adapter position has a
 * view; dialogMessage and clickDialog work on the latest AlertDialog; shows tells which tab
 * fragment is visible.
 */
package com.drametro.czcb.recruit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NearByCompanyEntity;
import com.drametro.czcb.moudle.bean.NearByEmployeeBean;
import com.drametro.czcb.moudle.home.fragment.MainFragment;
import com.drametro.czcb.moudle.home.fragment.MessageFragment;
import com.drametro.czcb.moudle.loginandreg.LoginActivity;
import com.drametro.czcb.moudle.mine.CoinChargeActivity;
import com.drametro.czcb.moudle.mine.CompanyDetailsActivity;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.EmployeeDetailActivity;
import com.drametro.czcb.moudle.mine.EmployeeListActivity;
import com.drametro.czcb.moudle.mine.MyCompanyActivity;
import com.drametro.czcb.moudle.mine.Publish_Info_Act;

import cn.bingoogolapple.bgabanner.BGABanner;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's jobs (MainFragment) and the worker screens it opens, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeTabTest {
    /**
     * Tests change the store to add workers or lower coins, and read it back for points and logs.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // A fresh process: no city chosen yet
        CustomAppication.deviceId = "";
        // These static fields are cleared so that a city or token left by an earlier test cannot
        // leak into this one.
        CustomAppication.token = "";
    }

    @Test
    public void chooseACityFromTheAreaListUpdatesTheAddressLine() throws Exception {
        Activity home = home("13800000001");
        TestApp.tap(home, R.id.tv_address);
        // The pop-up opens only after the area list arrives, so the test waits until one exists.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        RecyclerView cities = content.findViewById(R.id.rv_recycler_city_content);
        shot(content, "recruit-city-pop");
        // Letter headers and cities alternate as the list groups them; rowTexts reads tv_header
        // for headers and tv_content for cities.
        assertEquals("[H, 杭州市, N, 南京市, S, 上海市, 苏州市]", rowTexts(cities).toString());

        // Index 5, counting from 0 over that list (H, 杭州市, N, 南京市, S, 上海市), is 上海市.
        TestApp.tap(row(cities, 5));
        assertFalse(pop.isShowing());
        assertEquals("上海市", text(home, R.id.tv_address));
    }

    @Test
    public void theLocatedPhoneGivesTheCityTheWorkersOrderAndTheDispatchCompanies() {
        // TestApp.locate places the phone in 苏州; the address line then follows the location, not
        // the company's site.
        TestApp.locate(120.6200, 31.3000);
        Activity home = home("13800000001");
        assertEquals("苏州市", text(home, R.id.tv_address));
        // the newcomer nearest the phone in 苏州, not the company's site in 杭州
        assertEquals("刘婷", text(row(home.findViewById(R.id.rv_content), 0), R.id.text_company_name));
        // With a location known, the dispatch entry starts MyCompanyActivity without the location
        // toast seen in another test.
        TestApp.tap(home, R.id.company_main_laowupaiqian);
        // started returns the newest intent and drops older ones, such as those started while
        // logging in.
        assertEquals(MyCompanyActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anUncertifiedCompanyIsSentToCertification() {
        // This account's company is not certified.
        Activity home = home("13800000002");
        TestApp.tap(home, R.id.company_main_sendmessage);
        assertEquals("您还未完成企业认证，不可操作", dialogMessage());
        // The positive button leads to the certification screen.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Company_Certification_Act.class.getName(), started().getComponent().getClassName());

        // The certification entry itself passes the gate and asks the server for the status
        TestApp.tap(home, R.id.company_main_qiyerenzheng);
        // The certification entry waits for the server's answer before starting the screen, so the
        // test waits until an intent appears.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent certification = started();
        assertEquals(Company_Certification_Act.class.getName(), certification.getComponent().getClassName());
    }

    @Test
    public void afterLoggingOutRecruitingAsksToLogIn() {
        Activity home = home("13800000001");
        // What logging out in the settings does
        LocationHelper.getInstence(home).setIsLogin(false);
        // Clears the login flag and token as logging out does; the recruit entry then starts the
        // login screen instead of the list.
        LocationHelper.getInstence(home).setToken("");
        TestApp.tap(home, R.id.company_main_zhaogong);
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives type 2 from this entry.
        assertEquals(2, login.getIntExtra("type", 0));
    }

    @Test
    public void companySlotsExchangeRotateAndOpenACompany() {
        Activity home = home("13800000001");
        assertEquals("杭州滨江精密机械有限公司", text(home, R.id.company_name1));
        // exchange swaps the next set of companies into both slots.
        TestApp.tap(home, R.id.exchange);
        assertEquals("上海浦东物流仓储有限公司", text(home, R.id.company_name1));
        assertEquals("南京江宁汽车配件有限公司", text(home, R.id.company_name2));
        // Ten seconds later the slots move on and wrap back to the first three
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // After the clock moves ten seconds, idling runs the rotation that became due, and the
        // slots wrap back to the first set.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州滨江精密机械有限公司", text(home, R.id.company_name1));

        // The second slot's logo opens that company, whose details load asynchronously.
        TestApp.tap(home, R.id.img_logo2);
        Activity details = TestApp.next();
        assertTrue(details instanceof CompanyDetailsActivity);
        TestServer.idleUntil(() -> TestApp.texts(details).contains("杭州余杭服装加工厂"));
        assertTrue(TestApp.texts(details).contains("杭州余杭服装加工厂"));
    }

    @Test
    public void moreOpensTheMessageTab() {
        Activity home = home("13800000001");
        TestApp.tap(home, R.id.company_main_more);
        // more switches to the message tab inside the same activity rather than starting a new
        // one.
        assertTrue(shows(home, MessageFragment.class));
    }

    @Test
    public void postAJobRecruitAndDispatchCompaniesOpenTheirScreens() {
        Activity home = home("13800000001");
        TestApp.tap(home, R.id.company_main_sendmessage);
        assertEquals(Publish_Info_Act.class.getName(), started().getComponent().getClassName());
        TestApp.tap(home, R.id.company_workerlist_more);
        assertEquals(EmployeeListActivity.class.getName(), started().getComponent().getClassName());

        // Dispatch companies need a located device
        TestApp.tap(home, R.id.company_main_laowupaiqian);
        // Without a stored location the entry only shows this toast.
        assertEquals("定位失败请开启定位权限", ShadowToast.getTextOfLatestToast());
        // The location is stored as longitude,latitude in one string, with the city kept apart.
        LocationHelper.getInstence(home).setLongLat("120.1300,30.2600");
        LocationHelper.getInstence(home).setCity("杭州市");
        TestApp.tap(home, R.id.company_main_laowupaiqian);
        Intent search = started();
        assertEquals(MyCompanyActivity.class.getName(), search.getComponent().getClassName());
        // The search screen starts with the vendor extra 2.
        assertEquals("2", search.getStringExtra("vendor"));
    }

    @Test
    public void theNewcomerTabListsOnlyNewcomersAtTheStartAndAfterAPull() {
        Activity home = home("13800000001");
        // Before the pull, a worker who is not a newcomer is absent from the newcomer list.
        assertFalse(TestApp.texts(home).contains("王强"));
        // Takes a record from the store's recruitWorkers list and gives it a new id, name,
        // experience value and a coordinate in 杭州. It is then added to workers so the next load
        // can return it.
        Store.Worker newcomer = server.store().list("recruitWorkers", Store.Worker.class).get(0);
        newcomer.id = 99;
        newcomer.name = "新来的";
        newcomer.experience = "736";
        newcomer.coordinate = "120.1300,30.2600";
        server.store().workers.add(newcomer);
        PtrFrameLayout ptr = home.findViewById(R.id.ptr_layout);
        // Animations off: the header moves at once (a running one would never end on the test's clock)
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        long t = SystemClock.uptimeMillis();
        // DOWN at y 100, a MOVE every 20 px from 120 to 600, then UP at 600: a 500 px pull whose
        // event times rise from t to t + 700.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 600; y += 20) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // The refresh answers later; the new worker appears and the excluded one stays absent.
        TestServer.idleUntil(() -> TestApp.texts(home).contains("新来的"));
        assertTrue(TestApp.texts(home).contains("新来的"));
        assertFalse(TestApp.texts(home).contains("王强"));
        // the banner reloaded keeps its two pages
        assertEquals(2, ((BGABanner) home.findViewById(R.id.banner)).getItemCount());
    }

    @Test
    public void theWorkerListPagesAndAWorkerWithoutAPhoneCannotBeCalled() throws Exception {
        Activity home = home("13800000001");
        TestApp.tap(home, R.id.company_main_zhaogong);
        Activity list = TestApp.next();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // A raw adapter cast, so its data can be read with the row type.
        BaseQuickAdapter<NearByEmployeeBean.workerlistBean, ?> adapter = (BaseQuickAdapter) rows.getAdapter();
        TestServer.idleUntil(() -> !adapter.getData().isEmpty());
        TestApp.screenshot(list, "recruit-worker-list");
        // The first page holds ten workers.
        assertEquals(10, adapter.getData().size());
        assertEquals("王强", text(row(rows, 0), R.id.text_company_name));
        // Scrolling to the end loads the second page
        row(rows, 10);
        // Scrolling to position 10, past the first page, triggered the second page; afterwards
        // every worker in the store is listed.
        TestServer.idleUntil(() -> adapter.getData().size() > 10);
        assertEquals(server.store().workers.size(), adapter.getData().size());

        int noPhone = 0;
        while (!"彭飞".equals(adapter.getData().get(noPhone).name)) noPhone++;
        // noPhone is the adapter index of the worker whose record has no phone; tapping call on
        // that profile shows a toast instead of the confirmation dialog.
        TestApp.tap(row(rows, noPhone));
        Activity detail = TestApp.next();
        TestApp.tap(detail, R.id.employeedetail_tv_reg);
        assertEquals("暂无该工人电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWorkerRowOpensTheProfileAndCallingSpendsTenCoins() throws Exception {
        Activity home = home("13800000001");
        TestApp.tap(row(home.findViewById(R.id.rv_content), 0));
        Activity detail = TestApp.next();
        assertTrue(detail instanceof EmployeeDetailActivity);
        TestApp.screenshot(detail, "recruit-worker-detail");
        assertTrue(TestApp.texts(detail).contains("工种：普工"));
        TestApp.tap(detail, R.id.employeedetail_tv_reg);
        // The confirmation dialog shows the worker's phone number before any coins are spent.
        assertEquals("13900000018", dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The call is charged on the server first, and the dial intent starts only after that
        // answer.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000018", dial.getDataString());
        // The account is left with 110 points, and the newest point log, the last in the list,
        // names the contacted worker.
        assertEquals(110, server.store().accountByMobile("13800000001").point);
        Store.PointLog log = server.store().pointLogs.get(server.store().pointLogs.size() - 1);
        assertEquals("联系工人吴丽", log.desc);
    }

    @Test
    public void callingWithTooFewCoinsOffersToRecharge() {
        Activity home = home("13800000001");
        // Five coins is fewer than a call costs, so the server refuses the charge.
        server.store().accountByMobile("13800000001").point = 5;
        TestApp.tap(row(home.findViewById(R.id.rv_content), 0));
        Activity detail = TestApp.next();
        TestApp.tap(detail, R.id.employeedetail_tv_reg);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The refusal comes back as a new dialog offering to recharge; its positive button starts
        // CoinChargeActivity and the points stay at 5.
        TestServer.idleUntil(() -> "查看券不足，请充值".equals(dialogMessage()));
        assertEquals("查看券不足，请充值", dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CoinChargeActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(5, server.store().accountByMobile("13800000001").point);
    }

    @Test
    public void dispatchCompaniesAreSearchedByKeywordAndPaged() throws Exception {
        Activity search = search();
        RecyclerView rows = search.findViewById(R.id.rv_search_company_result);
        BaseQuickAdapter<NearByCompanyEntity, ?> adapter = (BaseQuickAdapter) rows.getAdapter();
        TestApp.screenshot(search, "recruit-company-search");
        // The first page shows ten companies; the second adds three more, for 13.
        assertEquals(10, adapter.getData().size());
        assertEquals("杭州众力人力资源有限公司", text(row(rows, 0), R.id.tv_title));
        row(rows, 10);
        TestServer.idleUntil(() -> adapter.getData().size() > 10);
        assertEquals(13, adapter.getData().size());

        // The keyboard's search action runs the query, and the list is replaced by the one match
        // rather than appended to.
        TestApp.type(search, R.id.et_search_company, "建工");
        ((EditText) search.findViewById(R.id.et_search_company)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.idleUntil(() -> adapter.getData().size() == 1);
        assertEquals("杭州建工劳务派遣有限公司", adapter.getData().get(0).name);
        // A name that matches nothing
        TestApp.type(search, R.id.et_search_company, "不存在");
        // The search button runs the same query; an empty answer clears the list and shows 抱歉暂无信息.
        TestApp.tap(search, R.id.text_search);
        TestServer.idleUntil(() -> adapter.getData().isEmpty());
        assertEquals("抱歉暂无信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCityAndTheTypeNarrowTheSearch() throws Exception {
        Activity search = search();
        RecyclerView rows = search.findViewById(R.id.rv_search_company_result);
        BaseQuickAdapter<NearByCompanyEntity, ?> adapter = (BaseQuickAdapter) rows.getAdapter();
        // from the second page of the first search, a new search starts at its first page
        row(rows, 10);
        // The second page is loaded first, so a new search showing exactly its own results proves
        // that paging restarted at page one.
        TestServer.idleUntil(() -> adapter.getData().size() > 10);
        TestApp.tap(search, R.id.tv_location_address);
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Index 6 of the city list (H, 杭州市, N, 南京市, S, 上海市, 苏州市) is 苏州市.
        TestApp.tap(row(cities.findViewById(R.id.rv_recycler_city_content), 6));
        assertEquals("苏州市", text(search, R.id.tv_location_address));
        // The chosen city applies only once the search runs.
        TestApp.tap(search, R.id.text_search);
        TestServer.idleUntil(() -> adapter.getData().size() == 2);
        assertEquals("苏州姑苏劳务服务有限公司", adapter.getData().get(0).name);

        TestApp.tap(search, R.id.tv_screen_type);
        // The type pop-up's list exists only once its content is set up, and its items load after
        // that, hence the two waits.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_screen_work_type) != null);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView workTypes = types.findViewById(R.id.rv_screen_work_type);
        TestServer.idleUntil(() -> workTypes.getAdapter().getItemCount() > 0);
        TestApp.tap(row(workTypes, 0));
        shot(types, "recruit-type-pop");
        // The first type, 普工, is chosen; 确定 then narrows the 苏州 results to one company.
        assertEquals("普工", text(row(workTypes, 0), R.id.tv_item_choose_text));
        TestApp.tap(types.findViewById(R.id.tv_screen_sure));
        TestServer.idleUntil(() -> adapter.getData().size() == 1);
        assertEquals("苏州园区人力资源有限公司", adapter.getData().get(0).name);
    }

    @Test
    public void aFoundCompanyOpensWithItsDetailsAndTheMapButtonGoesHome() throws Exception {
        Activity home = home("13800000001");
        Activity search = search(home);
        RecyclerView rows = search.findViewById(R.id.rv_search_company_result);
        TestApp.tap(row(rows, 0));
        Activity details = TestApp.next();
        // Details load from the server, and the wait ends once the company type is shown.
        TestServer.idleUntil(() -> TestApp.texts(details).contains("人力资源"));
        TestApp.screenshot(details, "recruit-company-details");
        List<String> texts = TestApp.texts(details);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("杭州众力人力资源有限公司", "人力资源",
                "联系人：杨经理", "电子厂普工", "¥4500～¥6000")));

        // The map button hands over to the home tab of the main screen
        TestApp.tap(home, R.id.llayout_message);
        // home was moved to the message tab first, so seeing MainFragment afterwards shows that
        // the map button switched it back and finished the search.
        TestApp.tap(search, R.id.llayout_change_company_map);
        assertTrue(search.isFinishing());
        assertTrue(shows(home, MainFragment.class));
    }

    // --- helpers

    /** The dispatch-company search opened from the home tab of a located device. */
    private static Activity search() {
        return search(home("13800000001"));
    }

    private static Activity search(Activity home) {
        // Dispatch search needs a stored location, so one in 杭州 is set before the tap.
        LocationHelper.getInstence(home).setLongLat("120.1300,30.2600");
        LocationHelper.getInstence(home).setCity("杭州市");
        TestApp.tap(home, R.id.company_main_laowupaiqian);
        Activity search = TestApp.next();
        RecyclerView rows = search.findViewById(R.id.rv_search_company_result);
        // Returns only once the first results are in the list.
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        return search;
    }

    /** The home tab after logging in from the launcher, once its worker rows are shown. */
    private static Activity home(String phone) {
        Activity home = TestApp.logIn(phone, "123456");
        // 查看 appears on the worker rows, so its presence means the home list has loaded.
        TestServer.idleUntil(() -> TestApp.texts(home).contains("查看"));
        return home;
    }

    /** The intent of the activity the app started last (the earlier ones are dropped). */
    private static Intent started() {
        // Robolectric's getNextStartedActivity pops the newest intent; the loop below empties the
        // rest, so later calls see only intents started afterwards.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (last == null) throw new AssertionError("no activity started");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return last;
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message text sits in the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void clickDialog(int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE.
        TestApp.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Lays out at screen size, scrolls, and lays out again; the second pass binds the row at
        // that position, so findViewHolderForAdapterPosition has a holder to return.
        layOut(list.getRootView());
        list.scrollToPosition(position);
        layOut(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static java.util.List<String> rowTexts(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and laid out in turn, so rows beyond the screen are read
            // too.
            View v = row(list, i);
            out.add(((TextView) (v.findViewById(R.id.tv_header) != null ? v.findViewById(R.id.tv_header)
                    : v.findViewById(R.id.tv_content))).getText().toString());
        }
        return out;
    }

    private static void layOut(View root) {
        android.util.DisplayMetrics m = root.getResources().getDisplayMetrics();
        // Measuring the root at exactly the display's pixel size gives views a size even when no
        // visible window has laid them out, as with pop-up content.
        root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, m.widthPixels, m.heightPixels);
    }

    /** A pop-up's content drawn into target/screenshots/NAME.png. */
    private static void shot(View content, String name) throws Exception {
        // Laid out first, because a bitmap cannot be created with zero width or height.
        layOut(content);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(content.getWidth(), content.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        content.draw(new android.graphics.Canvas(b));
        // The target/screenshots directory must already exist for the file to open.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screenshots/" + name + ".png")) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static boolean shows(Activity activity, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            // Only a fragment of the given class that is not hidden counts as shown.
            if (fragment.isInstance(f) && !f.isHidden()) return true;
        }
        return false;
    }
}
