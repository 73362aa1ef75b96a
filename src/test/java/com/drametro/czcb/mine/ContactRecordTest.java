/*
 * Tests the 联系记录 screen and the worker profile it opens, against a stub server that setUp starts
 * fresh for each test. The screen's two tabs are fragments in a ViewPager; rows() picks a tab's
 * fragment by index and names() reads the tv_name of each attached row. Calling a worker goes
 * through a confirmation dialog that either charges coins and fires a dial intent, or, on too few
 * coins, offers a recharge. Tests also change the store or a route to check the ordering after a
 * call, the low-balance path and the failed-load view.
 */
package com.drametro.czcb.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.mine.CoinChargeActivity;
import com.drametro.czcb.moudle.mine.Employees_Info_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.drametro.czcb.mine.MineUi.mine;
import static com.drametro.czcb.mine.MineUi.mineTab;
import static com.drametro.czcb.mine.MineUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 联系记录 with its two tabs, and calling a worker from his profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ContactRecordTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Logs in as 13800000001 and opens the records screen from the mine tab.
     */
    private static Activity records() {
        return open(mine(mineTab("13800000001")).findViewById(R.id.tv_contract_record));
    }

    @Test
    public void theTabsListContactedAndReceivedWorkers() throws Exception {
        Activity records = records();
        TestApp.screenshot(records, "mine-contact-records");
        // The contacted tab's order as the store gives it.
        assertEquals(list("吴丽", "赵磊", "陈芳", "李明", "王强"), names(records, 0));
        MineUi.tapText(records.findViewById(R.id.tl_1), "已收到");
        assertEquals(1, ((ViewPager) records.findViewById(R.id.vp)).getCurrentItem());
        assertEquals(list("周杰", "刘婷"), names(records, 1));
    }

    @Test
    public void callingAWorkerSpendsCoinsDialsAndListsHimAsContacted() throws Exception {
        View mine = mine(mineTab("13800000001"));
        Activity records = open(mine.findViewById(R.id.tv_contract_record));
        MineUi.tapText(records.findViewById(R.id.tl_1), "已收到");
        // Position 0 of tab 1, the 已收到 tab, is 周杰.
        Activity profile = open(row(records, 1, 0));
        assertEquals(Employees_Info_Act.class, profile.getClass());
        assertTrue(TestApp.texts(profile).contains("周杰"));
        TestApp.screenshot(profile, "mine-worker-profile");
        TestApp.tap(profile, R.id.tv_reg);
        // The dialog shows the number masked; the dial intent afterwards carries it in full.
        assertTrue(MineUi.dialogTexts().contains("1390***0017"));
        MineUi.tapInDialog("确认");
        Intent dial = MineUi.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000017", dial.getDataString());
        // 110 is the account's balance in the store after the call is charged.
        assertEquals(110, server.store().accounts.get(0).point);
        // Reopened from the same mine view; the called worker now heads the contacted tab, ahead
        // of the five it listed before, whose order is unchanged.
        assertEquals(list("周杰", "吴丽", "赵磊", "陈芳", "李明", "王强"),
                names(open(mine.findViewById(R.id.tv_contract_record)), 0));

        // a list the server cannot give ends in the error, not in the loading view
        server.route("api/company/expLog", r -> {
            throw new StubServer.Fail("服务器开小差了");
        });
        assertTrue(TestApp.texts(open(mine.findViewById(R.id.tv_contract_record))).contains("加载失败"));
    }

    @Test
    public void tooFewCoinsOfferARecharge() {
        Activity profile = open(row(records(), 0, 0));
        // Lowered after the profile is open, so the balance the server checks on confirm is 5.
        server.store().accounts.get(0).point = 5;
        TestApp.tap(profile, R.id.tv_reg);
        MineUi.tapInDialog("确认");
        assertTrue(MineUi.dialogTexts().contains("查看券不足，请充值"));
        MineUi.tapInDialog("去充值");
        assertEquals(CoinChargeActivity.class, TestApp.next().getClass());
        // Refused for low balance, so nothing was taken from the 5.
        assertEquals(5, server.store().accounts.get(0).point);

        // a worker who gave no sex
        ContractRecordEntity worker = TestServer.await(HttpServiceApi.getInstance().contractRecordList("1", 1)).list.get(0);
        worker.sex = null;
        Employees_Info_Act.start(profile, worker, "1");
        assertTrue(TestApp.texts(TestApp.next()).contains(worker.name));
    }

    /**
     * Gives a List that assertEquals compares element by element with the List from names().
     */
    private static List<String> list(String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add(n);
        return out;
    }

    private static RecyclerView rows(Activity records, int tab) {
        // Assumes the fragment manager lists the tab fragments in tab order and that the asked-for
        // tab's fragment exists and has a view.
        Fragment f = ((FragmentActivity) records).getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.rv_content);
    }

    private static View row(Activity records, int tab, int position) {
        // findViewByPosition returns null for a row that is not laid out.
        return rows(records, tab).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads only the attached child views, so rows scrolled out of view are not counted; children
     * without tv_name are skipped.
     */
    private static List<String> names(Activity records, int tab) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = rows(records, tab);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
