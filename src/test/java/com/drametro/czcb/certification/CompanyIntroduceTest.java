/*
 * Drives the company introduction screens through Robolectric against a stub server, then checks
 * the stub store's company record and the bytes that server hands back. setUp starts the server,
 * takes the company of a fixed account and logs in, so a token exists before any screen opens.
 * open fetches company info through the app's own API and passes it as the "mEntity" extra, so
 * every screen starts from what the store holds at that moment. pick drives the add tile, the
 * upload dialog and a gallery result to feed newly written JPEG files to a screen, and served
 * reads back the bytes stored at ossUrl plus a path.
 */
package com.drametro.czcb.certification;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.RetrofitClient;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.mine.CompanyDescActivity;
import com.drametro.czcb.moudle.mine.Company_Introduce_Act;
import com.drametro.czcb.moudle.mine.CooperateCompanyActivity;
import com.drametro.czcb.moudle.mine.LayborIntroduceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company introduction screens: type, text and photos; the text only; the cooperating company. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CompanyIntroduceTest {
    private StubServer server;
    /**
     * The live store record: tests read its desc, imgs and workexp after saves, and one test
     * writes imgs before opening a screen.
     */
    private Store.Company company;

    @Before
    public void setUp() {
        server = TestServer.start();
        company = server.store().companyOf(server.store().accountByMobile("13800000001"));
        // The token has to be on LocationHelper before open runs, because open calls companyInfo
        // and the screens call the API under this login.
        LocationHelper.getInstence(RuntimeEnvironment.getApplication())
                .setToken(TestServer.await(HttpServiceApi.getInstance().login("2", "13800000001", "123456")));
    }

    @Test
    public void typeTextAndTwoPhotosAreUploadedAndSaved() throws Exception {
        Activity intro = open(Company_Introduce_Act.class);
        View save = intro.findViewById(R.id.tv_save);
        // Save stays unclickable until a company type row is tapped; tapping the first row is what
        // makes it clickable.
        assertFalse(save.isClickable());
        RecyclerView types = intro.findViewById(R.id.rv_choose_company_type);
        TestApp.tap(types.getChildAt(0));
        assertTrue(save.isClickable());
        TestApp.type(intro, R.id.et_qyjs, "专业建筑劳务，员工二百余人，包食宿。");
        // The returned files are the exact bytes the server must later serve back under the saved
        // paths.
        List<File> photos = pick(intro, intro.findViewById(R.id.recyclerView), 2);
        TestApp.screenshot(intro, "introduce");

        TestApp.tap(save);
        // The activity finishes only once the uploads and the save call have returned, so waiting
        // on isFinishing waits for the whole chain.
        TestServer.idleUntil(intro::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("专业建筑劳务，员工二百余人，包食宿。", company.desc);
        // Only the presence of a workexp value is checked here, not its content.
        assertFalse(company.workexp.isEmpty());
        String[] imgs = company.imgs.split(",");
        assertEquals(2, imgs.length);
        assertTrue(imgs[0].startsWith("/company/"));
        List<String> served = new ArrayList<>();
        // ISO-8859-1 maps each byte to exactly one char, so the strings compare raw image bytes,
        // and contains() matches them whatever order the uploads were stored in.
        for (String img : imgs) served.add(new String(served(img), "ISO-8859-1"));
        for (File photo : photos) assertTrue(served.contains(new String(Files.readAllBytes(photo.toPath()), "ISO-8859-1")));

        Activity again = open(Company_Introduce_Act.class);
        RecyclerView grid = again.findViewById(R.id.recyclerView);
        // Two saved photos plus the trailing add tile give three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        TestApp.tap(grid.getChildAt(1));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The preview gets ossUrl plus each stored path in stored order, so index 1 lines up with
        // imgs[1].
        assertEquals(RetrofitClient.ossUrl + imgs[1], preview.getStringArrayListExtra("urls").get(1));
        TestApp.screenshot(TestApp.start(preview), "introduce-preview");

        // saved again without new photos: they keep their order
        TestApp.tap(again, R.id.tv_save);
        TestServer.idleUntil(again::isFinishing);
        // Saving with no newly picked photos writes back the same paths in the same order.
        assertEquals(String.join(",", imgs), company.imgs);
    }

    @Test
    public void savingWithoutPhotosStopsAtTheCodesMessage() {
        Activity intro = open(Company_Introduce_Act.class);
        TestApp.tap(((RecyclerView) intro.findViewById(R.id.rv_choose_company_type)).getChildAt(0));
        TestApp.type(intro, R.id.et_qyjs, "只改简介");
        TestApp.tap(intro, R.id.tv_save);
        // With no photo the save stops at a toast before any call is made; the seeded desc below
        // shows nothing was written.
        assertEquals("需企业风采", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        assertEquals("承接房建、市政工程劳务分包，常年招聘各类技术工人。", company.desc);
    }

    @Test
    public void laborIntroductionUploadsItsPhotoToTheServer() throws Exception {
        Activity intro = open(LayborIntroduceActivity.class);
        // The labor screen fills the company name from the entity that open passed in.
        assertTrue(TestApp.texts(intro).contains("杭州恒泰建筑劳务有限公司"));
        TestApp.type(intro, R.id.et_qyjs, "劳务派遣与外包，服务长三角。");
        File photo = pick(intro, intro.findViewById(R.id.recyclerView), 1).get(0);
        TestApp.screenshot(intro, "laybor-introduce");
        TestApp.tap(intro, R.id.tv_save);
        TestServer.idleUntil(intro::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("劳务派遣与外包，服务长三角。", company.desc);
        // This screen stores a single path under /upload/, so served(company.imgs) reads back
        // exactly the one picked file.
        assertTrue(company.imgs.startsWith("/upload/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(company.imgs));
    }

    @Test
    public void laborIntroductionSavesTheStoredPhotosLeft() {
        // Seeded straight into the store; open then loads these paths through companyInfo.
        company.imgs = "/upload/a.jpg,/upload/b.jpg";
        Activity intro = open(LayborIntroduceActivity.class);
        RecyclerView grid = intro.findViewById(R.id.recyclerView);
        // Deleting the first tile and saving leaves only b.jpg; the second round deletes that one
        // too, and imgs becomes an empty string rather than null.
        TestApp.tap(grid.getChildAt(0).findViewById(R.id.iv_delete_picture));
        TestApp.tap(intro, R.id.tv_save);
        TestServer.idleUntil(intro::isFinishing);
        assertEquals("/upload/b.jpg", company.imgs);

        intro = open(LayborIntroduceActivity.class);
        grid = intro.findViewById(R.id.recyclerView);
        TestApp.tap(grid.getChildAt(0).findViewById(R.id.iv_delete_picture));
        TestApp.tap(intro, R.id.tv_save);
        TestServer.idleUntil(intro::isFinishing);
        assertEquals("", company.imgs);
    }

    @Test
    public void aFailedUploadClosesTheDialogAndSavesNothing() throws Exception {
        Activity labor = open(LayborIntroduceActivity.class);
        pick(labor, labor.findViewById(R.id.recyclerView), 1);
        server.route("api/upload", null); // the upload address answers 404
        // The 404 and the thrown Fail below must both end with the same toast and a closed
        // progress dialog.
        TestApp.tap(labor, R.id.tv_save);
        assertEquals("上传失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.route("api/upload", r -> {
            throw new StubServer.Fail("请选择图片");
        });
        // Cleared so the next assertion cannot pass on the toast left by the first failure.
        ShadowToast.reset();
        TestApp.tap(labor, R.id.tv_save);
        assertEquals("上传失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // imgs is still empty, so neither failed attempt saved a path.
        assertEquals("", company.imgs);

        Activity intro = open(Company_Introduce_Act.class);
        TestApp.tap(((RecyclerView) intro.findViewById(R.id.rv_choose_company_type)).getChildAt(0));
        pick(intro, intro.findViewById(R.id.recyclerView), 1);
        server.rawFallback((ex, path) -> false); // the object store is gone
        TestApp.tap(intro, R.id.tv_save);
        // No toast is checked on this path; the test waits for the dialog to close and then checks
        // that the screen stayed open.
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(intro.isFinishing());
    }

    @Test
    public void descriptionTextIsSavedAndCommitHidesWhenBlank() throws Exception {
        // The description screen takes the current text through the "comDesc" extra instead of
        // through open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDescActivity.class).putExtra("comDesc", company.desc);
        Activity desc = Robolectric.buildActivity(CompanyDescActivity.class, intent).setup().get();
        TestApp.screenshot(desc, "company-desc");
        TestApp.type(desc, R.id.et_content, "  ");
        // Text made only of spaces hides commit, so the button's visibility follows the trimmed
        // text.
        assertEquals(View.GONE, desc.findViewById(R.id.tv_commit).getVisibility());
        TestApp.type(desc, R.id.et_content, "建筑劳务分包，常年招工。");
        TestApp.tap(desc, R.id.tv_commit);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(desc.isFinishing());
        assertEquals("建筑劳务分包，常年招工。", company.desc);
    }

    @Test
    public void cooperatingCompanyIsListed() throws Exception {
        Activity list = Robolectric.buildActivity(CooperateCompanyActivity.class).setup().get();
        // Lets the list answer arrive before the screenshot and the text check.
        TestApp.settle();
        TestApp.screenshot(list, "cooperate-company");
        assertTrue(TestApp.texts(list).contains("上海浦东物流仓储有限公司"));
    }

    private static <T extends Activity> Activity open(Class<T> type) {
        // Fetched fresh on every call, so a second open sees whatever the previous save wrote.
        CompanyDataEntity entity = TestServer.await(HttpServiceApi.getInstance().companyInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("mEntity", entity);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();
        return activity;
    }

    /** Taps the add tile, 本地上传, and picks new pictures in the system gallery. */
    private static List<File> pick(Activity host, RecyclerView grid, int count) throws Exception {
        // The add tile is the grid's last child.
        TestApp.tap(grid.getChildAt(grid.getChildCount() - 1));
        // Clicks the dialog option by its text, using the helper from CompanyInfomationTest.
        CompanyInfomationTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地上传");
        // The app's picker screen, which in turn starts the system gallery for a result.
        Activity picker = TestApp.next();
        List<File> files = new ArrayList<>();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File file = new File(host.getCacheDir(), "gallery-" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // The green channel is 60*i, so the files differ in content: i=0 gives rgb(200,0,90),
            // i=1 gives rgb(200,60,90).
            bitmap.eraseColor(Color.rgb(200, 60 * i, 90));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            files.add(file);
            // The first file creates the ClipData with an empty label; later files are added as
            // further items.
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(file));
            else clip.addItem(new ClipData.Item(Uri.fromFile(file)));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // The result is relayed in two hops: the gallery answers the picker, then the picker's own
        // result goes back to the host.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, result);
        shadowOf(host).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestApp.settle();
        return files;
    }

    /** The file the server serves at ossUrl + path, as the app's image loader fetches it. */
    private static byte[] served(String path) throws Exception {
        try (InputStream in = new URL(RetrofitClient.ossUrl + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole stream in 4096-byte chunks until read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
