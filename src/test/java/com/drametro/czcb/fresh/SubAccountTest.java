/*
 * Covers sub-accounts from both sides: the main account listing, adding and deleting them, the add
 * form's checks and the server's refusals, and a sub-account's reduced home and mine pages with
 * its unbinding. Results are also confirmed through the app's HTTP client, so a deletion is
 * checked both on screen and in the server's list and coupon total. The last test grows the list
 * past one page by adding accounts straight into the store and binding them through the client.
 */
package com.drametro.czcb.fresh;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.PhoneNun;
import com.drametro.czcb.moudle.home.fresh.AddSubAccountActivity;
import com.drametro.czcb.moudle.home.fresh.MainAccountInformationActivity;
import com.drametro.czcb.moudle.home.fresh.NewHomeFragment;
import com.drametro.czcb.moudle.home.fresh.NewMineFragment;
import com.drametro.czcb.moudle.home.fresh.SubAccountActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class SubAccountTest {

    /**
     * Kept so the paging test can add accounts to the store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @Test
    public void theMainAccountAddsAndDeletesSubAccounts() {
        TestApp.logIn("13800000001", "123456");
        ActivityController<SubAccountActivity> list = Fresh.open(SubAccountActivity.class);
        // The main account starts with three sub-accounts.
        assertEquals(3, Fresh.rows(list.get()));

        TestApp.tap(list.get(), R.id.tv_title_right);
        Activity add = TestApp.next();
        // subType2 is the choice that shows as the role checked for after the return.
        fill(add, "陈刚", "13800000023", R.id.subType2);
        TestApp.tap(add, R.id.tv_add);
        assertEquals("是否添加", Fresh.dialogMessage());
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The list reloads on return, which is how the new number appears.
        Fresh.comeBack(list);
        assertTrue(TestApp.texts(list.get()).contains("13800000023"));
        assertTrue(TestApp.texts(list.get()).contains("业务员"));

        // 王晓燕 leaves with her 46 coupons, which move to the main account
        TestApp.tap(Fresh.row(list.get(), 0).findViewById(R.id.tv_dele));
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(TestApp.texts(list.get()).contains("王晓燕"));
        // Three remain on the server: 3 + 1 added − 1 deleted.
        assertEquals(3, TestServer.await(HttpServiceApi.getInstance().querySubUserALlBelongMainUser("0")).size());
        // The result is read as PhoneNun by passing its text through Gson.
        PhoneNun coupons = new Gson().fromJson(TestServer.await(HttpServiceApi.getInstance().queryCompanyPhoneNum("0")).toString(), PhoneNun.class);
        // 238 is the main account's 192 plus the 46 moved from the deleted sub-account.
        assertEquals("238", coupons.getRemainPhoneNum());
        // The newest coupon record carries type "3", the one the transfer adds.
        assertEquals("3", coupons.getPhoneRecharge().get(0).getPhoneType());
    }

    @Test
    public void addingChecksTheFormThenTheServerRefusals() {
        TestApp.logIn("13800000001", "123456");
        Activity add = Fresh.open(AddSubAccountActivity.class).get();
        // Read once and checked after each fill, since the button's enabled state follows the
        // form.
        View button = add.findViewById(R.id.tv_add);
        fill(add, "", "13800000023", R.id.subType1);
        assertFalse("no name", button.isEnabled());
        fill(add, "陈刚", "1380000002", R.id.subType1);
        // Ten digits, one short of a mobile number, keep the button disabled.
        assertFalse("10 digits", button.isEnabled());

        // All four numbers have eleven digits, so the form lets them through and the confirmation
        // runs before each refusal toast.
        String[][] refused = {{"23800000000", "请输入正确的手机号"}, {"13999999999", "该手机号未注册"},
                {"13800000022", "该手机号已绑定其他账号"}, {"13800000001", "不能添加自己为子账号"}};
        for (String[] r : refused) {
            fill(add, "陈刚", r[0], R.id.subType1);
            TestApp.tap(add, R.id.tv_add);
            Fresh.answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            // A refused add keeps the screen open for another try.
            assertFalse(add.isFinishing());
        }
    }

    @Test
    public void aSubAccountSeesItsMainAccountAndUnbindsItself() throws Exception {
        TestApp.logIn("13800000021", "123456");
        Activity home = Fresh.host(new NewHomeFragment());
        TestApp.screenshot(home, "fresh-home-sub");
        // On a sub-account's home ll_zu is hidden and tv_lxjl shown instead.
        assertEquals(View.GONE, home.findViewById(R.id.ll_zu).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_lxjl).getVisibility());
        Activity mine = Fresh.host(new NewMineFragment());
        // The sub-account entry is hidden on a sub-account's mine page.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_sub).getVisibility());

        // For a sub-account the certification entry opens its main account's information instead.
        TestApp.tap(mine, R.id.tv_qyrz);
        Activity main = TestApp.next();
        assertTrue(main instanceof MainAccountInformationActivity);
        TestApp.screenshot(main, "fresh-main-account");
        assertTrue(TestApp.texts(main).contains("张建国"));
        assertTrue(TestApp.texts(main).contains("13800000001"));

        TestApp.tap(main, R.id.relieve);
        assertEquals("是否确认解除绑定？", Fresh.dialogMessage());
        Fresh.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // After unbinding, the company data reports type "2".
        assertEquals("2", TestServer.await(HttpServiceApi.getInstance().companyInfo()).type);
    }

    /** Eleven sub-accounts: the full first page goes on to the next, a refused page is asked again, a return starts over. */
    @Test
    public void theListPagesOnRetriesARefusedPageAndStartsOverOnReturn() throws Exception {
        TestApp.logIn("13800000001", "123456");
        for (int i = 0; i < 8; i++) {
            Store.Account a = new Store.Account();
            // Ids 40 to 47 and mobiles ending 0 to 7 keep the eight new accounts distinct.
            a.id = 40 + i;
            a.mobile = "1380000004" + i;
            server.store().accounts.add(a);
            // Each is bound with role "1" and a name numbered by i, so the list grows to 3 + 8 =
            // 11.
            TestServer.await(HttpServiceApi.getInstance().addSubUserToMainUser(a.mobile, "1", "文员" + i));
        }
        // The second page is refused once: ten rows, then the retry row at index 10.
        TestServer.failOnce("api/user/querySubUserALlBelongMainUser", "page", "1");
        ActivityController<SubAccountActivity> list = Fresh.open(SubAccountActivity.class);
        Fresh.toEnd(list.get());
        assertEquals(10, Fresh.rows(list.get()));
        TestApp.tap(Fresh.row(list.get(), 10)); // 点击重试
        Fresh.toEnd(list.get());
        assertEquals(11, Fresh.rows(list.get()));

        Fresh.comeBack(list);
        Fresh.toEnd(list.get());
        // Eleven, not twenty-two: the return restarts the list from the first page.
        assertEquals(11, Fresh.rows(list.get()));
    }

    /**
     * Sets name and phone, then taps the type option, so the button's state reflects all three
     * inputs.
     */
    private static void fill(Activity add, String name, String phone, int type) {
        TestApp.type(add, R.id.et_name, name);
        TestApp.type(add, R.id.et_phone, phone);
        TestApp.tap(add, type);
    }
}
