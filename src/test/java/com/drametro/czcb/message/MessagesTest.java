/*
 * Drives the message tab, the message lists and the screens a tapped message opens, all through
 * Robolectric against a stub server that setUp starts fresh for each test. A test logs in, either
 * through the UI or through queue(), waits with TestServer.idleUntil for the asynchronously loaded
 * rows, then taps rows and checks the next activity, the toast and what the server's store
 * recorded. The row helper forces a layout pass so a row's view holder exists before it is tapped.
 * message() finds a stored message by mId so a test can edit it before the screen loads, or read
 * it back afterwards.
 */
package com.drametro.czcb.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.home.MessageQueueActivity;
import com.drametro.czcb.moudle.mine.Coins_Search_Act;
import com.drametro.czcb.moudle.mine.EmployeeDetailActivity;
import com.drametro.czcb.moudle.service.HasServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab, the message lists and the screens a message opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MessagesTest {
    /**
     * Server for the current test; message() and the pull-to-refresh test read and change its
     * store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // A new server per test keeps store edits, such as a changed sendUserId or an added
        // message, out of the other tests.
        server = TestServer.start();
    }

    /** The run from the start: tab 2, 系统消息, read the unread message, then a 106 message opens 已服务. */
    @Test
    public void fromTheMessageTabReadAMessageAndOpenTheScreenItNames() throws Exception {
        Activity main = TestApp.logIn("13800000001", "123456");
        TestApp.tap(main, R.id.llayout_message);
        // The count arrives from the server after the tap, so the test idles until the badge text
        // is "1" before asserting it.
        TestServer.idleUntil(() -> "1".equals(text(main, R.id.tv_system_count)));
        assertEquals("1", text(main, R.id.tv_system_count));
        TestApp.screenshot(main, "message-tab");
        TestApp.tap(main, R.id.llayout_system_message);
        Activity list = TestApp.next();
        // The list fills after the activity starts; the waits and the later row positions rely on
        // the store giving exactly 4 rows.
        TestServer.idleUntil(() -> rows(list) == 4);
        assertTrue(TestApp.texts(list).contains("系统消息"));
        TestApp.screenshot(list, "message-queue");
        // newest first: 502 (unread, code 108) on top
        assertTrue(badge(list, 0).isShowBadge());
        // The tap goes to the server, which records the read: afterwards the stored 502 has
        // sendRead 0 and the row's badge is hidden.
        TestApp.tap(row(list, 0));
        assertEquals(0, message(502).sendRead);
        assertFalse(badge(list, 0).isShowBadge());
        assertTrue(TestApp.next() instanceof Coins_Search_Act);

        // With 4 rows the last position is 3.
        TestApp.tap(row(list, rows(list) - 1)); // the oldest: 106, the served workers
        Activity served = TestApp.next();
        assertTrue(served instanceof HasServiceActivity);
        assertTrue(TestApp.texts(served).contains("张伟"));
    }

    /** 102 opens the sender's profile; an unknown sender closes the list with 系统错误. */
    @Test
    public void aPrivateMessageOpensTheSendersProfile() {
        // Changed before queue() opens the list, so the list loads message 503 with a sender id
        // the server has no profile for.
        message(503).sendUserId = 999;
        Activity list = queue(2);
        TestApp.tap(row(list, 0));
        assertEquals("系统错误", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());

        // The first list finished, so queue(2) opens a new one, which loads the restored sender
        // id.
        message(503).sendUserId = 12;
        TestApp.tap(row(queue(2), 0));
        Activity profile = TestApp.next();
        assertTrue(profile instanceof EmployeeDetailActivity);
        assertTrue(TestApp.texts(profile).contains("李明"));
    }

    @Test
    public void pullToRefreshShowsANewMessageAndEnds() {
        // The list is already loaded when the message is added, so only the refresh can bring it
        // in; sendType 3 matches the type-3 list that queue(3) opens.
        Activity list = queue(3);
        Store.Message m = new Store.Message();
        m.mId = 599;
        m.sendReceiveId = 1;
        m.sendType = 3;
        m.activeCode = "101";
        m.sendTitle = "新的推荐";
        m.sendContent = "附近有3名焊工";
        m.sendTime = System.currentTimeMillis();
        m.sendRead = 1;
        server.store().messages.add(m);
        PtrFrameLayout ptr = list.findViewById(R.id.ptr_layout);
        // no header animation: a paused looper never lets its scroller finish
        ptr.setDurationToClose(0);
        // Both close durations are zeroed; leaving either one set keeps the header animating.
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true);
        // Runs the pending request and its answer so the new row is bound.
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header's shortest stay
        assertTrue(TestApp.texts(list).contains("新的推荐"));
        assertFalse(ptr.isRefreshing());
    }

    /**
     * Logs in straight through the API, saves the returned token with LocationHelper instead of
     * using the login screen, starts MessageQueueActivity with the "type" extra, and returns once
     * at least one row is loaded.
     */
    private Activity queue(int type) {
        String token = TestServer.await(HttpServiceApi.getInstance().login("2", "13800000001", "123456"));
        LocationHelper.getInstence(RuntimeEnvironment.getApplication()).setToken(token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageQueueActivity.class);
        Activity list = TestApp.start(intent.putExtra("type", type));
        TestServer.idleUntil(() -> rows(list) > 0);
        return list;
    }

    /**
     * A linear search; a missing id throws AssertionError, failing the test with the id rather
     * than returning null.
     */
    private Store.Message message(int mId) {
        for (Store.Message m : server.store().messages) {
            if (m.mId == mId) return m;
        }
        throw new AssertionError("no message " + mId);
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_content);
    }

    /**
     * Counts the adapter's data, which includes rows not yet laid out; the adapter must be a
     * BaseQuickAdapter or the cast throws.
     */
    private static int rows(Activity a) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list(a).getAdapter()).getData().size();
    }

    /**
     * scrollToPosition only requests a scroll, so the decor view is measured and laid out at its
     * current size to bind the holder; without that pass findViewHolderForAdapterPosition can
     * return null and .itemView throws.
     */
    private static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        rv.scrollToPosition(position);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A row's R.id.time view is a BGABadgeTextView, and the tests read its isShowBadge to tell
     * whether the row is shown as unread.
     */
    private static BGABadgeTextView badge(Activity a, int position) {
        return row(a, position).findViewById(R.id.time);
    }
}
