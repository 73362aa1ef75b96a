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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class PhoneCouponTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void buysAPackageFromTheBalanceAndSeesItInTheHistory() {
        TestApp.logIn("13800000001", "123456");
        ActivityController<MyPhoneCouponActivity> coupons = Fresh.open(MyPhoneCouponActivity.class);
        assertTrue(TestApp.texts(coupons.get()).contains("192"));
        assertEquals(3, Fresh.rows(coupons.get()));
        TestApp.tap(coupons.get(), R.id.tv_yongtu);
        assertEquals(PurposeActivity.class.getName(), Fresh.started().getComponent().getClassName());

        TestApp.tap(coupons.get(), R.id.tv_title_right);
        Activity recharge = TestApp.next();
        TestApp.tap(recharge, R.id.tv_ph50);
        assertFalse("no way to pay chosen yet", recharge.findViewById(R.id.tv_conzi).isEnabled());
        TestApp.tap(recharge, R.id.ll_ck1);
        TestApp.tap(recharge, R.id.tv_conzi);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());

        Fresh.comeBack(coupons);
        assertTrue(TestApp.texts(coupons.get()).contains("242"));
        assertEquals("50电话券", TestApp.texts(coupons.get()).get(TestApp.texts(coupons.get()).indexOf("充值记录") + 2));
        assertEquals(25, TestServer.await(HttpServiceApi.getInstance().companyInfo()).point);
    }
}
