/*
 * Checks the company profile screens: picking an avatar that is uploaded to the object store, the
 * business-licence proof that leads to the phone change, the phone change with its SMS code, and
 * the password change. Each test starts a fresh stub server, reaches the screens through the
 * MineUi helpers (mine tab, settings, profile row) and then checks toasts, the activity that opens
 * and the accounts and companies in the server's store. open() returns the activity a tap starts,
 * or null when none starts.
 */
package com.drametro.czcb.mine;

import android.Manifest;
import android.app.Activity;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.RetrofitClient;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.mine.Company_Act;
import com.drametro.czcb.moudle.mine.Modefy_PassWord_Act;
import com.drametro.czcb.moudle.mine.Modefy_Phone_Act;
import com.drametro.czcb.moudle.mine.UploadProofActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import stubserver.StubServer;

import static com.drametro.czcb.mine.MineUi.mine;
import static com.drametro.czcb.mine.MineUi.mineTab;
import static com.drametro.czcb.mine.MineUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 企业资料: the avatar through the object store, the phone and the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CompanyProfileTest {
    /**
     * The store is read after each flow to confirm what the app sent, and edited where a test
     * needs another case.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Logs in with the given phone to reach the mine tab, opens settings from its gear icon, then
     * the profile row, and fails at once if that row opens anything but Company_Act.
     */
    private static Activity profile(String phone) {
        Activity set = open(mine(mineTab(phone)).findViewById(R.id.iv_setting));
        Activity profile = open(set, R.id.rll_self);
        assertEquals(Company_Act.class, profile.getClass());
        return profile;
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        Activity profile = profile("13800000001");
        // The permissions are granted before the header is tapped; no prompt is answered during
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.tap(profile, R.id.personal_header);
        // The returned bytes are the picked picture, compared later with what the object store
        // serves back.
        byte[] photo = MineUi.pickPhoto(profile);
        TestServer.idleUntil(() -> "修改成功".equals(MineUi.toast()));

        assertEquals("修改成功", MineUi.toast());
        String avatar = server.store().accounts.get(0).avatar;
        // The stored avatar must look like "/avatar/<word characters>.jpg"; passing it as the
        // message shows the actual value when this fails.
        assertTrue(avatar, avatar.matches("/avatar/\\w+\\.jpg"));
        // Reading the object back from RetrofitClient.ossUrl plus the stored path must give the
        // exact bytes that were picked.
        assertTrue(Arrays.equals(photo, fetch(RetrofitClient.ossUrl + avatar)));
        // The local copy of the avatar is written after the toast, so the test waits for it before
        // asserting.
        TestServer.idleUntil(() -> avatar.equals(LocationHelper.getInstence(profile).avatar()));
        assertEquals(avatar, LocationHelper.getInstence(profile).avatar());
        TestApp.screenshot(profile, "mine-company-profile");

        // the object store is gone: the upload dialog closes with the message
        server.rawFallback((ex, path) -> false);
        TestApp.tap(profile, R.id.personal_header);
        MineUi.pickPhoto(profile);
        // toast() can be null before a toast appears; String.valueOf turns that into "null" so
        // endsWith doesn't throw.
        TestServer.idleUntil(() -> String.valueOf(MineUi.toast()).endsWith("，请重新选择"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLicenceMatchingTheCompanyOpensThePhoneChange() throws Exception {
        UploadProofActivity.start(TestApp.logIn("13800000001", "123456"));
        Activity proof = TestApp.next();
        // No picture has been picked yet, so the first tap is turned back.
        TestApp.tap(proof, R.id.tv_to_next);
        assertEquals("请上传营业执照", MineUi.toast());
        TestApp.tap(proof, R.id.fiv);
        MineUi.pickPhoto(proof);
        TestApp.screenshot(proof, "mine-upload-proof");
        TestApp.tap(proof, R.id.tv_to_next);
        // The picked picture's code does not match the company's stored regCode, so the second tap
        // is refused too.
        assertEquals("请上传正确的营业执照", MineUi.toast());

        // the licence the company was certified with: the code the server read from it for the app
        Field read = UploadProofActivity.class.getDeclaredField("regCode");
        read.setAccessible(true);
        server.store().companies.get(0).regCode = (String) read.get(proof);
        assertEquals(Modefy_Phone_Act.class, open(proof, R.id.tv_to_next).getClass());
    }

    @Test
    public void theNewPhoneNeedsItsOwnCode() throws Exception {
        Activity phone = open(profile("13800000001"), R.id.layout_phone);
        assertEquals(Modefy_Phone_Act.class, phone.getClass());
        TestApp.screenshot(phone, "mine-modify-phone");
        // Ten digits, one short of a mobile number.
        TestApp.type(phone, R.id.et_phone, "1391111222");
        TestApp.tap(phone, R.id.tv_code);
        assertEquals("请输入正确的手机号", MineUi.toast());
        // 13800000002 already has an account in the store.
        TestApp.type(phone, R.id.et_phone, "13800000002");
        TestApp.tap(phone, R.id.tv_code);
        assertEquals("该手机号已注册", MineUi.toast());

        TestApp.type(phone, R.id.et_phone, "13911112222");
        TestApp.tap(phone, R.id.tv_code);
        assertEquals("短信验证码下发成功", MineUi.toast());
        // smsCode gives the code the stub issued to that number, which the screen needs to commit.
        TestApp.type(phone, R.id.et_code, server.store().smsCode("13911112222"));
        TestApp.tap(phone, R.id.tv_commit);
        assertEquals("手机号修改成功", MineUi.toast());
        assertTrue(phone.isFinishing());
        // accounts.get(0) is the 13800000001 account this test logged in with.
        assertEquals("13911112222", server.store().accounts.get(0).mobile);
        // the mine tab reloads the company and keeps the new phone
        TestServer.idleUntil(() -> "13911112222".equals(LocationHelper.getInstence(phone).phone()));
        assertEquals("13911112222", LocationHelper.getInstence(phone).phone());
    }

    @Test
    public void anUncertifiedCompanyCannotChangeItsPhone() {
        Activity profile = profile("13800000003");
        // open() returns null because the tap starts no activity for the uncertified 13800000003
        // account.
        assertEquals(null, open(profile, R.id.layout_phone));
        assertEquals("请先完成企业认证", MineUi.toast());
    }

    @Test
    public void theNewPasswordNeedsTheCodeAndTwoEqualEntries() throws Exception {
        Activity password = open(profile("13800000001"), R.id.layout_password);
        assertEquals(Modefy_PassWord_Act.class, password.getClass());
        assertTrue(TestApp.texts(password).contains("13800000001"));
        TestApp.screenshot(password, "mine-modify-password");
        TestApp.tap(password, R.id.tv_commit);
        assertEquals("请输入验证码", MineUi.toast());
        TestApp.tap(password, R.id.tv_code);
        assertEquals("短信验证码下发成功", MineUi.toast());
        TestApp.type(password, R.id.et_code, server.store().smsCode("13800000001"));
        // "abc12" has 5 characters, one below the 6 to 16 allowed.
        TestApp.type(password, R.id.et_password, "abc12");
        TestApp.tap(password, R.id.tv_commit);
        assertEquals("请输入6-16位新密码", MineUi.toast());
        TestApp.type(password, R.id.et_password, "abc123");
        // The confirmation differs only in its last character.
        TestApp.type(password, R.id.et_password_confim, "abc124");
        TestApp.tap(password, R.id.tv_commit);
        assertEquals("两次密码输入不一致", MineUi.toast());
        TestApp.type(password, R.id.et_password_confim, "abc123");
        TestApp.tap(password, R.id.tv_commit);
        assertEquals("密码修改成功", MineUi.toast());
        assertEquals("abc123", server.store().accounts.get(0).password);
    }

    /**
     * A plain GET: the body is copied in 4096-byte chunks until read returns -1, and
     * try-with-resources closes the stream; a non-2xx answer makes getInputStream throw, failing
     * the test.
     */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
