/*
 * Exercises the three list screens the home tiles open: recommended résumés, the résumé history
 * and the contact records. Each test opens one screen, calls or deletes from a row, then asks the
 * server through the app's client whether the résumé type, the free views or the record list
 * changed. The last test switches to an account with twelve of each and runs one paging check over
 * all three screens.
 */
package com.drametro.czcb.fresh;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.Resume;
import com.drametro.czcb.moudle.home.fresh.ContactRecordActinvty;
import com.drametro.czcb.moudle.home.fresh.HistoricalRecordActivity;
import com.drametro.czcb.moudle.home.fresh.ResumeRecommendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ResumeAndContactTest {

    @Before
    public void setUp() {
        // Each test starts from the server's seed with the same account logged in; the last test
        // logs out and switches accounts itself.
        TestServer.start();
        TestApp.logIn("13800000001", "123456");
    }

    @Test
    public void lookingUpARecommendedResumeDialsAndMovesItToTheHistory() {
        Activity resumes = Fresh.open(ResumeRecommendActivity.class).get();
        // The seeded account has seven recommended résumés.
        assertEquals(7, Fresh.rows(resumes));

        TestApp.tap(Fresh.row(resumes, 0).findViewById(R.id.tv_lijilianxi));
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:13900000012", Fresh.started().getData().toString());
        // Type "2" selects the résumés already called, so the one just called now heads that list.
        List<Resume> history = TestServer.await(HttpServiceApi.getInstance().queryCompanyResumeList("2", "0", ""));
        assertEquals("李明", history.get(0).getName());
        // As on the home list, the confirmed call spends one free view.
        assertEquals("2", TestServer.await(HttpServiceApi.getInstance().userLookUpResumePhone()).freeNum);

        // a résumé already called (type "2") dials at once, without asking
        ShadowDialog.reset();
        // Cleared first so the null check below cannot see the dialog from the first call.
        TestApp.tap(Fresh.row(resumes, 5).findViewById(R.id.tv_lijilianxi));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("tel:13900000014", Fresh.started().getData().toString());
    }

    @Test
    public void theHistoryCallsAndDeletes() {
        Activity history = Fresh.open(HistoricalRecordActivity.class).get();
        assertEquals(3, Fresh.rows(history));

        TestApp.tap(Fresh.row(history, 0).findViewById(R.id.tv_lijilianxi));
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:13900000011", Fresh.started().getData().toString());
        // Calling from the history keeps the résumé at type "2".
        assertEquals("2", TestServer.await(HttpServiceApi.getInstance().queryCompanyResumeList("2", "0", "")).get(0).getResumeType());

        // The delete asks for confirmation; afterwards the row is gone both on screen and on the
        // server, 3 − 1 = 2.
        TestApp.tap(Fresh.row(history, 1).findViewById(R.id.delete));
        assertEquals("是否删除该记录", Fresh.dialogMessage());
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, Fresh.rows(history));
        assertEquals(2, TestServer.await(HttpServiceApi.getInstance().queryCompanyResumeList("2", "0", "")).size());
    }

    @Test
    public void contactRecordsDialAndDelete() throws Exception {
        Activity contacts = Fresh.open(ContactRecordActinvty.class).get();
        // The seeded account has four contact records.
        assertEquals(4, Fresh.rows(contacts));

        TestApp.tap(Fresh.row(contacts, 0).findViewById(R.id.ll_lijilianxi));
        assertEquals("是否要拨打该工人的电话？", Fresh.dialogMessage());
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        Intent dial = Fresh.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getData().toString());

        // Deleting the top record moves the next one to the head of the server's list.
        TestApp.tap(Fresh.row(contacts, 0).findViewById(R.id.delete));
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, Fresh.rows(contacts));
        assertEquals("赵磊", TestServer.await(HttpServiceApi.getInstance().queryUserRecordHistory("0")).get(0).getName());
    }

    /** 13800000002 has twelve of each: a full page goes on to the next, and a refused page is asked again. */
    @Test
    public void fullPagesLoadOnAndARefusedPageIsRetried() throws Exception {
        // logged out in the settings, then in as 13800000002
        LocationHelper.getInstence(RuntimeEnvironment.getApplication()).setIsLogin(false);
        // The token is cleared along with the log-in flag before the second account logs in.
        LocationHelper.getInstence(RuntimeEnvironment.getApplication()).setToken("");
        TestApp.logIn("13800000002", "123456");
        // paths and screens are parallel; the history and the recommended list share one path and
        // differ only in the type they ask for.
        String[] paths = {"api/user/queryUserRecordHistory", "api/company/queryCompanyResumeList", "api/company/queryCompanyResumeList"};
        Class<?>[] screens = {ContactRecordActinvty.class, HistoricalRecordActivity.class, ResumeRecommendActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The second page is refused once: ten rows load, the retry row sits at index 10, and
            // the retry brings the last two, 10 + 2 = 12.
            TestServer.failOnce(paths[i], "page", "1");
            Activity list = Fresh.open(screens[i].asSubclass(Activity.class)).get();
            Fresh.toEnd(list);
            assertEquals(10, Fresh.rows(list));
            TestApp.tap(Fresh.row(list, 10)); // 点击重试
            Fresh.toEnd(list);
            // The screen's simple name labels a failure with the screen that broke.
            assertEquals(screens[i].getSimpleName(), 12, Fresh.rows(list));
        }
    }
}
