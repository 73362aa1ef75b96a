/*
 * Robolectric tests drive the 我的 tab through taps against a server restarted before each test.
 * They check which activity each entry starts, which dialogs and toasts appear, and what the
 * server's store holds afterwards. Every test logs in with a fixture phone number through
 * MineUi.mineTab. It looks views up inside the mine fragment's own view via MineUi.mine, because
 * the home tab reuses the same ids, and uses MineUi.open to tap and take the started activity. Two
 * private helpers supply device input: pull feeds a touch gesture to the pull-to-refresh layout,
 * and showToCamera hands the scanner a generated camera frame.
 */
package com.drametro.czcb.mine;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import com.drametro.czcb.moudle.mine.fgt.Employee_Sure;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.widget.lib_zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;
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
    /**
     * The server of the running test; tests change its store to set up data and read it back to
     * check what the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // A new server for every test, so store changes made by one test never reach the next.
        server = TestServer.start();
    }

    /** The entries whose screens belong to other areas; the others are driven in their own tests. */
    @Test
    public void theHeaderCertificationAndBeanEntriesOpenTheirScreens() throws Exception {
        // This account's entries open their screens directly, while the account in the next test
        // meets the certification dialog instead.
        Activity main = mineTab("13800000001");
        View tab = mine(main);
        TestApp.screenshot(main, "mine-tab");
        // Comparing getClass for equality checks the exact activity started, not a subclass of it.
        assertEquals(Company_Introduce_Act.class, open(tab.findViewById(R.id.layout)).getClass());
        assertEquals(Company_Certification_Act.class, open(tab.findViewById(R.id.tv_company_approve)).getClass());
        assertEquals(Coins_Search_Act.class, open(tab.findViewById(R.id.tv_look_work_coin)).getClass());
    }

    @Test
    public void anUncertifiedCompanyIsSentToCertification() {
        View tab = mine(mineTab("13800000003"));
        // Null means the tap started no screen: the gate shows the refusal dialog instead of
        // opening the form.
        assertNull(open(tab.findViewById(R.id.tv_release_note)));
        assertTrue(MineUi.dialogTexts().contains("很抱歉，您的企业认证未通过审核"));
        MineUi.tapInDialog("去认证");
        // 去认证 starts the certification screen, which shows its own dialog with the server's
        // rejection reason; dialogTexts then reads that newer dialog.
        assertEquals(Company_Certification_Act.class, TestApp.next().getClass());
        assertTrue(MineUi.dialogTexts().contains("营业执照照片不清晰，请重新上传"));
        // the service beans open only for status 1; settings are open to all
        assertNull(open(tab.findViewById(R.id.tv_look_work_coin)));
        assertEquals(Set_Act.class, open(tab.findViewById(R.id.iv_setting)).getClass());
    }

    @Test
    public void aScannedWorkerCodeOpensTheWorkersConfirmation() throws Exception {
        View tab = mine(mineTab("13800000001"));
        // Before the camera permission is granted the scan entry starts nothing; granting it on
        // the shadow application lets the second tap open the scanner.
        assertNull(open(tab.findViewById(R.id.tv_qr)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = open(tab.findViewById(R.id.tv_qr));
        TestApp.screenshot(scanner, "mine-scanner");

        // The code's text is a worker's id; the confirmation screen then loads and shows that
        // worker.
        showToCamera((CaptureActivity) scanner, "303");
        // The scanner finishes itself once a frame decodes.
        assertTrue(scanner.isFinishing());
        Activity sure = TestApp.next();
        assertEquals(Employee_Sure.class, sure.getClass());
        assertTrue(TestApp.texts(sure).contains("马小龙"));
        // Confirming and then answering 是 sends the link request, whose success the toast reports.
        TestApp.tap(sure, R.id.comployee_conn_yes);
        MineUi.tapInDialog("是");
        assertEquals("关联成功", MineUi.toast());
        // Every store staff entry with id 303 must now have status 1; the loop asserts nothing if
        // no entry has that id.
        for (Store.Staff w : server.store().staff) {
            if (w.id.equals("303")) assertEquals("1", w.status);
        }
    }

    @Test
    public void aWorkerRowOpensTheWhyPageAndTheProfile() {
        View tab = mine(mineTab("13800000001"));
        RecyclerView rows = tab.findViewById(R.id.rv_now_wroker);
        // the newest worker waits for confirmation: 马小龙
        View first = rows.getLayoutManager().findViewByPosition(0);
        Activity why = open(first.findViewById(R.id.tv_why_qr));
        assertEquals(WebHtmlActivity.class, why.getClass());
        // The why page is a WebHtmlActivity told which page to show by the int extra type, here 3;
        // the settings pages use other values.
        assertEquals(3, why.getIntent().getIntExtra("type", 0));
        Activity profile = open(first.findViewById(R.id.rtv_check_employees_info));
        assertEquals(Employees_Info_Act.class, profile.getClass());
        String name = ((TextView) first.findViewById(R.id.tv_employees_name)).getText().toString();
        // The profile receives the row's record as the Serializable extra recordEntity, so its
        // name must equal the name the row shows.
        assertEquals(name, ((ContractRecordEntity) profile.getIntent().getSerializableExtra("recordEntity")).name);
    }

    @Test
    public void aPullRefreshesOnlyWhileTheBarIsExpanded() {
        Activity main = mineTab("13800000001");
        View tab = mine(main);
        // The company is renamed in the store after the tab loaded, so only a refresh that fetches
        // again can show the new name.
        server.store().companies.get(0).name = "杭州恒泰建筑工程有限公司";
        AppBarLayout bar = tab.findViewById(R.id.app_bar);
        // Collapses without animation, then lets 100 ms of test time pass so the layout settles
        // before the pull.
        bar.setExpanded(false, false);
        MineUi.passTime(100);
        // a short pull only brings the bar partly back
        pull((PtrFrameLayout) tab.findViewById(R.id.ptr_layout), 150);
        // The name is unchanged, so the pull on the collapsed bar did not refresh.
        assertEquals("杭州恒泰建筑劳务有限公司", companyName(tab));
        bar.setExpanded(true, false);
        MineUi.passTime(100);
        // With the bar fully expanded, a 600 px pull reaches the refresh and the new name arrives.
        pull((PtrFrameLayout) tab.findViewById(R.id.ptr_layout), 600);
        assertEquals("杭州恒泰建筑工程有限公司", companyName(tab));
    }

    /** Fifteen workers: a refused second page shows the retry footer, and the retry loads that page. */
    @Test
    public void aRefusedWorkerPageIsRetried() throws Exception {
        // Ten more workers, with ids 900 to 909, all owned by company 1 and with status 1, bring
        // the list to the fifteen the test counts on, so the list needs a second page.
        for (int i = 0; i < 10; i++) {
            Store.Staff s = new Store.Staff();
            s.id = "90" + i;
            s.ownerId = 1;
            s.name = "工人" + i;
            s.status = "1";
            s.created = String.valueOf(i);
            server.store().staff.add(s);
        }
        // Only the next request for the worker list's second page fails; later requests for that
        // page succeed.
        TestServer.failOnce("api/company/worker", "pageNum", "2");
        RecyclerView rows = mine(mineTab("13800000001")).findViewById(R.id.rv_now_wroker);
        // Position 10 lies just past the first page of ten, where the load-more footer sits;
        // reaching it asks for page 2, which is refused.
        rows.scrollToPosition(10);
        MineUi.passTime(100);
        // Ten rows plus the footer, which now offers the retry.
        assertEquals(10 + 1, rows.getAdapter().getItemCount());
        // The footer is the view holder at position 10; tapping it asks for page 2 again.
        TestApp.tap(rows.findViewHolderForAdapterPosition(10).itemView); // 点击重试
        rows.scrollToPosition(10);
        MineUi.passTime(100);
        // The retried page adds the last five workers, giving fifteen.
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    private static String companyName(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_company_name)).getText().toString();
    }

    /**
     * A finger drawn down the list from its top. The refresh header moves at once: a scroll
     * animation never ends under the paused test clock.
     */
    private static void pull(PtrFrameLayout view, int distance) {
        // Zero durations close the header at once, and a zero minimum loading time lets a finished
        // refresh end immediately.
        view.setDurationToClose(0);
        view.setDurationToCloseHeader(0);
        view.setLoadingMinTime(0);
        // All events share the down time t and later events carry later times, so the layout sees
        // one continuous gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // DOWN at y 10, then a MOVE every 30 px up to distance, then UP; for distance 150 the
        // moves land at 30, 60, 90, 120 and 150, and the UP comes at time t + 250.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= distance; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + distance + 100, MotionEvent.ACTION_UP, x, distance, 0));
        // settle runs what the gesture posted, such as the refresh request and its result.
        TestApp.settle();
    }

    /**
     * What the device does: the preview's surface appears, and the camera's next frame (NV21, the
     * luminance first) shows a QR code of the text.
     */
    private static void showToCamera(CaptureActivity scanner, String text) throws Exception {
        // Calling surfaceCreated on every callback of the preview's fake holder makes the scanner
        // open its camera as on a device; the callbacks are copied first so a callback that
        // changes the holder's list cannot break the loop.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.sv_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        // The camera is reachable only through the activity's private field camera, which is set
        // once the surface exists, so this must follow the callbacks above.
        Field opened = CaptureActivity.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is drawn at exactly the preview size, so each matrix cell maps to one
        // luminance byte.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width × height luminance bytes followed by half as many chroma bytes; a 640 ×
        // 480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so only the luminance written next carries the picture.
        Arrays.fill(frame, (byte) 128);
        // Byte i lies in row i / width and column i % width; dark modules become 0 and light ones
        // 255.
        for (int i = 0; i < size.width * size.height; i++) frame[i] = m.get(i % size.width, i / size.width) ? 0 : (byte) 255;
        // Delivers the frame to the preview callback the scanner registered, which decodes it.
        shadowOf(camera).invokePreviewCallback(frame);
        TestApp.settle();
    }
}
