/*
 * Covers the phone-coupon screen: its balance and purchase history, buying a package through the
 * recharge screen, and paging the history with a refused page retried. The screen is opened
 * through an ActivityController so comeBack can return to it after the recharge screen finishes,
 * and the server is asked directly for the points left.
 */
package com.drametro.czcb.fresh;

import android.app.Activity;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.home.fresh.MyPhoneCouponActivity;
import com.drametro.czcb.moudle.home.fresh.PurposeActivity;
import com.drametro.czcb.moudle.home.fresh.RechargePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class PhoneCouponTest {

    /**
     * Kept so a test can raise the account's points in the store before buying.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @Test
    public void buysAPackageFromTheBalanceAndSeesItInTheHistory() {
        TestApp.logIn("13800000001", "123456");
        ActivityController<MyPhoneCouponActivity> coupons = Fresh.open(MyPhoneCouponActivity.class);
        assertTrue(TestApp.texts(coupons.get()).contains("192"));
        // The seeded account has three purchases in its history.
        assertEquals(3, Fresh.rows(coupons.get()));
        TestApp.tap(coupons.get(), R.id.tv_yongtu);
        assertEquals(PurposeActivity.class.getName(), Fresh.started().getComponent().getClassName());

        // The title's right-hand button opens the recharge screen, taken as the next activity.
        TestApp.tap(coupons.get(), R.id.tv_title_right);
        Activity recharge = TestApp.next();
        TestApp.tap(recharge, R.id.tv_ph50);
        assertFalse("no way to pay chosen yet", recharge.findViewById(R.id.tv_conzi).isEnabled());
        // Picking the payment option is what enables the buy button.
        TestApp.tap(recharge, R.id.ll_ck1);
        TestApp.tap(recharge, R.id.tv_conzi);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());

        Fresh.comeBack(coupons);
        // After the return the balance reloads: 192 + 50 = 242.
        assertTrue(TestApp.texts(coupons.get()).contains("242"));
        // Two texts after the history heading is the newest purchase, so the order of texts on
        // screen matters here.
        assertEquals("50电话券", TestApp.texts(coupons.get()).get(TestApp.texts(coupons.get()).indexOf("充值记录") + 2));
        // The points left after paying for this package from the balance.
        assertEquals(25, TestServer.await(HttpServiceApi.getInstance().companyInfo()).point);
    }

    /** Eleven purchases: the full first page goes on to the next, and a refused page is asked again. */
    @Test
    public void theHistoryPagesOnAndRetriesARefusedPage() throws Exception {
        TestApp.logIn("13800000001", "123456");
        // 1000 points cover eight 50-coupon purchases; with the three seeded ones the history
        // holds eleven.
        server.store().accountByMobile("13800000001").point = 1000;
        for (int i = 0; i < 8; i++) TestServer.await(HttpServiceApi.getInstance().addCompanyByPhoneNum("50", "1"));
        // Page "1" is the second page; with ten rows per page the first load shows ten and the
        // retry row sits at index 10.
        TestServer.failOnce("api/company/queryCompanyPhoneNum", "page", "1");
        Activity coupons = Fresh.open(MyPhoneCouponActivity.class).get();
        Fresh.toEnd(coupons);
        assertEquals(10, Fresh.rows(coupons));
        TestApp.tap(Fresh.row(coupons, 10)); // 点击重试
        Fresh.toEnd(coupons);
        // The retry adds the eleventh: 10 + 1 = 11.
        assertEquals(11, Fresh.rows(coupons));
    }
}
