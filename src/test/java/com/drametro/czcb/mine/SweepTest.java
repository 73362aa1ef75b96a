package com.drametro.czcb.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.moudle.mine.Sweep_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.drametro.czcb.mine.MineUi.mine;
import static com.drametro.czcb.mine.MineUi.mineTab;
import static com.drametro.czcb.mine.MineUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的二维码 and its share panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class SweepTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void theQrCodeIsSharedToWeChat() throws Exception {
        Activity qr = open(mine(mineTab("13800000001")).findViewById(R.id.tv_my_qr));
        assertEquals(Sweep_Act.class, qr.getClass());
        TestApp.screenshot(qr, "mine-qr");
        TestApp.tap(qr, R.id.tv_title_right);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        TestApp.tap(panel.getContentView().findViewById(R.id.tv_share_wechat));
        Intent chooser = MineUi.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("api/share/ceshi?userId=1"));
        assertEquals("分享成功", MineUi.toast());
    }
}
