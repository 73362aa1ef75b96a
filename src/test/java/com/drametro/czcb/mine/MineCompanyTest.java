/*
 * Tests the 我的企业 list with its search and company page, and the home tab's company search for a
 * dispatch company, against a stub server that setUp starts fresh for each test. TestApp.locate
 * sets the phone's position before a screen loads, so the distances shown come from it. Tests read
 * the shown texts and the first laid-out row, and override the store or a route to reach the
 * empty-distance and failed-search cases.
 */
package com.drametro.czcb.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.moudle.mine.CompanyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.drametro.czcb.mine.MineUi.mine;
import static com.drametro.czcb.mine.MineUi.mineTab;
import static com.drametro.czcb.mine.MineUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的企业: the list, its search and a company's page; the home tab's company search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MineCompanyTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @Test
    public void myCompaniesAreSearchedAndOpened() throws Exception {
        // Longitude then latitude; the distance asserted below is measured from here.
        TestApp.locate(120.2130, 30.2080); // by 杭州滨江精密机械有限公司
        Activity companies = open(mine(mineTab("13800000001")).findViewById(R.id.tv_my_compnay));
        TestApp.screenshot(companies, "mine-companies");
        List<String> texts = TestApp.texts(companies);
        assertTrue(texts.contains("杭州滨江精密机械有限公司"));
        assertTrue(texts.contains("距你288.29米")); // from the phone, not from the account's address
        assertTrue(texts.contains("上海浦东物流仓储有限公司"));
        assertTrue(texts.contains("机械加工"));

        // Searching with the box empty is refused.
        TestApp.tap(companies, R.id.tv_search);
        assertEquals("搜索内容不能为空", MineUi.toast());
        TestApp.type(companies, R.id.et_content, "杭州");
        TestApp.tap(companies, R.id.tv_search);
        // After "杭州" only the matching companies remain in the list.
        texts = TestApp.texts(companies);
        assertTrue(texts.contains("杭州余杭服装加工厂"));
        assertFalse(texts.contains("上海浦东物流仓储有限公司"));

        RecyclerView rows = companies.findViewById(R.id.rv_content);
        Activity details = open(rows.getLayoutManager().findViewByPosition(0));
        assertEquals(CompanyDetailsActivity.class, details.getClass());
        // The first row opens the details with the company's id passed as the "id" string extra,
        // "201" here.
        assertEquals("201", details.getIntent().getStringExtra("id"));

        // a search the server cannot answer ends in the error, not in the old list
        server.route("api/company/myCompany", r -> {
            throw new StubServer.Fail("服务器开小差了");
        });
        // Repeats the search with the route failing; the error view replaces the rows.
        TestApp.tap(companies, R.id.tv_search);
        assertTrue(TestApp.texts(companies).contains("加载失败"));
    }

    @Test
    public void aCompanyWithoutAPlaceShowsNoOtherCompanysDistance() {
        TestApp.locate(120.6200, 31.3000);
        for (Store.Company c : server.store().companies) {
            // An empty coordinate gives the 202 company no place to measure from.
            if (c.userId == 202) c.coordinate = ""; // 杭州余杭服装加工厂 marked no place
        }
        // Set before login so the home tab loads with the store's vendor 2.
        server.store().accountByMobile("13800000001").vendor = 2; // a dispatch company looks for companies
        Activity main = TestApp.logIn("13800000001", "123456");
        // Both texts arrive after loading, so the test waits for both before opening the search.
        TestServer.idleUntil(() -> TestApp.texts(main).containsAll(Arrays.asList("苏州市", "看企业")));
        Activity search = open(main, R.id.company_main_laowupaiqian);
        RecyclerView rows = search.findViewById(R.id.rv_search_company_result);
        TestApp.type(search, R.id.et_search_company, "余杭");
        TestApp.tap(search, R.id.text_search);
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("杭州余杭服装加工厂", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // With no coordinate the distance text stays empty rather than showing a number.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_cpmpany_dis)).getText().toString());
    }
}
