package com.drametro.czcb.certification;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.Company_Infomation_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CertificationStatusTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @Test
    public void refusedCompanyOpensItsStatusFromTheHomeTabAndStartsAgain() throws Exception {
        Activity main = TestApp.logIn("13800000003", "123456");
        TestApp.tap(main, R.id.company_main_qiyerenzheng);
        Activity status = TestApp.next();
        assertTrue(status instanceof Company_Certification_Act);
        assertEquals("营业执照照片不清晰，请重新上传", message(ShadowDialog.getLatestDialog()));
        TestApp.screenshot(status, "certification-refused");
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(TestApp.texts(status).contains("很抱歉，您的企业认证未通过审核"));

        TestApp.tap(status, R.id.tv_go);
        assertTrue(status.isFinishing());
        assertTrue(TestApp.next() instanceof Company_Infomation_Act);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
