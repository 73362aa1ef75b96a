/*
 * Drives the coin balance, coin record, recharge, payment and invoice screens through Robolectric
 * against a stub server, then checks the stub store's points, orders and invoices. setUp starts
 * the server and keeps its store and a fixed account. Most tests log in through TestApp and move
 * between screens by taps, with TestApp.next returning the screen a tap opened. WeChat and Alipay
 * answers are set through WXAPIFactory.setPayAnswer and PayTask.setAnswer, and unpaidAgain resets
 * them after each test so a paid answer cannot carry into the next one. Helpers find views by
 * their exact text, read adapter data and scroll lists to their end.
 */
package com.drametro.czcb.coin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.CoinDetailsEntity;
import com.drametro.czcb.moudle.bean.MySectionCoinEntity;
import com.drametro.czcb.moudle.mine.CoinChargeActivity;
import com.drametro.czcb.moudle.mine.Coins_Record_Act;
import com.drametro.czcb.moudle.mine.Coins_Search_Act;
import com.drametro.czcb.moudle.service.ElectronicInvoiceActivity;
import com.drametro.czcb.moudle.service.InvoiceRecordActivity;
import com.drametro.czcb.moudle.service.PayActivity;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coins, recharge and invoices, driven through the running app against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CoinScreensTest {
    /**
     * Read directly for orders, invoices and invoiceData, and written to when seeding entries.
     */
    private Store store;
    private Store.Account account;

    @Before
    public void setUp() {
        StubServer server = TestServer.start();
        store = server.store();
        account = store.accountByMobile("13800000001");
    }

    @After
    public void unpaidAgain() {
        // Back to a user cancel for WeChat and no Alipay answer after every test.
        WXAPIFactory.setPayAnswer(BaseResp.ERR_USER_CANCEL);
        PayTask.setAnswer(null);
    }

    @Test
    public void balanceFromAMessageThenARecordWithACallByMonth() {
        Activity home = TestApp.logIn("13800000001", "123456");
        TestApp.tap(home, R.id.llayout_message);
        TestApp.tap(home, R.id.llayout_system_message);
        // The balance screen is reached from the system message row that holds this text.
        Activity balance = tapRow(TestApp.next(), "服务豆到账");
        assertTrue(balance instanceof Coins_Search_Act);
        // 120 is the account's starting balance; the call below brings it down to 110.
        assertTrue(TestApp.texts(balance).contains("120服务豆"));

        TestApp.tap(balance, R.id.tv_reg);
        assertTrue(TestApp.next() instanceof CoinChargeActivity);

        // Goes through the API before the record opens, so the record already holds this call's
        // entry: 120 - 10 = 110, the value checked at the end.
        TestServer.await(HttpServiceApi.getInstance().callPhone("13"));
        TestApp.tap(balance, R.id.tv_title_right);
        Activity record = TestApp.next();
        List<String> texts = TestApp.texts(record);
        int call = texts.indexOf("联系工人陈芳");
        // The amount sits two text views after the entry's label.
        assertEquals("-10服务豆", texts.get(call + 2));
        assertTrue(texts.contains("+110服务豆"));
        List<String> months = new ArrayList<>();
        for (String t : texts) {
            // Month headers are picked out by pattern; the current month leads because the call
            // was just recorded, followed by the seeded months, newest first.
            if (t.matches("\\d{4}年\\d{2}月")) months.add(t);
        }
        assertEquals(Arrays.asList(DateUtils.timeStampYyM(System.currentTimeMillis()),
                "2019年07月", "2019年06月", "2019年05月"), months); // newest first
        assertEquals(110, account.point);
    }

    @Test
    public void recordLoadsTheNextPageAtTheEnd() {
        for (int i = 0; i < 8; i++) {
            // Eight deductions are added; 12 entries after the second page means the account
            // starts with four.
            store.changePoint(account, -1, "联系工人" + i);
        }
        Activity home = TestApp.logIn("13800000001", "123456");
        Activity record = TestApp.start(new Intent(home, Coins_Record_Act.class));
        assertEquals(10, entries(record).size());
        scrollToEnd(record);
        List<CoinDetailsEntity> all = entries(record);
        assertEquals(12, all.size());
        boolean oldest = false;
        // The oldest seeded entry only shows up once the second page has arrived.
        for (CoinDetailsEntity e : all) oldest |= "充值30服务豆".equals(e.desc);
        assertTrue(oldest);
    }

    @Test
    public void chargingMakesAnOrderThatTheStandInLeavesUnpaid() {
        Activity home = TestApp.logIn("13800000001", "123456");
        TestApp.tap(home, R.id.llayout_main_my);
        TestApp.tap(home, R.id.tv_look_work_coin);
        TestApp.tap(TestApp.next(), R.id.tv_reg);
        Activity charge = TestApp.next();
        tapPackage(charge, "¥100");
        // WeChat answers through WXPayEntryActivity, and Alipay answers with a toast off the main
        // thread, so each answer is read with its own helper.
        assertEquals("支付已取消", weChatAnswerAfter(dialogText("微信支付（¥100）")));
        tapPackage(charge, "¥300");
        assertEquals("支付已取消", toastAfter(dialogText("支付宝支付（¥300）")));

        // Both taps made orders, the WeChat one first; the balance stays at 120 because both
        // payments were cancelled.
        int n = store.orders.size();
        assertEquals("wechat", store.orders.get(n - 2).payType);
        assertEquals(100, store.orders.get(n - 2).money, 0);
        assertEquals("alipay", store.orders.get(n - 1).payType);
        assertEquals(120, account.point);
    }

    @Test
    public void aPaidAnswerRunsPaySuccessWhichCreditsNothingByItself() {
        CoinChargeActivity.start(TestApp.logIn("13800000001", "123456"));
        Activity charge = TestApp.next();
        // With ERR_OK WeChat reports success, yet the balance below stays at 120.
        WXAPIFactory.setPayAnswer(BaseResp.ERR_OK);
        tapPackage(charge, "¥30");
        assertEquals("支付成功", weChatAnswerAfter(dialogText("微信支付（¥30）")));
        assertEquals(120, account.point);
    }

    @Test
    public void payNeedsAMethodThenOffersTheBalanceOnSuccess() {
        Activity home = TestApp.logIn("13800000001", "123456");
        Activity pay = TestApp.start(new Intent(home, PayActivity.class).putExtra("pay", "200"));
        int orders = store.orders.size();
        TestApp.tap(pay, R.id.pay);
        // Paying before a method is chosen creates no order.
        assertEquals(orders, store.orders.size());

        TestApp.tap(pay, R.id.yinlian);
        TestApp.tap(pay, R.id.pay);
        // The transfer method shows a dialog with the amount and creates no order; it is dismissed
        // before the next method is tried.
        Dialog transfer = ShadowDialog.getLatestDialog();
        assertEquals("付款金额：200元", ((TextView) transfer.findViewById(R.id.text)).getText().toString());
        assertEquals(orders, store.orders.size());
        transfer.dismiss();

        TestApp.tap(pay, R.id.weixing);
        assertEquals("支付已取消", weChatAnswerAfter(pay.findViewById(R.id.pay)));
        // The cancelled WeChat payment still created the order at index orders.
        assertEquals("wechat", store.orders.get(orders).payType);

        // With this answer set, the Alipay flow ends in the success toast and a dialog that offers
        // the balance.
        PayTask.setAnswer("9000");
        TestApp.tap(pay, R.id.alipay);
        assertEquals("支付成功", toastAfter(pay.findViewById(R.id.pay)));
        Store.Order order = store.orders.get(orders + 1);
        assertEquals("alipay", order.payType);
        assertEquals(200, order.money, 0);
        // The dialog's balance button opens the coin balance screen.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lookbalance));
        assertTrue(TestApp.next() instanceof Coins_Search_Act);
    }

    @Test
    public void invoiceApplicationIsKeptAndListed() {
        Activity home = TestApp.logIn("13800000001", "123456");
        ElectronicInvoiceActivity.start(home, "1");
        Activity invoice = TestApp.next();
        // The invoice screen shows the amount and the company's stored details.
        assertTrue(TestApp.texts(invoice).containsAll(Arrays.asList("100", "杭州恒泰建筑劳务有限公司", "91330106MA27Y0001X")));
        TestApp.type(invoice, R.id.service_invoice_emailaddress, "fp@example.com");
        TestApp.tap(invoice, R.id.invoice_tv_conzi);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming opens a summary dialog; tapping its text2 view submits the application.
        TestApp.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("邮箱地址：fp@example.com", ((TextView) summary.findViewById(R.id.text_xx8)).getText().toString());
        assertEquals("开票申请成功", toastAfter(summary.findViewById(R.id.text2)));
        assertTrue(invoice.isFinishing());
        Store.Invoice applied = store.invoices.get(store.invoices.size() - 1);
        assertEquals(100, applied.invoiceMoney);
        // The email is stored in invoiceData as well as in the summary dialog.
        assertEquals("fp@example.com", store.invoiceData.get(0).companyMail);

        ElectronicInvoiceActivity.start(home, "1");
        Activity again = TestApp.next();
        // The first application used up the invoiceable amount, so a second attempt stops at this
        // toast.
        assertEquals("对不起，您的可开票金额为0", toastAfter(again.findViewById(R.id.invoice_tv_conzi)));
        TestApp.tap(again, R.id.tv_title_right);
        Activity records = TestApp.next();
        List<String> texts = TestApp.texts(records);
        // The status text is the view just before the amount in traversal order.
        assertEquals("开票中", texts.get(texts.indexOf("开票金额:100") - 1));
        assertTrue(texts.contains("已开票"));
    }

    @Test
    public void invoiceRecordLoadsTheNextPageAtTheEnd() {
        // Eleven invoices are added; 12 rows after the second page means one invoice was already
        // seeded for the account.
        for (int i = 0; i < 11; i++) {
            Store.Invoice inv = new Store.Invoice();
            inv.accountId = account.id;
            inv.created = System.currentTimeMillis();
            inv.invoiceMoney = 1;
            store.invoices.add(inv);
        }
        Activity home = TestApp.logIn("13800000001", "123456");
        Activity records = TestApp.start(new Intent(home, InvoiceRecordActivity.class));
        assertEquals(10, rows(records).size());
        scrollToEnd(records);
        assertEquals(12, rows(records).size());
    }

    /** The coin record's entries below their month headers, in list order. */
    private static List<CoinDetailsEntity> entries(Activity record) {
        List<CoinDetailsEntity> out = new ArrayList<>();
        for (Object row : rows(record)) {
            // Header rows carry only a month; each other row's t holds the entry.
            if (!((MySectionCoinEntity) row).isHeader) out.add(((MySectionCoinEntity) row).t);
        }
        return out;
    }

    private static List<?> rows(Activity activity) {
        // The adapter's data list, which leaves out the footer that getItemCount counts.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter()).getData();
    }

    private static void scrollToEnd(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.settle();
        // The item count is read again after the settle, so this second scroll targets the new
        // last position if rows were added.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.settle();
    }

    private static void tapPackage(Activity charge, String price) {
        // Packages are found by their price label anywhere in the window.
        TestApp.tap(find(charge.getWindow().getDecorView(), price));
    }

    private static View dialogText(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps and waits for the toast the tap leads to (the pay stand-ins answer off the main thread). */
    private static String toastAfter(View view) {
        // Counting before the click means the wait ends only on a toast that this tap caused; the
        // pay answers arrive off the main thread.
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps and lets WeChat's answer come back through the app's WXPayEntryActivity; returns the toast. */
    private static String weChatAnswerAfter(View view) {
        TestApp.tap(view);
        assertTrue(TestApp.next() instanceof WXPayEntryActivity);
        // Reads the latest toast once WXPayEntryActivity has opened.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the list row holding the text; returns the screen it opened. */
    private static Activity tapRow(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        TestApp.tap(v);
        return TestApp.next();
    }

    private static View find(View view, String text) {
        // Depth-first search that matches the whole text exactly and returns the first match in
        // child order, or null if none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
