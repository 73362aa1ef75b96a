/*
 * Checks Company_Certification_Act for each certification status against the server from
 * TestServer. One test reaches the page by logging in through the real launcher flow; the others
 * build the page directly with open(), passing the status and reason as intent extras. The urging
 * test also edits the server's store and the time kept in LocationHelper to drive which button the
 * page offers. setUp runs before each test, so every test starts from the seed data.
 */
package com.drametro.czcb.certification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.Company_Infomation_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Company_Certification_Act: the page of each status, urging the review, starting again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CertificationStatusTest {
    /**
     * Set in setUp; the urging test edits this server's store directly.
     */
    private StubServer server;

    /**
     * TestServer.start reseeds the store on every call after the first, so changes from one test
     * do not reach the next.
     */
    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @Test
    public void refusedCompanyOpensItsStatusFromTheHomeTabAndStartsAgain() throws Exception {
        // Account 13800000003 is the seed whose company comes back refused, with the reason shown
        // as a dialog.
        Activity main = TestApp.logIn("13800000003", "123456");
        TestApp.tap(main, R.id.company_main_qiyerenzheng);
        Activity status = TestApp.next();
        assertTrue(status instanceof Company_Certification_Act);
        // The reason is read from the dialog's platform message view and dismissed before the
        // page's own texts are checked.
        assertEquals("营业执照照片不清晰，请重新上传", message(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        TestApp.screenshot(status, "certification-refused");
        assertTrue(TestApp.texts(status).contains("很抱歉，您的企业认证未通过审核"));

        // Starting again both closes the status page and opens the company information form.
        TestApp.tap(status, R.id.tv_go);
        assertTrue(status.isFinishing());
        assertTrue(TestApp.next() instanceof Company_Infomation_Act);
    }

    @Test
    public void theOtherStatusesShowTheirPages() {
        // Status -1 shows the upload prompt and 立即认证 with no dialog. Robolectric clears the latest
        // dialog between tests, so null means none was shown here.
        Activity none = open(-1, "");
        assertTrue(TestApp.texts(none).containsAll(Arrays.asList("请将带有公章的营业执照扫描或拍照上传", "立即认证")));
        assertNull(ShadowDialog.getLatestDialog());

        Activity reviewing = open(0, "");
        assertTrue(TestApp.texts(reviewing).containsAll(Arrays.asList("将在24小时内完成审核", "审核中", "催促审核")));
        // While the review is pending, the go button is hidden and 催促审核 is the action offered.
        assertEquals(View.GONE, reviewing.findViewById(R.id.tv_go).getVisibility());

        Activity certified = open(1, "");
        assertTrue(TestApp.texts(certified).containsAll(Arrays.asList("恭喜您，您的企业已完成认证", "已认证")));
        // When certified, tapping tv_go neither closes the page nor starts anything, so next()
        // returns null after its ten-second wait.
        TestApp.tap(certified, R.id.tv_go);
        assertFalse(certified.isFinishing());
        assertNull(TestApp.next());
    }

    @Test
    public void urgingLetsTheReviewerDecideAndIsOfferedAgainOnlyAfterFiveMinutes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationHelper helper = LocationHelper.getInstence(app);
        // open() skips login, so a token is fetched straight from the login API and stored in
        // LocationHelper for the page's requests.
        helper.setToken(TestServer.await(HttpServiceApi.getInstance().login("2", "13800000002", "123456")));
        // The seed company of 13800000002 is put into review (status 0) with an 18-digit
        // registration code before the page opens.
        Store.Company company = server.store().companyOf(server.store().accountByMobile("13800000002"));
        company.status = 0;
        company.regCode = "913301000000000001";

        Activity reviewing = open(0, "");
        TestApp.screenshot(reviewing, "certification-reviewing");
        TestApp.tap(reviewing, R.id.tv_ccsh);
        assertEquals("已催促", ((TextView) reviewing.findViewById(R.id.tv_ccsh)).getText().toString());
        // The urge reaches the store as status 1, and the urge time kept in LocationHelper must be
        // under a minute old.
        assertEquals(1, company.status);
        long urged = helper.getTime();
        assertTrue(System.currentTimeMillis() - urged < 60000);

        // A second tap sends nothing: the stored time stays the same, and a freshly opened page
        // still reads 已催促.
        TestApp.tap(reviewing, R.id.tv_ccsh);
        assertEquals(urged, helper.getTime());
        assertTrue(TestApp.texts(open(0, "")).contains("已催促"));

        // Back-dating the urge by five minutes and one second (now minus 301000 ms) makes a new
        // page offer 催促审核 again.
        helper.putTime(System.currentTimeMillis() - 5 * 60 * 1000 - 1000);
        assertTrue(TestApp.texts(open(0, "")).contains("催促审核"));
    }

    /**
     * Builds the page directly with the extras it reads: the status, where = 2 and the refusal
     * reason under the key province. settle() then lets its requests be answered.
     */
    private static Activity open(int status, String reason) {
        Context app = RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, Company_Certification_Act.class)
                .putExtra("companyStatus", status).putExtra("where", 2).putExtra("province", reason);
        Activity activity = Robolectric.buildActivity(Company_Certification_Act.class, intent).setup().get();
        TestApp.settle();
        return activity;
    }

    /**
     * Works only for dialogs that show their text in the platform's android.R.id.message view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
