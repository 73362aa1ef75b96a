/*
 * Hosts the new mine fragment for one seeded, certified account, checks the header it fills from
 * the server's company data, then taps each entry and checks which screen it starts and with what
 * extras. The open helper ties each tap to the next started activity and returns its intent for
 * the extra checks.
 */
package com.drametro.czcb.fresh;

import android.app.Activity;
import android.content.Intent;

import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.home.fresh.MyPhoneCouponActivity;
import com.drametro.czcb.moudle.home.fresh.NewMineFragment;
import com.drametro.czcb.moudle.home.fresh.SubAccountActivity;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.Company_Introduce_Act;
import com.drametro.czcb.moudle.mine.Set_Act;
import com.drametro.czcb.moudle.mine.Sweep_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The new mine page, hosted in a plain activity (no tab reaches it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class NewMineTest {

    @Test
    public void showsTheUserCentreAndOpensItsEntries() throws Exception {
        // The QR image path is set before the log-in, so the loaded company data carries it to the
        // QR screen as the "qrImg" extra.
        TestServer.start().store().accountByMobile("13800000001").qrcode = "/assets/upload/qrcode_1.png";
        TestApp.logIn("13800000001", "123456");
        Activity mine = Fresh.host(new NewMineFragment());
        TestApp.screenshot(mine, "fresh-mine");
        assertTrue(TestApp.texts(mine).contains("杭州恒泰建筑劳务有限公司"));
        // 192 is the account's phone-coupon count, the same figure the coupon screen starts from
        // in PhoneCouponTest.
        assertTrue(TestApp.texts(mine).contains("192"));
        // Besides showing the name, the fragment stores it in a static field on the application
        // class.
        assertEquals("杭州恒泰建筑劳务有限公司", CustomAppication.companyName);

        Intent qr = open(mine, R.id.tv_ewm, Sweep_Act.class);
        assertEquals("/assets/upload/qrcode_1.png", qr.getStringExtra("qrImg"));
        Intent settings = open(mine, R.id.tv_setting, Set_Act.class);
        // The settings screen receives the whole company entity as a Serializable extra.
        assertEquals("13800000001", ((CompanyDataEntity) settings.getSerializableExtra("mEntity")).mobile);
        open(mine, R.id.tv_look_info, Company_Introduce_Act.class);
        open(mine, R.id.my_phone_q, MyPhoneCouponActivity.class);
        open(mine, R.id.tv_sub, SubAccountActivity.class);
        // certified: the certification screen opens with the status the server gives
        Intent certification = open(mine, R.id.tv_qyrz, Company_Certification_Act.class);
        // -1 is only the default, so the 1 must come from the extra.
        assertEquals(1, certification.getIntExtra("companyStatus", -1));
    }

    /**
     * Taps, takes the next started activity, asserts its class name and returns the intent for
     * extra checks; a tap that starts nothing fails here on a null intent.
     */
    private static Intent open(Activity screen, int id, Class<?> expected) {
        TestApp.tap(screen, id);
        Intent opened = Fresh.started();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return opened;
    }
}
