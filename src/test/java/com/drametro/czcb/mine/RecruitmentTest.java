/*
 * Robolectric tests for the company's recruitment posts: the 信息管理 list opened from the mine tab, a
 * post's own screen with end, continue and delete, editing, and publishing a new post. Each test
 * starts from a fresh server and a fresh login. Results are checked on screen and also by reading
 * the post straight from the server through HttpServiceApi in detail, so a screen that merely
 * looks right cannot pass alone. row climbs from a shown text to its list row, and errorOf turns a
 * failed detail request into its message.
 */
package com.drametro.czcb.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.RecruitmentDetailEntity;
import com.drametro.czcb.moudle.mine.Job_Offers_Act;
import com.drametro.czcb.moudle.mine.PublishSuccessActivity;
import com.drametro.czcb.moudle.mine.Publish_Info_Act;
import com.drametro.czcb.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.drametro.czcb.mine.MineUi.mine;
import static com.drametro.czcb.mine.MineUi.mineTab;
import static com.drametro.czcb.mine.MineUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 信息管理, 招聘信息 and 发布招聘: the company's posts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RecruitmentTest {
    /**
     * Kept so a test can replace one of this server's routes.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static Activity posts() {
        // Logs in again on every call, so each test starts from the launcher.
        return open(mine(mineTab("13800000001")).findViewById(R.id.tv_message_admin));
    }

    private static RecruitmentDetailEntity detail(String id) {
        // TestServer.await blocks until the API call answers and returns its result.
        return TestServer.await(HttpServiceApi.getInstance().recruitmentDetails(id));
    }

    @Test
    public void thePostsAreGroupedByMonthAndPaged() throws Exception {
        Activity posts = posts();
        TestApp.screenshot(posts, "mine-posts");
        RecyclerView rv = posts.findViewById(R.id.rv_content);
        List<String> texts = TestApp.texts(posts);
        assertTrue(texts.contains("2019年07月"));
        assertTrue(texts.contains("岗位名称：模板木工"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The adapter holds month headers and posts together: 10 posts under 3 headers make 13
        // items.
        assertEquals(13, adapter.getData().size()); // the first 10 posts under 3 months
        // The last item is the load-more footer; reaching it asks for page 2.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        TestApp.settle();
        // The 11th post falls in a month already shown, so one item is added and no new header.
        assertEquals(14, adapter.getData().size()); // the 11th post joins May
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        Activity posts = posts();
        List<String> asked = new ArrayList<>();
        // Replaces the list route after the first page has loaded: every later request records its
        // pageNum and fails with this message.
        server.route("api/recruitment/list", r -> {
            asked.add(r.str("pageNum"));
            throw new StubServer.Fail("服务器开小差了");
        });
        RecyclerView rv = posts.findViewById(R.id.rv_content);
        int footer = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(footer);
        TestApp.settle();
        // The failure reaches the user as a toast.
        assertEquals("服务器开小差了", MineUi.toast());
        TestApp.tap(rv.getLayoutManager().findViewByPosition(footer)); // 点击重试
        // Page 2 was asked for twice, on scrolling and on retry, so a failed request does not move
        // the page number on.
        assertEquals(Arrays.asList("2", "2"), asked);
    }

    @Test
    public void aPostIsEndedContinuedAndDeleted() throws Exception {
        // row returns the list's direct child, whose tap opens the post.
        Activity post = open(row(posts(), "岗位名称：模板木工"));
        assertEquals(Job_Offers_Act.class, post.getClass());
        TestApp.screenshot(post, "mine-post");
        List<String> texts = TestApp.texts(post);
        assertTrue(texts.contains("招聘木工"));
        assertTrue(texts.contains("¥8000～¥12000"));
        assertTrue(texts.contains("包吃,包住"));
        assertTrue(texts.contains("编辑"));

        // Ending the post: after 确定 the server status is 2 and the layout_isShow block appears.
        TestApp.tap(post, R.id.tv_reg);
        MineUi.tapInDialog("确定");
        assertEquals("2", detail("701").status);
        assertEquals(View.VISIBLE, post.findViewById(R.id.layout_isShow).getVisibility());
        // Continuing turns the status back to 1 and shows the end button again.
        TestApp.tap(post, R.id.tv_go);
        MineUi.tapInDialog("确定");
        assertEquals("1", detail("701").status);
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_reg).getVisibility());

        // The post is ended once more before deletion is tried; 取消 must leave it on the server,
        // while 确定 removes it and closes the screen.
        TestApp.tap(post, R.id.tv_reg);
        MineUi.tapInDialog("确定");
        TestApp.tap(post, R.id.tv_dowm);
        MineUi.tapInDialog("取消");
        assertEquals("模板木工", detail("701").name);
        TestApp.tap(post, R.id.tv_dowm);
        MineUi.tapInDialog("确定");
        assertEquals("删除成功", MineUi.toast());
        assertTrue(post.isFinishing());
        // The server now answers the detail request with an error, whose message errorOf returns.
        assertEquals("招聘信息不存在", errorOf("701"));
    }

    @Test
    public void anEditIsSavedAndShown() {
        Activity post = open(row(posts(), "岗位名称：模板木工"));
        // tv_title_right is the 编辑 entry; the form opens filled with the post's values.
        Activity edit = open(post, R.id.tv_title_right);
        assertEquals(Publish_Info_Act.class, edit.getClass());
        assertEquals("模板木工", ((TextView) edit.findViewById(R.id.et_zpgw)).getText().toString());
        TestApp.type(edit, R.id.et_zpgw, "模板木工（长期）");
        assertTrue(edit.findViewById(R.id.tv_publish).isEnabled());
        TestApp.tap(edit, R.id.tv_publish);
        assertEquals("编辑成功", MineUi.toast());
        assertEquals("模板木工（长期）", detail("701").name);
        // The post screen left open shows the new name, so it reloads after the edit.
        assertTrue(TestApp.texts(post).contains("模板木工（长期）"));
    }

    @Test
    public void aNewPostIsCheckedPublishedAndOpened() throws Exception {
        View mine = mine(mineTab("13800000001"));
        Activity form = open(mine.findViewById(R.id.tv_release_note));
        // tapText taps the tag's clickable parent, picking 电工 as the job type.
        MineUi.tapText(form.findViewById(R.id.id_flowlayout), "电工");
        TestApp.type(form, R.id.et_zpgw, "电工");
        TestApp.type(form, R.id.et_zp_people_num, "3");
        TestApp.type(form, R.id.et_l_money, "6000");
        // A maximum salary of 5000, below the minimum of 6000, keeps publishing disabled.
        TestApp.type(form, R.id.et_h_money, "5000");
        TestApp.type(form, R.id.et_wor_min_sar, "4000");
        TestApp.type(form, R.id.et_jbMoney, "30");
        MineUi.tapText(form.findViewById(R.id.id_others_fl), "包住");
        TestApp.type(form, R.id.tv_person, "张建国");
        TestApp.type(form, R.id.tv_phone, "13800000001");
        assertFalse(form.findViewById(R.id.tv_publish).isEnabled()); // min salary above max
        TestApp.type(form, R.id.et_h_money, "8000");
        TestApp.type(form, R.id.et_h_year, "50");
        // A minimum age of 15 is refused with a toast and still blocks publishing; 20 to 50
        // passes.
        TestApp.type(form, R.id.et_l_year, "15");
        assertEquals("年龄最小16岁", MineUi.toast());
        assertFalse(form.findViewById(R.id.tv_publish).isEnabled());
        TestApp.type(form, R.id.et_l_year, "20");
        assertTrue(form.findViewById(R.id.tv_publish).isEnabled());
        TestApp.screenshot(form, "mine-publish");

        Activity done = open(form, R.id.tv_publish);
        assertEquals(PublishSuccessActivity.class, done.getClass());
        TestApp.screenshot(done, "mine-publish-success");
        Activity post = open(done, R.id.tv_look);
        assertEquals(Job_Offers_Act.class, post.getClass());
        assertTrue(TestApp.texts(post).contains("招聘电工"));
        // The post screen gets the new post's id as the string extra id, used here to read the
        // post from the server.
        RecruitmentDetailEntity saved = detail(post.getIntent().getStringExtra("id"));
        assertEquals("6000", saved.minSalary);
        // The single chosen benefit, 包住, is stored as supplyText.
        assertEquals("包住", saved.supplyText);
        assertEquals("20", saved.minAge);

        // the posts' months as the server sends them, newest first
        RecyclerView posts = open(mine.findViewById(R.id.tv_message_admin)).findViewById(R.id.rv_content);
        List<String> months = new ArrayList<>();
        // Month headers are the SectionEntity items with isHeader set.
        for (Object row : ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData()) {
            if (((SectionEntity<?>) row).isHeader) months.add(((SectionEntity<?>) row).header);
        }
        // The new post's month comes first, computed from the current clock with DateUtils so the
        // test holds whenever it runs; the fixture months follow, newest first.
        assertEquals(Arrays.asList(DateUtils.timeStampYyM(System.currentTimeMillis()), "2019年07月", "2019年06月", "2019年05月"),
                months);
    }

    /**
     * Returns null when the post still exists; a failed await throws a RuntimeException whose
     * cause carries the server's message.
     */
    private static String errorOf(String id) {
        try {
            detail(id);
            return null;
        } catch (RuntimeException e) {
            return e.getCause().getMessage();
        }
    }

    private static View row(Activity posts, String text) {
        // MineUi.find returns the first view under the list showing exactly the text; the loop
        // then climbs until the parent is the RecyclerView itself.
        View found = MineUi.find(posts.findViewById(R.id.rv_content), text);
        while (!(found.getParent() instanceof RecyclerView)) found = (View) found.getParent();
        return found;
    }
}
