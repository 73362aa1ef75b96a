/*
 * Tests the older map-based home fragment and the screens it opens: the worker card and the place
 * search. setUp starts the stub server and gives the location manager a last-known GPS fix, which
 * the fragment takes as the user's position. Most tests log in, host the fragment in Host through
 * host(), and inspect the AMap camera, the markers, the pop-up windows and the intents started.
 * Helpers at the end tap without waiting for the server, draw pop-ups to PNG files, and find list
 * rows by exact text after laying out a RecyclerView by hand.
 */
package com.drametro.czcb.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.bean.SearchEntity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.MySectionEntity;
import com.drametro.czcb.moudle.bean.NearByHomeTownEntity;
import com.drametro.czcb.moudle.home.HomeFragment;
import com.drametro.czcb.moudle.home.WorkerInfoActivity;
import com.drametro.czcb.moudle.home.search.SearchAddressActivity;
import com.drametro.czcb.moudle.mine.CoinChargeActivity;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.widget.cache.DataCache;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older map home (HomeFragment), hosted in a plain activity, near 孙浩 in 上海市浦东新区. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MapHomeTest {
    /** A plain activity for the fragment (no tab reaches it). */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Applied before super.onCreate, since AppCompat widgets need an AppCompat theme in
            // place before the window is built.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Kept so tests can read and change accounts, companies and point logs in the store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(31.2320);
        at.setLongitude(121.5300);
        // Stamped with the current time so the fix reads as fresh; these coordinates are the
        // position the recentre and marker checks expect.
        at.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
    }

    @Test
    public void recentreShowsTheWorkersNearTheUser() throws Exception {
        Activity host = home("13800000001");
        AMap map = map(host);
        assertEquals("上海市", text(host, R.id.tv_address));
        // the company's factory is where the map opens
        assertEquals(30.2750, map.getCameraPosition().target.latitude, 1e-6);
        // The own-location dot comes from the fix, while the camera stays at the factory until
        // recentred.
        assertEquals(31.2320, map.getMyLocation().getLatitude(), 1e-6);

        TestApp.tap(host, R.id.iv_home_location);
        // Waits for the recentre and the worker query it triggers.
        TestApp.settle();
        assertEquals(31.2320, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(121.5300, map.getCameraPosition().target.longitude, 1e-6);
        List<Marker> markers = map.getMapScreenMarkers();
        // Two workers are near; the one titled "0" sits at 31.2300, just south of the user.
        assertEquals(2, markers.size());
        assertEquals("0", markers.get(0).getTitle());
        assertEquals(31.2300, markers.get(0).getPosition().latitude, 1e-6);
        TestApp.screenshot(host, "map-home");
    }

    @Test
    public void aCompanyWithoutAPlaceShowsTheWorkersAlone() {
        Activity host = home("13800000002");
        List<Marker> markers = map(host).getMapScreenMarkers();
        // Without a company place the workers are still drawn, each with a position.
        assertFalse(markers.isEmpty());
        for (Marker m : markers) assertNotNull(m.getPosition());
    }

    @Test
    public void aHostClosedBeforeTheMapShowsClosesCleanly() {
        // Only created, never started or resumed, so the map never shows before the destroy.
        ActivityController<Host> closed = Robolectric.buildActivity(Host.class).create();
        closed.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        closed.destroy();
        assertTrue(closed.get().isDestroyed());
    }

    @Test
    public void zoomButtonsStopAtTheMapLimits() {
        Activity host = home("13800000001");
        AMap map = map(host);
        // Four clicks reach the limit of 20 and the fifth tap shows the toast; the 17 clicks back
        // land on 20 − 17 = 3, one level each, so the map opened at 20 − 4 = 16.
        for (int i = 0; i < 4; i++) click(host, R.id.iv_map_add);
        TestApp.tap(host, R.id.iv_map_add);
        assertEquals("当前已是最大级别", ShadowToast.getTextOfLatestToast());
        assertEquals(20f, map.getCameraPosition().zoom, 0);
        for (int i = 0; i < 17; i++) click(host, R.id.iv_map_low);
        TestApp.tap(host, R.id.iv_map_low);
        assertEquals("当前已是最小级别", ShadowToast.getTextOfLatestToast());
        assertEquals(3f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void certifiedCompanySeesBannerAndTicketOnce() throws Exception {
        Activity host = home("13800000001");
        assertEquals("您的企业已完成认证，快去联系工人吧～", text(host, R.id.tv_company_status));
        // The ticket is the latest pop-up the application has shown.
        PopupWindow ticket = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ticket.isShowing());
        shoot(ticket.getContentView(), "map-ticket");
        // The store holds the award at -1 while the ticket is showing.
        assertEquals(-1, server.store().companyOf(server.store().accountByMobile("13800000001")).award);
        ticket.getContentView().findViewById(R.id.tv_get_ticket).performClick();
        assertFalse(ticket.isShowing());

        // A fresh host for the same log-in hides the banner layout and shows no new pop-up, so the
        // latest is still the first ticket.
        Activity again = host(host);
        assertEquals(View.GONE, again.findViewById(R.id.layout).getVisibility());
        assertEquals(ticket, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void refusedCompanyBannerOpensCertification() {
        Activity host = home("13800000003");
        assertEquals("很抱歉，您的企业认证未通过审核", text(host, R.id.tv_company_status));
        TestApp.tap(host, R.id.tv_company_status);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Company_Certification_Act.class.getName(), next.getComponent().getClassName());
        // A refused company opens certification with status 2.
        assertEquals(2, next.getIntExtra("companyStatus", 0));
    }

    @Test
    public void cityPickerSearchesTheDistrictInThatCity() throws Exception {
        Activity host = home("13800000001");
        // a second tap before the cities arrive loads them twice
        click(host, R.id.tv_address);
        TestApp.tap(host, R.id.tv_address);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView cities = pop.getContentView().findViewById(R.id.rv_recycler_city_content);
        // One sidebar entry and one row for the city, so the second load replaces the first rather
        // than adding to it.
        assertEquals(1, ((ViewGroup) pop.getContentView().findViewById(R.id.sidebar)).getChildCount());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) cities.getAdapter()).getData().stream()
                .filter(e -> !((MySectionEntity) e).isHeader && "上海市".equals(((MySectionEntity) e).t.city)).count());
        clickText(cities, "上海市");
        RecyclerView districts = pop.getContentView().findViewById(R.id.rv_choose_city_content);
        shoot(pop.getContentView(), "map-city");
        clickText(districts, "闵行区");
        TestApp.settle();
        // Picking a district closes the pop-up and puts its name in the address bar.
        assertFalse(pop.isShowing());
        assertEquals("闵行区", text(host, R.id.tv_address));
        // 上海虹桥站, the first place in 上海市闵行区
        assertEquals(31.1942, map(host).getCameraPosition().target.latitude, 1e-3);
    }

    @Test
    public void searchScreenMovesTheMapToThePickedPlace() throws Exception {
        Activity host = home("13800000001");
        // Typing and tapping tv_screen_type runs the search; picking a tip closes the search
        // screen and moves the map.
        TestApp.tap(host, R.id.tv_start_search);
        Activity search = TestApp.next();
        assertTrue(search instanceof SearchAddressActivity);
        TestApp.type(search, R.id.et_search_company, "人民广场");
        TestApp.tap(search, R.id.tv_screen_type);
        RecyclerView tips = search.findViewById(R.id.rv_search_hometown_result);
        TestApp.screenshot(search, "map-search");
        clickText(tips, "人民广场");
        TestApp.settle();
        assertTrue(search.isFinishing());
        assertEquals(31.2304, map(host).getCameraPosition().target.latitude, 1e-3);
        assertEquals(121.4737, map(host).getCameraPosition().target.longitude, 1e-3);
    }

    @Test
    public void workerCardExpandsTheResumeAndCallsTheWorker() throws Exception {
        // The activity logIn returns serves as the context that starts the card.
        Activity card = card(TestApp.logIn("13800000001", "123456"));
        List<String> texts = TestApp.texts(card);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孙浩", "叉车工", "男   |   31岁   |   回族",
                "籍贯：甘肃临夏", "工作经验：叉车、仓库管理", "工作年限：5年")));
        // Before expanding, the introduction line is not among the card's texts.
        assertFalse(texts.contains("个人简介：持叉车证，做过仓库主管。"));
        TestApp.tap(card, R.id.iv_look_all);
        assertTrue(TestApp.texts(card).contains("个人简介：持叉车证，做过仓库主管。"));
        TestApp.screenshot(card, "map-worker");

        TestApp.tap(card, R.id.tv_reg);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt shows the number masked; the full number only appears in the dial intent
        // after confirming.
        assertEquals("1390***0016", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000016", dial.getData().toString());
        // The call costs points and adds a log entry naming the worker.
        assertEquals(110, server.store().accountByMobile("13800000001").point);
        assertEquals("联系工人孙浩", server.store().pointLogs.get(server.store().pointLogs.size() - 1).desc);
    }

    @Test
    public void callingNeedsACertifiedCompanyAndEnoughCoins() {
        Store.Account account = server.store().accountByMobile("13800000001");
        Activity card = card(TestApp.logIn("13800000001", "123456"));
        // Changed after the card is open, so the check reads the store at tap time.
        server.store().companyOf(account).status = -1;
        TestApp.tap(card, R.id.tv_reg);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未完成企业认证，不可操作", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Company_Certification_Act.class.getName(), nextStarted());

        server.store().companyOf(account).status = 1;
        // Five points are too few for a call; after the refusal the balance is still 5.
        account.point = 5;
        TestApp.tap(card, R.id.tv_reg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        AlertDialog refill = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("查看券不足，请充值", ((TextView) refill.findViewById(android.R.id.message)).getText().toString());
        refill.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(CoinChargeActivity.class.getName(), nextStarted());
        assertEquals(5, account.point);
    }

    @Test
    public void searchKeepsItsHistoryAndDeletesOneOrAll() throws Exception {
        // Two words are searched, then the screen is closed and reopened to show the history
        // outlives the screen.
        Activity search = searchScreen();
        for (String word : new String[]{"人民广场", "张江"}) {
            TestApp.type(search, R.id.et_search_company, word);
            TestApp.tap(search, R.id.tv_screen_type);
        }
        search.finish();
        search = searchScreen();
        RecyclerView history = search.findViewById(R.id.rv_sarch_history);
        assertTrue(TestApp.texts(search).containsAll(Arrays.asList("人民广场", "张江", "清除历史记录")));
        TestApp.screenshot(search, "map-search-history");

        rowWith(history, "张江").findViewById(R.id.iv_delete).performClick();
        // Deleting one row removes its word from the saved cache as well.
        assertEquals(Arrays.asList("人民广场"), savedWords());
        TestApp.tap(search, R.id.rad_clean_his);
        assertEquals(Arrays.asList(), savedWords());
        assertFalse(TestApp.texts(search).contains("人民广场"));
    }

    @Test
    public void searchRefusesEmptyInputAndSaysWhenNothingMatches() {
        Activity search = searchScreen();
        TestApp.tap(search, R.id.tv_screen_type);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        TestApp.type(search, R.id.et_search_company, "月球基地");
        TestApp.tap(search, R.id.tv_screen_type);
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
    }

    /** 孙浩's card, started with the worker as the map's worker list gives him. */
    private Activity card(Activity context) {
        // The position goes longitude first, then latitude; the first worker returned is the one
        // the card shows.
        NearByHomeTownEntity worker = TestServer.await(HttpServiceApi.getInstance().nearByHomeTown("121.5300,31.2320", "0.5", "", "", "")).get(0);
        WorkerInfoActivity.start(context, worker);
        return TestApp.next();
    }

    private Activity searchScreen() {
        // A throwaway Host serves as the context that starts the search screen.
        SearchAddressActivity.start(Robolectric.buildActivity(Host.class).setup().get());
        return TestApp.next();
    }

    /**
     * Reads the search history as saved: a JSON array of SearchEntity under "key_word" in
     * DataCache, returning the words in stored order.
     */
    private static List<String> savedWords() {
        List<String> words = new ArrayList<>();
        for (SearchEntity e : new Gson().fromJson(new DataCache(RuntimeEnvironment.getApplication()).getAsString("key_word"), SearchEntity[].class)) {
            words.add(e.search_key_word);
        }
        return words;
    }

    private static String nextStarted() {
        // Idles the main looper first so work the dialog click posted, such as starting the next
        // screen, has run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private Activity home(String phone) {
        TestApp.logIn(phone, "123456");
        return host(null);
    }

    /**
     * Finishes the old host, builds a set-up Host, commits the fragment with commitNow so its
     * views exist on return, then settles so the server's replies have landed.
     */
    private Activity host(Activity old) {
        if (old != null) old.finish();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        TestApp.settle();
        return host;
    }

    /** A tap without the wait for the server (Butterknife takes one tap per looper turn). */
    private static void click(Activity host, int id) {
        // Only the main looper is idled, with no wait for the server, so taps can follow each
        // other quickly.
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pop-up's content drawn on a phone-sized bitmap, as target/screenshots/NAME.png. */
    private static void shoot(View view, String name) throws Exception {
        // Measured and laid out at an exact 1080 by 2160, so the content has a size to draw at.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2160);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream throws if target/screenshots does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static AMap map(Activity host) {
        return ((MapView) host.findViewById(R.id.fflayout_map)).getMap();
    }

    private static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static void clickText(RecyclerView list, String text) {
        rowWith(list, text).performClick();
    }

    private static View rowWith(RecyclerView list, String text) {
        // At most 4000 px tall so the list lays out the rows that fit; rows beyond that are not
        // children and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text);
    }

    private static View find(View v, String text) {
        // Depth-first, matching the whole text exactly; the first match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
