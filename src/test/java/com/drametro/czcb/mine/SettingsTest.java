/*
 * Robolectric tests for the settings screen opened from the mine tab's gear and for the feedback
 * screen under it. They check the shown values, the intents the entries start, what logging out
 * clears, and the feedback that reaches the server's store.
 */
package com.drametro.czcb.mine;

import android.app.Activity;
import android.content.Intent;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.loginandreg.LoginActivity;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.moudle.mine.Feedback_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static com.drametro.czcb.mine.MineUi.mine;
import static com.drametro.czcb.mine.MineUi.mineTab;
import static com.drametro.czcb.mine.MineUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 设置 and 反馈意见. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class SettingsTest {
    /**
     * Read at the end of the feedback test to find the saved entry.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private Activity settings() {
        // Logs in and opens settings anew on every call.
        return open(mine(mineTab("13800000001")).findViewById(R.id.iv_setting));
    }

    @Test
    public void settingsShowTheVersionDialTheContactPhoneAndOpenThePages() throws Exception {
        Activity set = settings();
        TestApp.screenshot(set, "mine-settings");
        assertTrue(TestApp.texts(set).contains("1.2.8"));
        assertTrue(TestApp.texts(set).contains("0571-86000000"));
        TestApp.tap(set, R.id.tv_phone);
        // A dial intent names no component, so it is read from the shadow application's started
        // intents.
        Intent dial = MineUi.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-86000000", dial.getDataString());
        TestApp.tap(set, R.id.rl_check_version);
        assertEquals("已是最新版本", MineUi.toast());
        // Each pair is an entry id and the type extra its WebHtmlActivity must receive.
        int[][] pages = {{R.id.layout1, 4}, {R.id.layout2, 1}, {R.id.layout3, 2}};
        for (int[] page : pages) {
            Activity web = open(set, page[0]);
            assertEquals(WebHtmlActivity.class, web.getClass());
            assertEquals(page[1], web.getIntent().getIntExtra("type", 0));
        }
    }

    @Test
    public void logOutAsksFirstThenForgetsTheLogin() {
        Activity set = settings();
        TestApp.tap(set, R.id.tv_reg);
        // After 确认 the login screen starts, and the stored login flag and token are cleared.
        MineUi.tapInDialog("确认");
        assertEquals(LoginActivity.class, TestApp.next().getClass());
        LocationHelper helper = LocationHelper.getInstence(set);
        assertFalse(helper.isLogin());
        assertEquals("", helper.token());
    }

    @Test
    public void feedbackCountsItsTextAndIsSaved() throws Exception {
        Activity feedback = open(settings(), R.id.layout);
        assertEquals(Feedback_Act.class, feedback.getClass());
        // Submitting an empty text only shows a toast.
        TestApp.tap(feedback, R.id.tv_title_right);
        assertEquals("请输入反馈内容", MineUi.toast());
        TestApp.type(feedback, R.id.et_content, "希望能按工种筛选");
        // The counter shows the typed text's 8 characters out of 200.
        assertTrue(TestApp.texts(feedback).contains("8/200"));
        TestApp.screenshot(feedback, "mine-feedback");
        TestApp.tap(feedback, R.id.tv_title_right);
        assertEquals("反馈成功", MineUi.toast());
        assertTrue(feedback.isFinishing());
        // Exactly one feedback entry is stored, and it holds the typed text.
        assertEquals(1, server.store().feedback.size());
        assertEquals("希望能按工种筛选", server.store().feedback.get(0).content);
    }
}
