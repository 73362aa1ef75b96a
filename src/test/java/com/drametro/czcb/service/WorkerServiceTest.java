/*
 * Robolectric tests that drive the company side's worker-service screens against a stub server:
 * the audit and failed-audit lists, the served list with its level and type tabs, the buying flow
 * through its confirmation screen, work types, records and worker details, and the service rules
 * page. Before each test, setUp starts the stub server, logs in and stores the token, so screens
 * can be built or started through TestApp straight away. Tests check both what the views show and
 * what the server reports through HttpServiceApi calls, whose results TestServer.await returns.
 * The screens depend on the time of day, so atHour moves the JVM's default time zone and
 * restoreZone puts it back after each test. The helpers at the end reach rows by scrolling and
 * laying out the RecyclerView with id rv_content, so off-screen rows can still be tapped or read.
 */
package com.drametro.czcb.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NoServiceWorker;
import com.drametro.czcb.moudle.bean.WorkerHistory;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.moudle.service.HasServiceActivity;
import com.drametro.czcb.moudle.service.RecordWorkerDetail;
import com.drametro.czcb.moudle.service.ServiceRuleActivity;
import com.drametro.czcb.moudle.service.ServiceWorkerDetailActivity;
import com.drametro.czcb.moudle.service.ToBeDecidedActivity;
import com.drametro.czcb.moudle.service.UnPassActivity;
import com.drametro.czcb.moudle.service.WaitPassActivity;
import com.drametro.czcb.moudle.service.WorkTypeActivity;
import com.drametro.czcb.moudle.service.WorkerBasicmsgActivity;
import com.drametro.czcb.moudle.service.WorkerRecordListActivity;
import com.drametro.czcb.moudle.service.YetServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The worker-service screens, from their own starts, as company 13800000001. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class WorkerServiceTest {
    /**
     * Captured when the test instance is built, before setUp's atHour replaces the default zone,
     * so restoreZone can put the first zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Singleton client the tests call directly to change or read the stub server's data alongside
     * what the screens do.
     */
    private final HttpServiceApi api = HttpServiceApi.getInstance();
    /**
     * Kept so tests can read its store or hold its monitor, as the slow-answer blocks and the
     * rules test do.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Logs in as a company account; await returns the call's result, here the token string.
        String token = TestServer.await(api.login("2", "13800000001", "123456"));
        // The token goes into the LocationHelper singleton before any activity is built; the rules
        // test clears it again to act as a guest.
        LocationHelper.getInstence(RuntimeEnvironment.getApplication()).setToken(token);
        atHour(10); // inside the screens' 01:00-19:59 window
    }

    @After
    public void restoreZone() {
        // atHour changes the JVM-wide default, so without this a later test would run at whatever
        // hour the last one set.
        TimeZone.setDefault(zone);
    }

    @Test
    public void auditingListSearchesKeepsItsRowsOnResumeAndOpensTheFailedList() throws Exception {
        // setup() takes the activity through create, start and resume; settle then lets the first
        // list request finish before rows are counted.
        ActivityController<WaitPassActivity> c = Robolectric.buildActivity(WaitPassActivity.class).setup();
        TestApp.settle();
        Activity wait = c.get();
        assertRows(wait, 3);
        TestApp.screenshot(wait, "service-waitpass");
        // 黄磊 (sex 1) gets the man's avatar, 赵敏 the woman's
        assertEquals(R.mipmap.icon_man_default, avatar(row(wait, 1), R.id.item_examine_headicon));
        assertEquals(R.mipmap.icon_women_default, avatar(row(wait, 0), R.id.item_examine_headicon));
        // A pause and resume must not add the rows a second time: the count stays at three.
        c.pause().resume();
        TestApp.settle();
        assertRows(wait, 3);
        // Sends worker 412 to audit on the server behind the screen's back, so only a
        // pull-to-refresh can show it as the fourth row.
        TestServer.await(api.addCompanyBuyForWorker("[{\"workerId\":412,\"serverLevel\":1,\"careeCode\":\"GZ01\"}]"));
        pull(wait);
        assertRows(wait, 4);
        TestApp.type(wait, R.id.search, "黄");
        TestApp.tap(wait, R.id.service_waitaudit_search);
        assertRows(wait, 1);

        // The title's right button opens the failed-audit list, whose rows show the rejection
        // reason.
        TestApp.tap(wait, R.id.tv_title_right);
        Activity failed = TestApp.next();
        assertTrue(failed instanceof UnPassActivity);
        assertTrue(TestApp.texts(failed).contains("身份证照片不清晰，请重新上传"));
        assertEquals(R.mipmap.icon_man_default, avatar(row(failed, 0), R.id.item_unpass_headicon));
        TestApp.type(failed, R.id.search, "徐");
        TestApp.tap(failed, R.id.service_unpass_search);
        assertRows(failed, 1);
        // A refresh after a search keeps the search text applied, so the filtered count does not
        // grow.
        pull(failed);
        assertRows(failed, 1); // still 徐's
        // Clearing the box reloads the full list without tapping search; settle lets that reload
        // arrive.
        TestApp.type(failed, R.id.search, "");
        TestApp.settle();
        assertRows(failed, 2);
        TestApp.screenshot(failed, "service-unpass");
    }

    @Test
    public void servedListFiltersByLevelTypeAndNameAndCancelsAService() throws Exception {
        Activity served = hasService();
        assertRows(served, 3);
        assertTrue(TestApp.texts(served).containsAll(list("全部", "普工", "电工", "缝纫工")));
        TestApp.screenshot(served, "service-hasservice");
        // Level tab 1 keeps two workers, and type tab 2 on top narrows them to one, so both
        // filters apply together.
        tab(served, R.id.tl_1, 1);
        assertEquals(list("刘洋", "陈静"), names(served, R.id.hasservice_text_name));
        tab(served, R.id.ctlayout_change_type, 2); // 全部, 普工, 焊工
        assertEquals(list("刘洋"), names(served, R.id.hasservice_text_name));
        // Back on the first level tab, a name search alone finds one worker.
        tab(served, R.id.tl_1, 0);
        TestApp.type(served, R.id.search, "李军");
        TestApp.tap(served, R.id.hasservice_search);
        assertEquals(list("李军"), names(served, R.id.hasservice_text_name));

        tab(served, R.id.tl_1, 2);
        TestApp.tap(row(served, 0).findViewById(R.id.cancel_service)); // 杨帆, the only one
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("取消购买成功", ShadowToast.getTextOfLatestToast());
        // With the only row at this level cancelled, the empty view shows; its add button leads to
        // the unserved list, which offers the cancelled worker again.
        assertEquals(View.VISIBLE, served.findViewById(R.id.hasservice_noworker).getVisibility());
        TestApp.tap(served, R.id.hasservice_tv_add);
        Activity yet = TestApp.next();
        assertTrue(yet instanceof YetServiceActivity);
        assertTrue(names(yet, R.id.text_name).contains("杨帆"));
    }

    @Test
    public void aLevelChangeIsSavedForMidnightAndActionsAreRefusedAfterEightPm() {
        Activity served = hasService();
        View row = row(served, 0);
        // Replacing a level before choosing one is refused with a toast.
        TestApp.tap(row.findViewById(R.id.level_replace)); // no level chosen
        assertEquals("请选择服务等级", ShadowToast.getTextOfLatestToast());
        TestApp.tap(row.findViewById(R.id.level_two)); // 张伟: 一级 → 三级
        // Clearing the toast record makes the next assert see a new toast rather than the earlier
        // identical one.
        ShadowToast.reset();
        TestApp.tap(row(served, 1).findViewById(R.id.level_replace)); // the next row: 张伟's level is not its
        assertEquals("请选择服务等级", ShadowToast.getTextOfLatestToast());
        TestApp.tap(row.findViewById(R.id.level_replace));
        // With a level chosen on row 0, replacing answers with a dialog saying the change takes
        // effect at midnight.
        assertEquals("修改成功，凌晨0点生效", message(ShadowDialog.getLatestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        // still level 1 until midnight
        assertRows(served, 3);

        // At 21:00 local time the window is closed, so cancelling is refused and the server still
        // counts all six served workers.
        atHour(21);
        TestApp.tap(row(served, 0).findViewById(R.id.cancel_service));
        assertEquals("20:00-01:00不可操作", ShadowToast.getTextOfLatestToast());
        assertEquals(6, servedCount());
    }

    @Test
    public void buyingAServiceSendsTheCheckedWorkersToAudit() throws Exception {
        Activity yet = start(YetServiceActivity.class);
        TestApp.screenshot(yet, "service-yetservice");
        // The add button stays disabled while nothing is checked.
        assertFalse(yet.findViewById(R.id.et_add).isEnabled()); // nothing chosen yet
        // checking a worker before a type and a level asks for them
        check(yet, 0);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        TestApp.tap(item(choose.findViewById(R.id.dialog_label_rank), 0)); // 一级服务
        TestApp.tap(item(choose.findViewById(R.id.dialog_label_type), 0)); // 普工
        // Picking both a level and a type closes the dialog; the second check then needs no dialog
        // and enables the add button.
        assertFalse(choose.isShowing());
        check(yet, 1);
        assertTrue(yet.findViewById(R.id.et_add).isEnabled());
        TestApp.tap(yet, R.id.et_add);

        Activity decide = TestApp.next();
        assertTrue(decide instanceof ToBeDecidedActivity);
        assertTrue(TestApp.texts(decide).contains("合计(每天)：20.0服务豆"));
        TestApp.screenshot(decide, "service-tobedecided");
        // Placing the order shows a result dialog listing the bought workers in rv_worker1.
        TestApp.tap(decide, R.id.orders);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(list("孙斌", "马丽"), names(result.findViewById(R.id.rv_worker1), R.id.text1));
        // Counted from the server, not the screen: five workers are now in audit.
        List<WorkerHistory> auditing = TestServer.await(api.queryAuditingWorker("", 0));
        assertEquals(5, auditing.size());
        // Going back finishes the confirmation screen and reloads the unserved list without the
        // bought pair.
        TestApp.tap(result.findViewById(R.id.tv_back));
        assertTrue(decide.isFinishing());
        assertEquals(list("朱勇", "胡海"), names(yet, R.id.text_name));
        assertFalse(yet.findViewById(R.id.et_add).isEnabled()); // the reload leaves nothing chosen
    }

    @Test
    public void overAgeWorkersAreLeftOutAndAddingClosesAtEightPm() {
        Activity yet;
        // Inside this block the first answer has not arrived, so 全选 is tapped on an empty list;
        // the later order holding only the two checked workers shows it selected nothing.
        synchronized (server.store()) { // a slow first answer: 全选 is tapped before it
            yet = Robolectric.buildActivity(YetServiceActivity.class).setup().get();
            yet.findViewById(R.id.check_all).performClick();
        }
        TestApp.settle();
        // Level and type are chosen on the screen's own label lists here, so checking a worker
        // opens no dialog.
        TestApp.tap(item(yet.findViewById(R.id.label_rank), 1)); // 二级服务
        TestApp.tap(item(yet.findViewById(R.id.label_type), 1)); // 电工
        check(yet, 3); // 胡海, 74
        // An order holding only the over-age worker fails as a whole, with an age toast.
        TestApp.tap(yet, R.id.et_add);
        Activity alone = TestApp.next();
        TestApp.tap(alone, R.id.orders);
        assertEquals("购买失败，工人年龄超出范围", ShadowToast.getTextOfLatestToast());

        check(yet, 2); // 朱勇 too
        TestApp.tap(yet, R.id.et_add);
        Activity both = TestApp.next();
        // performClick does not settle, so the second tap comes before the first order's answer;
        // the result still lists each worker once, bought or refused.
        both.findViewById(R.id.orders).performClick(); // twice before the answer
        TestApp.tap(both, R.id.orders);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(list("朱勇"), names(result.findViewById(R.id.rv_worker1), R.id.text1));
        assertEquals(list("胡海"), names(result.findViewById(R.id.rv_worker2), R.id.text1));
        assertEquals(list("超出年龄"), names(result.findViewById(R.id.rv_worker2), R.id.text2));
        // On the server the refused worker stays unserved, and the bought one has left that list.
        assertEquals(list("孙斌", "马丽", "胡海"), names(TestServer.await(api.queryNoServiceWorker("", 0)).swaList));

        // At 21:00 a check no longer enables the add button.
        atHour(21);
        check(yet, 0);
        assertFalse(yet.findViewById(R.id.et_add).isEnabled());
    }

    @Test
    public void longListsLoadTheirNextPagesAndANewSearchStartsFromTheFirst() {
        // A second company with longer lists; its token replaces the one from setUp.
        String token = TestServer.await(api.login("2", "13800000003", "123456"));
        LocationHelper.getInstence(RuntimeEnvironment.getApplication()).setToken(token);
        TestServer.await(api.addCompanyUsedCode("[{\"usedCode\":\"GZ01\"}]")); // a common work type
        Activity yet = start(YetServiceActivity.class); // 方一..方十一 and 石磊, none served
        // The first load holds ten rows; more asks for the next page, bringing twelve.
        assertRows(yet, 10);
        more(yet);
        assertRows(yet, 12);
        check(yet, 11); // 石磊, on the second page, alone
        Dialog choose = ShadowDialog.getLatestDialog();
        TestApp.tap(item(choose.findViewById(R.id.dialog_label_rank), 0));
        TestApp.tap(item(choose.findViewById(R.id.dialog_label_type), 0));
        TestApp.tap(yet, R.id.et_add);
        assertTrue(TestApp.texts(TestApp.next()).contains("石磊"));
        // A new search after paging restarts from its first page, so more then adds only matching
        // rows: eleven in all.
        TestApp.type(yet, R.id.search, "方");
        TestApp.tap(yet, R.id.text_search);
        more(yet);
        assertRows(yet, 11); // from 方's first page, and still 方 only
        TestApp.type(yet, R.id.search, "无");
        TestApp.tap(yet, R.id.text_search);
        // A search with no match empties the list and hides the view with id layout.
        assertRows(yet, 0);
        assertEquals(View.GONE, yet.findViewById(R.id.layout).getVisibility());
        // Clearing the box brings back the first page and shows the list and layout again.
        TestApp.type(yet, R.id.search, "");
        assertRows(yet, 10);
        assertEquals(View.VISIBLE, yet.findViewById(R.id.rv_content).getVisibility());
        assertEquals(View.VISIBLE, yet.findViewById(R.id.layout).getVisibility());

        // Builds a JSON array of twelve purchases for ids 420 to 431: the first pass opens with
        // "[" and later passes with ",", so ids 420 and 421 give
        // [{"workerId":420,...},{"workerId":421,...}.
        StringBuilder all = new StringBuilder();
        for (int id = 420; id <= 431; id++) {
            all.append(all.length() == 0 ? "[" : ",").append("{\"workerId\":").append(id).append(",\"serverLevel\":1,\"careeCode\":\"GZ01\"}");
        }
        TestServer.await(api.addCompanyBuyForWorker(all + "]"));
        Activity wait = start(WaitPassActivity.class);
        assertRows(wait, 10);
        more(wait);
        assertRows(wait, 12);
        // The twelfth row, loaded by the second page, starts an activity whose workerid extra is
        // 431.
        TestApp.tap(row(wait, 11));
        assertEquals("431", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("workerid"));

        Activity served = hasService(); // 严一..严十一, all 一级服务
        assertRows(served, 10);
        more(served);
        assertRows(served, 11);
        // The eleventh served row, from the second page, starts a detail with workerid 450.
        TestApp.tap(row(served, 10));
        assertEquals("450", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("workerid"));
        TestApp.type(served, R.id.search, "严一");
        TestApp.tap(served, R.id.hasservice_search);
        assertEquals(list("严一"), names(served, R.id.hasservice_text_name));

        Activity failed = start(UnPassActivity.class); // 祁一..祁十一
        assertRows(failed, 10);
        more(failed);
        assertRows(failed, 11);
        TestApp.type(failed, R.id.search, "祁一");
        TestApp.tap(failed, R.id.service_unpass_search);
        assertRows(failed, 1);
    }

    @Test
    public void workTypesAreAddedAndDeletedAndTheHelpPagesOpen() throws Exception {
        Activity yet = start(YetServiceActivity.class);
        // The add-label button opens the work-type screen.
        TestApp.tap(yet, R.id.add_label);
        Activity types = TestApp.next();
        assertTrue(types instanceof WorkTypeActivity);
        TestApp.screenshot(types, "service-worktype");
        // Tapping an rv_history item removes it: position 1 is gone from the list read next.
        TestApp.tap(item(types.findViewById(R.id.rv_history), 1)); // 电工
        assertEquals(list("普工", "缝纫工"), names(types.findViewById(R.id.rv_history), R.id.tv_item_choose_text));
        // An rv_content item is added, and the title's right button saves and closes; the unserved
        // screen's type labels then show the new set.
        TestApp.tap(item(types.findViewById(R.id.rv_content), 2)); // 焊工
        TestApp.tap(types, R.id.tv_title_right);
        assertTrue(types.isFinishing());
        assertEquals(list("普工", "缝纫工", "焊工"), names(yet.findViewById(R.id.label_type), R.id.tv_item_choose_text));

        // Both help links open pages holding their explanation text.
        TestApp.tap(yet, R.id.fuwuhanyi);
        assertTrue(TestApp.texts(TestApp.next()).contains("服务等级说明"));
        TestApp.tap(yet, R.id.ziyegonzon);
        Activity page = TestApp.next();
        assertTrue(page instanceof WebHtmlActivity);
        assertTrue(TestApp.texts(page).contains("自营工种"));
    }

    @Test
    public void recordsShowServiceAndLeavingAndADetailDismissesAWorker() throws Exception {
        Activity served = hasService();
        TestApp.tap(served, R.id.tv_title_right);
        Activity records = TestApp.next();
        assertTrue(records instanceof WorkerRecordListActivity);
        // The first records tab lists the six served workers; the second lists those who have
        // left.
        assertRows(records, 6); // the served ones
        tab(records, R.id.ygjl_tll, 1);
        assertEquals(list("郭强", "林娜"), names(records, R.id.item_dismission_name));
        assertTrue(TestApp.texts(records).contains("已离职"));
        TestApp.screenshot(records, "service-records");
        // A left worker's record opens without the dismiss button.
        TestApp.tap(row(records, 0));
        Activity left = TestApp.next();
        assertEquals(View.GONE, left.findViewById(R.id.tv_reg).getVisibility());

        // Opens a record detail directly, with the extras it reads: worker id, type name and
        // level.
        Activity detail = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), RecordWorkerDetail.class)
                .putExtra("workerid", "401").putExtra("workname", "普工").putExtra("servicelevel", 1));
        assertTrue(TestApp.texts(detail).containsAll(list("张伟", "一级服务", "工种：普工")));
        TestApp.screenshot(detail, "service-detail");
        TestApp.tap(detail, R.id.layout);
        Activity basic = TestApp.next();
        assertTrue(basic instanceof WorkerBasicmsgActivity);
        assertTrue(TestApp.texts(basic).containsAll(list("13700000401", "张家人", "13800000401")));
        TestApp.screenshot(basic, "service-basic");
        // The basic-info screen's id picture leads to the identity card screen.
        TestApp.tap(basic, R.id.service_basic_idpic);
        Activity idCard = TestApp.next();
        assertTrue(idCard instanceof ServiceWorkerDetailActivity);
        assertTrue(TestApp.texts(idCard).containsAll(list("张伟", "男", "340110199403121001")));
        TestApp.screenshot(idCard, "service-idcard");

        // Dismissing asks for confirmation, then toasts success and finishes; the history query
        // then returns three entries.
        TestApp.tap(detail, R.id.tv_reg);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("辞退成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(3, TestServer.await(api.queryWorkerHistory("2", "1", 0)).size());
        assertEquals("罗桂英", TestServer.await(api.workerDetail("304")).name); // the staff history's detail

        Activity slow;
        // Inside this block the detail's answer has not arrived: the basic-info tap starts
        // nothing, yet dismissing is still confirmed, and after settle it succeeds, bringing the
        // history to four. The button is clicked directly because answer would settle inside the
        // block.
        synchronized (server.store()) { // a slow detail answer: 基本资料 and 辞退 before it
            slow = Robolectric.buildActivity(RecordWorkerDetail.class, new Intent(RuntimeEnvironment.getApplication(), RecordWorkerDetail.class)
                    .putExtra("workerid", "402")).setup().get();
            TestApp.tap(slow, R.id.layout);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            TestApp.tap(slow, R.id.tv_reg);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestApp.settle();
        assertEquals("辞退成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, TestServer.await(api.queryWorkerHistory("2", "1", 0)).size());
    }

    @Test
    public void theServiceRulesAreAgreedOnlyWithTheBoxChecked() throws Exception {
        LocationHelper.getInstence(RuntimeEnvironment.getApplication()).setToken(""); // a guest again
        TestApp.logIn("13800000002", "123456"); // not agreed yet: the start asks
        Activity rules = TestApp.next(ServiceRuleActivity.class);
        // The rules page loads its text as data into the WebView, so the last loaded data holds
        // the rules text.
        assertTrue(shadowOf((android.webkit.WebView) rules.findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL().data.contains("企业购买服务后"));
        TestApp.screenshot(rules, "service-rules");
        // Agreeing stays disabled until the box is ticked; agreeing then finishes the page and the
        // server records protocolType 1 for the account.
        assertFalse(rules.findViewById(R.id.tv_employr).isEnabled());
        TestApp.tap(rules, R.id.rb_deal);
        assertTrue(rules.findViewById(R.id.tv_employr).isEnabled());
        TestApp.tap(rules, R.id.tv_employr);
        assertTrue(rules.isFinishing());
        assertEquals(1, server.store().accountByMobile("13800000002").protocolType);
    }

    /** A fixed-offset zone in which the local hour is the given one. */
    private static void atHour(int hour) {
        // The current UTC hour, read once; the zone is built from it.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset in 0..23 that turns that UTC hour into the wanted one, kept positive by the
        // +24 and second modulo: hour 10 at UTC 3 gives 7, hour 21 at UTC 3 gives 18.
        int offset = ((hour - utc) % 24 + 24) % 24;
        // Offsets above 12 become negative so the zone stays in GMT-11..GMT+12: 7 gives
        // "GMT+07:00", 18 gives -6 and "GMT-06:00", where UTC 3 is 21 the day before.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    }

    private Activity hasService() {
        // Started with userid 1, the same first argument servedCount sends.
        return TestApp.start(new Intent(RuntimeEnvironment.getApplication(), HasServiceActivity.class).putExtra("userid", "1"));
    }

    private static Activity start(Class<? extends Activity> type) {
        return TestApp.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private int servedCount() {
        int n = 0;
        for (String level : list("1", "2", "3")) {
            // Sums the served workers over levels 1 to 3, first page each, with no name or type
            // filter.
            n += TestServer.await(api.queryServiceWorker("1", level, "", "", 0)).swaList.size();
        }
        return n;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestApp.settle();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the AlertDialog's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a tab of a flyco tab bar (its tabs are the first child's children). */
    private static void tab(Activity a, int id, int position) {
        // The tab bar's first child holds the tab views, so position indexes the tabs directly.
        TestApp.tap(((ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getChildAt(position));
    }

    private static void check(Activity yet, int position) {
        // check_time is the row's checkbox on the unserved list.
        TestApp.tap(row(yet, position).findViewById(R.id.check_time));
    }

    private static int avatar(View row, int id) {
        // Robolectric records the resource id a drawable was created from, so it can be compared
        // with mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Waits for the list to hold n rows (the answer may still be on its way), then checks. */
    private static void assertRows(Activity a, int n) {
        // Runs the looper until the adapter holds n rows; the assert then reports the count if the
        // wait ends without a match.
        TestServer.idleUntil(() -> rows(a) == n);
        assertEquals(n, rows(a));
    }

    /** Pulls the list down and lets the refresh end. */
    private static void pull(Activity a) {
        PtrFrameLayout ptr = a.findViewById(R.id.ptr_layout);
        ptr.setDurationToClose(0); // no header animation: a paused looper never lets it finish
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true);
        TestApp.settle();
        // A second of main-looper time runs any delayed refresh steps before the refresh is
        // checked as ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ptr.isRefreshing());
    }

    /** Shows the list's load-more row, which asks for the next page. */
    private static void more(Activity a) {
        // Position rows(a) is one past the last data row, the adapter's load-more row; laying it
        // out starts the next page.
        item(a.findViewById(R.id.rv_content), rows(a));
    }

    private static int rows(Activity a) {
        // Counts the adapter's data, not laid-out children, so off-screen rows count and the
        // load-more row does not.
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.rv_content)).getAdapter()).getData().size();
    }

    private static View row(Activity a, int position) {
        return item(a.findViewById(R.id.rv_content), position);
    }

    /** The item view at the position, scrolled to and laid out in its window. */
    private static View item(RecyclerView list, int position) {
        // Scrolling alone does not bind a row; the measure and layout that follow do.
        list.scrollToPosition(position);
        View root = list.getRootView();
        // At least 360x720 to match the test's screen qualifiers, when the window has not been
        // sized yet.
        int w = Math.max(root.getWidth(), 360);
        int h = Math.max(root.getHeight(), 720);
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        // findViewHolderForAdapterPosition returns null for a position not laid out, which this
        // dereference would throw on.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(Activity a, int id) {
        return names(a.findViewById(R.id.rv_content), id);
    }

    /** The text of the view with the id in each item of the list. */
    private static List<String> names(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // item is called for each row, so each one is scrolled to and laid out before its text is
        // read.
        for (int i = 0; i < ((BaseQuickAdapter) list.getAdapter()).getData().size(); i++) {
            out.add(((TextView) item(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> names(List<NoServiceWorker.SwaList> workers) {
        List<String> out = new ArrayList<>();
        for (NoServiceWorker.SwaList w : workers) {
            out.add(w.name);
        }
        return out;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // Arrays.asList gives a fixed-size list; List.equals compares elements in order, so it
        // matches the ArrayLists that names builds.
        return java.util.Arrays.asList(items);
    }
}
