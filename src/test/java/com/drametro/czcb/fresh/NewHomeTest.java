/*
 * Drives the new home fragment against the stub server: each test starts the server, logs an
 * account in, hosts the fragment and then acts through taps and dialog answers. Results are
 * checked on screen and also by asking the server through the app's own HTTP client, so a test
 * sees what the app's calls changed in the store. The tests cover the paged worker list with its
 * banner and two badge counts, contacting a worker with free views or coupons, the four tiles, and
 * the list's retry after a refused page and its restart on return.
 */
package com.drametro.czcb.fresh;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.home.MessageQueueActivity;
import com.drametro.czcb.moudle.home.fresh.ContactRecordActinvty;
import com.drametro.czcb.moudle.home.fresh.NewHomeFragment;
import com.drametro.czcb.moudle.home.fresh.ResumeRecommendActivity;
import com.drametro.czcb.moudle.mine.Info_Manager_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The new home, hosted in a plain activity (no tab reaches it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class NewHomeTest {

    /**
     * Kept so a test can edit the store directly, as the last test does with the messages.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before each test and ahead of any log-in, since the log-ins and page loads below
        // all go to this server.
        server = TestServer.start();
    }

    @Test
    public void showsRecommendedWorkersPagedByFiveWithBannerAndBadges() throws Exception {
        TestApp.logIn("13800000001", "123456");
        Activity home = Fresh.host(new NewHomeFragment());
        TestApp.screenshot(home, "fresh-home");

        // the page of five and the following page of three, then the end of the list
        assertEquals(8, Fresh.rows(home));
        assertTrue(TestApp.texts(home).contains("吴丽，女24岁想做临时工"));
        // The end footer appears once the second page brings three rows, fewer than the page size
        // of five.
        assertTrue(TestApp.texts(home).contains("没有更多了"));
        assertEquals(3, ((BGABanner) home.findViewById(R.id.banner)).getItemCount());
        // The badge helper holds the count as text; the four unseen résumés here are the four ids
        // the last test marks as looked up before it expects the badge to hide.
        assertEquals("4", badge(home, R.id.bga_jianlituijian));
        assertEquals("3", badge(home, R.id.bga_xiaoxizonxing));
    }

    @Test
    public void contactingAWorkerSpendsAFreeViewThenDials() {
        TestApp.logIn("13800000001", "123456");
        Activity home = Fresh.host(new NewHomeFragment());

        // Row 1 is the second row; its contact button opens the free-view prompt because this
        // account still has free views.
        TestApp.tap(Fresh.row(home, 1).findViewById(R.id.ll_lijilianxi));
        assertEquals("每天3次免费查看工人电话，\n凌晨0:00分刷新，是否查看？", Fresh.dialogMessage());
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);

        Intent dial = Fresh.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000012", dial.getData().toString());
        // One view spent leaves "2", so the account began with the three free views the prompt
        // mentions.
        assertEquals("2", TestServer.await(HttpServiceApi.getInstance().userLookUpResumePhone()).freeNum);
        // The called worker now heads the first page ("0") of the contact history.
        assertEquals("李明", TestServer.await(HttpServiceApi.getInstance().queryUserRecordHistory("0")).get(0).getName());
    }

    @Test
    public void withoutFreeViewsOrCouponsTheCallIsRefusedAndNothingIsDialled() {
        // This account's three free views are spent on rows 0 to 2, each call confirmed.
        TestApp.logIn("13800000003", "123456");
        Activity home = Fresh.host(new NewHomeFragment());
        for (int i = 0; i < 3; i++) {
            TestApp.tap(Fresh.row(home, i).findViewById(R.id.ll_lijilianxi));
            Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        }
        // Read here so that the null check after the fourth call is not answered by an earlier
        // dial.
        Fresh.started();

        TestApp.tap(Fresh.row(home, 3).findViewById(R.id.ll_lijilianxi));
        // With no free views left, the prompt asks for one phone coupon instead.
        assertEquals("查看联系方需要消耗\n1张电话券，是否继续？", Fresh.dialogMessage());
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("电话券不足，请充值", ShadowToast.getTextOfLatestToast());
        assertNull(Fresh.started());
        // Still three: only the calls paid with free views reached the history.
        assertEquals(3, TestServer.await(HttpServiceApi.getInstance().queryUserRecordHistory("0")).size());
    }

    @Test
    public void theTilesOpenResumesMessagesJobsAndContacts() {
        TestApp.logIn("13800000001", "123456");
        Activity home = Fresh.host(new NewHomeFragment());
        // tiles and screens are parallel arrays, so tile i must open screens[i].
        int[] tiles = {R.id.jianlituijian, R.id.xiaoxizonxing, R.id.zaopinguanli, R.id.lianxijilu};
        Class<?>[] screens = {ResumeRecommendActivity.class, MessageQueueActivity.class, Info_Manager_Act.class,
                ContactRecordActinvty.class};
        for (int i = 0; i < tiles.length; i++) {
            TestApp.tap(home, tiles[i]);
            Intent opened = Fresh.started();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    /** A refused page is asked again; back on the tab the list starts over and badges gone to 0 hide. */
    @Test
    public void aRefusedPageIsRetriedAndAReturnStartsOver() throws Exception {
        TestApp.logIn("13800000001", "123456");
        // Refuses the first request for page "1", the second page since pages count from "0", so
        // the first five rows load and a retry row sits at index 5.
        TestServer.failOnce("api/company/queryCompanyNewIndex", "page", "1");
        // Built by hand, not through Fresh.host, because comeBack below needs the
        // ActivityController.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewHomeFragment()).commitNow();
        Fresh.toEnd(host.get());
        assertEquals(5, Fresh.rows(host.get()));
        TestApp.tap(Fresh.row(host.get(), 5)); // 点击重试
        Fresh.toEnd(host.get());
        // The retry brings the second page's three rows: 5 + 3 = 8.
        assertEquals(8, Fresh.rows(host.get()));

        // the new résumés looked up and the messages read elsewhere
        for (String id : new String[]{"801", "802", "803", "804"}) {
            // Marks the four new résumés as looked up, which takes the résumé badge count to zero.
            TestServer.await(HttpServiceApi.getInstance().updateCompanyResumeStatus("101", id, "1"));
        }
        // Changed in the store, not through the app, so only the reload on return can show it.
        for (Store.Message m : server.store().messages) m.sendRead = 0;
        Fresh.comeBack(host);
        Fresh.toEnd(host.get());
        // Eight, not sixteen: on return the list reloads from the first page instead of appending.
        assertEquals(8, Fresh.rows(host.get()));
        assertFalse(((BGABadgeImageView) host.get().findViewById(R.id.bga_jianlituijian)).isShowBadge());
        assertFalse(((BGABadgeImageView) host.get().findViewById(R.id.bga_xiaoxizonxing)).isShowBadge());
    }

    private static String badge(Activity a, int id) {
        // Reads the text the badge would draw, not whether it is shown.
        return ((BGABadgeImageView) a.findViewById(id)).getBadgeViewHelper().getBadgeText();
    }
}
