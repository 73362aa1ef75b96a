package com.drametro.czcb.mine;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.moudle.mine.Coins_Search_Act;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.Company_Introduce_Act;
import com.drametro.czcb.moudle.mine.Employees_Info_Act;
import com.drametro.czcb.moudle.mine.Set_Act;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.widget.lib_zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.camera.FrameCamera;
import stubserver.StubServer;

import static com.drametro.czcb.mine.MineUi.mine;
import static com.drametro.czcb.mine.MineUi.mineTab;
import static com.drametro.czcb.mine.MineUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: its entries, the certification gate, the scanner, the worker rows and the pull. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MineTabTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        FrameCamera.setFrame(null);
    }

    /** The entries whose screens belong to other areas; the others are driven in their own tests. */
    @Test
    public void theHeaderCertificationAndBeanEntriesOpenTheirScreens() throws Exception {
        Activity main = mineTab("13800000001");
        View tab = mine(main);
        TestApp.screenshot(main, "mine-tab");
        assertEquals(Company_Introduce_Act.class, open(tab.findViewById(R.id.layout)).getClass());
        assertEquals(Company_Certification_Act.class, open(tab.findViewById(R.id.tv_company_approve)).getClass());
        assertEquals(Coins_Search_Act.class, open(tab.findViewById(R.id.tv_look_work_coin)).getClass());
    }

    @Test
    public void anUncertifiedCompanyIsSentToCertification() {
        View tab = mine(mineTab("13800000003"));
        assertNull(open(tab.findViewById(R.id.tv_release_note)));
        assertTrue(MineUi.dialogTexts().contains("很抱歉，您的企业认证未通过审核"));
        MineUi.tapInDialog("去认证");
        assertEquals(Company_Certification_Act.class, TestApp.next().getClass());
        assertTrue(MineUi.dialogTexts().contains("营业执照照片不清晰，请重新上传"));
        // the service beans open only for status 1; settings are open to all
        assertNull(open(tab.findViewById(R.id.tv_look_work_coin)));
        assertEquals(Set_Act.class, open(tab.findViewById(R.id.iv_setting)).getClass());
    }

    @Test
    public void theScannerNeedsTheCameraAndReadsAQrCode() throws Exception {
        Activity main = mineTab("13800000001");
        View tab = mine(main);
        assertNull(open(tab.findViewById(R.id.tv_qr)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = open(tab.findViewById(R.id.tv_qr));
        assertEquals(CaptureActivity.class, scanner.getClass());
        TestApp.screenshot(scanner, "mine-scanner");

        FrameCamera.setFrame(qrCode("czcb:company:101"));
        MineUi.passTime(250);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("czcb:company:101", shadowOf(scanner).getResultIntent().getStringExtra(CaptureActivity.RESULT_STRING));
    }

    @Test
    public void aWorkerRowOpensTheWhyPageAndTheProfile() {
        View tab = mine(mineTab("13800000001"));
        RecyclerView rows = tab.findViewById(R.id.rv_now_wroker);
        // the newest worker waits for confirmation: 马小龙
        View first = rows.getLayoutManager().findViewByPosition(0);
        Activity why = open(first.findViewById(R.id.tv_why_qr));
        assertEquals(WebHtmlActivity.class, why.getClass());
        assertEquals(3, why.getIntent().getIntExtra("type", 0));
        Activity profile = open(first.findViewById(R.id.rtv_check_employees_info));
        assertEquals(Employees_Info_Act.class, profile.getClass());
        String name = ((TextView) first.findViewById(R.id.tv_employees_name)).getText().toString();
        assertEquals(name, ((ContractRecordEntity) profile.getIntent().getSerializableExtra("recordEntity")).name);
    }

    @Test
    public void aPullRefreshesOnlyWhileTheBarIsExpanded() {
        Activity main = mineTab("13800000001");
        View tab = mine(main);
        server.store().companies.get(0).name = "杭州恒泰建筑工程有限公司";
        AppBarLayout bar = tab.findViewById(R.id.app_bar);
        bar.setExpanded(false, false);
        MineUi.passTime(100);
        // a short pull only brings the bar partly back
        pull((PtrFrameLayout) tab.findViewById(R.id.ptr_layout), 150);
        assertEquals("杭州恒泰建筑劳务有限公司", companyName(tab));
        bar.setExpanded(true, false);
        MineUi.passTime(100);
        pull((PtrFrameLayout) tab.findViewById(R.id.ptr_layout), 600);
        assertEquals("杭州恒泰建筑工程有限公司", companyName(tab));
    }

    private static String companyName(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_company_name)).getText().toString();
    }

    /**
     * A finger drawn down the list from its top. The refresh header moves at once: a scroll
     * animation never ends under the paused test clock.
     */
    private static void pull(PtrFrameLayout view, int distance) {
        view.setDurationToClose(0);
        view.setDurationToCloseHeader(0);
        view.setLoadingMinTime(0);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= distance; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + distance + 100, MotionEvent.ACTION_UP, x, distance, 0));
        TestApp.settle();
    }

    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) pixels[y * 240 + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
        }
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        b.setPixels(pixels, 0, 240, 0, 0, 240, 240);
        return b;
    }
}
