/*
 * One Robolectric test for 我的二维码 waits for the company's QR bitmap, decodes it with ZXing and
 * checks the decoded link. It then checks that the share panel's WeChat action sends that same
 * link through a chooser.
 */
package com.drametro.czcb.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.moudle.mine.Sweep_Act;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

/** 我的二维码: the company's code, which reads as the link its share panel sends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class SweepTest {

    @Before
    public void setUp() {
        // The server's store is not read here, so its handle is not kept.
        TestServer.start();
    }

    @Test
    public void theQrCodeReadsAsTheLinkSharedToWeChat() throws Exception {
        Activity qr = open(mine(mineTab("13800000001")).findViewById(R.id.tv_my_qr));
        assertEquals(Sweep_Act.class, qr.getClass());
        ImageView code = qr.findViewById(R.id.img_pic);
        // The image is set some time after the screen starts; idleUntil runs the app until the
        // drawable is a bitmap.
        TestServer.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        TestApp.screenshot(qr, "mine-qr");
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // getPixels copies ARGB ints row by row, the layout RGBLuminanceSource expects;
        // HybridBinarizer turns them into black and white before the reader decodes.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        // The decoded link must end with the share path for userId 1.
        assertTrue(link.endsWith("api/share/ceshi?userId=1"));
        TestApp.tap(qr, R.id.tv_title_right);
        // The share panel is a PopupWindow, found as the latest one the shadow application saw.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        TestApp.tap(panel.getContentView().findViewById(R.id.tv_share_wechat));
        Intent chooser = MineUi.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and that intent's text must contain
        // the decoded link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }
}
