/*
 * Robolectric tests that drive the staff screens against a stub HTTP server, logging in through
 * the real login screen before each test. Each test opens a screen from the home activity and
 * reads visible texts, taps views or dialog buttons. It then checks either the UI or the server's
 * in-memory Store, whose Staff records the tests also add to or read back. The tests treat status
 * "1" as at work and "2" as left. The staff lists are RecyclerViews whose adapter count includes
 * one extra trailing row, and the paging, retry and end-of-list checks rely on that row.
 */
package com.drametro.czcb.staff;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.mine.EmployeeDetailActivity;
import com.drametro.czcb.moudle.mine.History_Employees_Act;
import com.drametro.czcb.moudle.mine.My_Employees_Act;
import com.drametro.czcb.moudle.mine.fgt.Employee_Sure;
import com.drametro.czcb.moudle.service.RecordWorkerDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff screens of account 13800000001 (3 at work, 马小龙 waiting, 罗桂英 left). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StaffScreensTest {
    /**
     * A fresh stub server for each test; tests reach its Store to seed staff or to read back
     * status changes.
     */
    private StubServer server;
    /**
     * The activity reached after login, used as the context every screen below is started from.
     */
    private Activity home;

    @Before
    public void logIn() {
        // Started before login so that the login request is answered by this test's server.
        server = TestServer.start();
        // TestApp.logIn's one-second wait is too short on a loaded machine: wait for the home screen
        TestApp.launch();
        Activity login = TestApp.next();
        TestApp.type(login, R.id.et_phone, "13800000001");
        TestApp.type(login, R.id.et_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        // Polls until the app has queued a started activity, so the home screen is taken only once
        // login has finished.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        home = TestApp.next();
    }

    @Test
    public void myEmployeesListsStaffAtWorkAndSearchesByName() throws Exception {
        // Only workers at work are listed; the waiting and the departed seeded workers are
        // asserted absent below.
        Activity list = openList();
        List<String> texts = TestApp.texts(list);
        TestApp.screenshot(list, "staff-list");
        assertTrue(texts.contains("何建军"));
        assertTrue(texts.contains("男   |   45岁   |   汉族   |   安徽六安"));
        assertFalse(texts.contains("马小龙"));
        assertFalse(texts.contains("罗桂英"));

        // Searching with an empty box shows the "search content must not be empty" toast and sends
        // nothing that changes the list.
        TestApp.tap(list, R.id.tv_search);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        TestApp.type(list, R.id.et_content, "德胜");
        TestApp.tap(list, R.id.tv_search);
        // The count minus one leaves out the trailing row, so exactly one worker matches the
        // partial name.
        assertEquals(1, rows(list).getAdapter().getItemCount() - 1);
        assertTrue(TestApp.texts(list).contains("黄德胜"));
    }

    @Test
    public void theListLoadsTheNextPageAtItsEnd() {
        // With the three seeded workers at work this makes 13, more than the 10 rows the first
        // page returns.
        addTenWorkers();
        Activity list = openList();
        RecyclerView rows = rows(list);
        // Ten workers plus the trailing row gives 11.
        assertEquals(10 + 1, rows.getAdapter().getItemCount());
        // Position 10 is the trailing row, and bringing it into view triggers the next page.
        rows.scrollToPosition(10);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() > 11);
        // The second page brings the remaining 3 of 13, so 13 rows plus the trailing row gives 14.
        assertEquals(13 + 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndAFailedHistoryShowsTheError() {
        addTenWorkers(); // a second page
        Activity list = openList();
        List<String> asked = new ArrayList<>();
        // Replaces the staff route only after the first page has loaded, so only later page
        // requests fail, and it records which page each one asked for.
        server.route("api/company/staff", r -> {
            asked.add(r.str("pageNum"));
            throw new StubServer.Fail("服务器开小差了");
        });
        rows(list).scrollToPosition(10);
        TestApp.settle();
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast());
        // The trailing row at position 10 now offers a retry, and tapping it asks for page 2
        // again, so the recorded pages are "2" then "2".
        TestApp.tap(rows(list).getLayoutManager().findViewByPosition(10)); // 点击重试
        assertEquals(Arrays.asList("2", "2"), asked);

        server.route("wgb/service/queryHistoryWorker", r -> {
            throw new StubServer.Fail("服务器开小差了");
        });
        // The title's right-hand view opens the history screen, whose failed load shows a "load
        // failed" text rather than only a toast.
        TestApp.tap(list, R.id.tv_title_right);
        assertTrue(TestApp.texts(TestApp.next()).contains("加载失败"));
    }

    @Test
    public void aWorkerOpenedByHisIdAloneShowsHisDetailsAndNumber() {
        // Starts the detail screen with nothing but a worker id, so the details must come from the
        // server.
        EmployeeDetailActivity.start(home, "301");
        Activity detail = TestApp.next();
        assertTrue(TestApp.texts(detail).contains("何建军"));
        assertTrue(TestApp.texts(detail).contains("工种：木工"));
        TestApp.tap(detail, R.id.employeedetail_tv_reg);
        // The dialog opened by the number view carries the worker's phone number as its message.
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("13700000301", ((TextView) call.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void historyShowsWorkersWhoLeftAndARowOpensTheRecord() throws Exception {
        // Eleven added plus the seeded departed worker make 12, which the test expects to arrive
        // in a single answer.
        for (int i = 0; i < 11; i++) { // 12 who left: more than a page, in one answer
            Store.Staff s = new Store.Staff();
            s.id = "91" + i;
            s.ownerId = 1;
            s.name = "离职" + i;
            // Status "2" marks a worker who left, so these appear only in the history.
            s.status = "2";
            s.updated = String.valueOf(i);
            server.store().staff.add(s);
        }
        Activity list = openList();
        TestApp.tap(list, R.id.tv_title_right);
        Activity history = TestApp.next();
        assertTrue(history instanceof History_Employees_Act);
        TestApp.screenshot(history, "staff-history");
        List<String> texts = TestApp.texts(history);
        assertTrue(texts.toString(), texts.contains("罗桂英"));
        assertTrue(texts.contains("女   |   36岁   |   汉族   |   湖北黄冈"));

        // Row 0 is expected to be the seeded worker 304, so the row order the server returns
        // matters to this assertion.
        rows(history).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordWorkerDetail.class.getName(), record.getComponent().getClassName());
        assertEquals("304", record.getStringExtra("workerid"));
        // The record screen receives the worker id and a type of 2.
        assertEquals(2, record.getIntExtra("type", 0));
        // Twelve rows plus the trailing row.
        assertEquals(12 + 1, rows(history).getAdapter().getItemCount());
        // Scrolling to the trailing row at position 12 shows the "no more" text, because all
        // twelve came in the first answer.
        rows(history).scrollToPosition(12);
        TestApp.settle();
        assertTrue(TestApp.texts(history).contains("没有更多了"));
    }

    @Test
    public void dismissingAnEmployeeAsksFirstThenReloadsTheList() throws Exception {
        Activity list = openList();
        // Row 2 of the list is worker 301, whose status is checked below.
        rows(list).findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = TestApp.next();
        TestApp.screenshot(detail, "staff-detail");
        assertTrue(TestApp.texts(detail).contains("工种：木工"));

        TestApp.tap(detail, R.id.tv_reg);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels, so the status stays "1".
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.settle();
        assertEquals("1", staff("301").status);

        // The second attempt confirms, moving the worker to "2", closing the detail screen and
        // reloading the list without him.
        TestApp.tap(detail, R.id.tv_reg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        assertEquals("2", staff("301").status);
        assertTrue(detail.isFinishing());
        assertFalse(TestApp.texts(list).contains("何建军"));
    }

    @Test
    public void basicInfoAndIdCardShowTheRecord() throws Exception {
        Activity list = openList();
        rows(list).findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = TestApp.next();
        // The basic info screen shows the phone number, and its picture opens the ID card screen.
        TestApp.tap(detail, R.id.layout_basic);
        Activity basic = TestApp.next();
        TestApp.screenshot(basic, "staff-basic");
        assertTrue(TestApp.texts(basic).contains("13700000301"));
        TestApp.tap(basic, R.id.img_pic);
        Activity card = TestApp.next();
        TestApp.screenshot(card, "staff-idcard");
        assertTrue(TestApp.texts(card).contains("身份证号码：340123197901010011"));
    }

    @Test
    public void confirmingAWaitingWorkerAddsThemAndTheAward() throws Exception {
        // Worker 303 is the seeded waiting worker, so the confirm screen shows his name.
        Activity sure = openSure("303");
        TestApp.screenshot(sure, "staff-sure");
        assertTrue(TestApp.texts(sure).contains("马小龙"));
        // Tapping yes only opens a confirmation dialog; its positive button sends the
        // confirmation.
        TestApp.tap(sure, R.id.comployee_conn_yes);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        assertEquals("1", staff("303").status);
        // The account's point total expected once the award shown below has been credited.
        assertEquals(125, server.store().accountByMobile("13800000001").point);

        // After confirming, the app opens the staff list, which now includes the confirmed worker.
        Activity list = TestApp.next();
        assertTrue(list instanceof My_Employees_Act);
        assertTrue(TestApp.texts(list).contains("马小龙"));
        // Runs the main looper one second ahead so that delayed work such as the award dialog has
        // run before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(award.isShowing());
        assertEquals("获得5服务豆", ((TextView) award.findViewById(R.id.content)).getText().toString());
        ((TextView) award.findViewById(R.id.tv_lookbalance)).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Its view-balance button opens the main screen with position 1, the same index that
        // selects the mine tab when posted as an event in the start tests.
        assertEquals(1, main.getIntExtra("position", 0));
    }

    @Test
    public void refusingAWaitingWorkerDropsThem() {
        Activity sure = openSure("303");
        TestApp.tap(sure, R.id.comployee_conn_no);
        assertEquals("关联失败", ShadowToast.getTextOfLatestToast());
        // Asks the server directly for page 1 of the home worker list to prove the refused worker
        // is gone, not just hidden on screen.
        for (ContractRecordEntity w : TestServer.await(HttpServiceApi.getInstance().homeWorker(1)).list) {
            assertFalse("马小龙".equals(w.name));
        }
        assertTrue(sure.isFinishing());
    }

    @Test
    public void aWorkerAlreadyHandledCannotBeConfirmed() {
        // Worker 301 is already at work, so the confirm screen shows an "already handled" toast
        // and closes at once.
        Activity sure = openSure("301");
        assertEquals("该工人已处理", ShadowToast.getTextOfLatestToast());
        assertTrue(sure.isFinishing());
    }

    /** My_Employees_Act as Employee_Sure starts it. */
    /** Ten more current workers of company 1, enough for a second page. */
    private void addTenWorkers() {
        // Ids "900" to "909" under company 1, status "1" at work, with created values "0" to "9"
        // as their ordering key.
        for (int i = 0; i < 10; i++) {
            Store.Staff s = new Store.Staff();
            s.id = "90" + i;
            s.ownerId = 1;
            s.name = "工人" + i;
            s.sex = "1";
            s.status = "1";
            s.created = String.valueOf(i);
            server.store().staff.add(s);
        }
    }

    private Activity openList() {
        // Started from the home activity and returned once the app has started it.
        home.startActivity(new Intent(home, My_Employees_Act.class));
        return TestApp.next();
    }

    private Activity openSure(String workerId) {
        Employee_Sure.start(home, workerId);
        return TestApp.next();
    }

    private static RecyclerView rows(Activity activity) {
        // Every staff list and the history screen use this same view id.
        return activity.findViewById(R.id.rv_content);
    }

    /**
     * A linear scan of the Store that returns null when no record has the id, so a caller's
     * .status then fails with a NullPointerException.
     */
    private Store.Staff staff(String id) {
        for (Store.Staff s : server.store().staff) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }
}
