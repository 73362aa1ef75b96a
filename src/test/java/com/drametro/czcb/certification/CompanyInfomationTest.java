/*
 * Checks Company_Infomation_Act, the company certification form, against the server from
 * TestServer. setUp reseeds the server and gives the device location permission and a GPS fix. The
 * first test walks the whole path from the home tab to a stored submission and then urges the
 * review; the second fills the form one field at a time to see each refusal message. The static
 * helpers drive the UI by visible text: choosing a city from its popup, picking a gallery picture
 * by answering the picker's activity results, pressing a dialog's positive button, and tapping the
 * clickable view around a text.
 */
package com.drametro.czcb.certification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.TestServer;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.Company_Infomation_Act;
import com.drametro.czcb.moudle.mine.My_Map_View_Act;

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
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company_Infomation_Act: locate, choose the city and the map point, the licence, submit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CompanyInfomationTest {
    /**
     * Set in setUp; both tests read the store to see what the submission saved.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Permission is granted and a last-known GPS fix is set, which the first test expects
        // LocationHelper to resolve as 杭州市.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2745);
        here.setLongitude(120.1330);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void certifyFromTheHomeTabThenUrgeTheReview() throws Exception {
        // The path from login through the home tile and the status page's go button ends at the
        // form.
        Activity main = TestApp.logIn("13800000002", "123456");
        TestApp.tap(main, R.id.company_main_qiyerenzheng);
        Activity status = TestApp.next();
        TestApp.tap(status, R.id.tv_go);
        Activity form = TestApp.next();
        assertEquals("杭州市", LocationHelper.getInstence(form).getCity());
        // The phone field is filled in advance with the logged-in account's number.
        assertEquals("13800000002", text(form, R.id.et_phone));

        chooseCity(form, "杭州市", "西湖区");
        // chooseCity joins the city and district in tv_location, for example 杭州市 + 西湖区.
        assertEquals("杭州市西湖区", text(form, R.id.tv_location));
        TestApp.type(form, R.id.et_address, "文三路100号");
        // Searching the typed address opens the map page. Tapping a result by its text closes that
        // page and marks the point as chosen on the form.
        TestApp.tap(form, R.id.tv_getLocation);
        Activity map = TestApp.next();
        assertTrue(map instanceof My_Map_View_Act);
        TestApp.screenshot(map, "certification-map");
        clickText(map.getWindow().getDecorView(), "文三数码大厦");
        assertTrue(map.isFinishing());
        assertEquals("已选择地图标记", text(form, R.id.tv_getLocation));

        TestApp.type(form, R.id.et_company_name, "杭州西湖装饰工程有限公司");
        TestApp.type(form, R.id.et_person_name, "王伟");
        // Choosing this company type is what the store later shows as vendor 2.
        TestApp.tap(form, R.id.rrb_labor_service_company);
        // The licence picture is uploaded and recognised. The success toast is polled for up to
        // ten seconds because it may come after settle's one second.
        pickPicture(form, (RecyclerView) form.findViewById(R.id.rv_choose_company_pic));
        TestServer.idleUntil(() -> "营业执照信息获取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("营业执照信息获取成功", ShadowToast.getTextOfLatestToast());
        TestApp.screenshot(form, "certification-form");

        // Submitting first asks for confirmation, which confirm() accepts.
        TestApp.tap(form, R.id.tv_reg);
        confirm();
        assertEquals("企业认证资料上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Store.Account account = server.store().accountByMobile("13800000002");
        Store.Company company = server.store().companyOf(account);
        // The submission is pending (status 0). The coordinate holds the chosen map point as
        // longitude, then latitude.
        assertEquals(0, company.status);
        assertEquals("杭州西湖装饰工程有限公司|杭州市|西湖区|文三路100号|120.132,30.275", company.name + "|" + company.city
                + "|" + company.district + "|" + company.street + "|" + company.coordinate);
        // The licence is stored under /licence/, and the registration code kept from recognition
        // has 18 characters.
        assertTrue(company.credentials.startsWith("/licence/"));
        assertEquals(18, company.regCode.length());
        // The contact name is saved on the account, not on the company.
        assertEquals("王伟", account.person);
        assertEquals(2, account.vendor);

        // The same home tile now opens the pending status page, where urging changes the status to
        // 1.
        TestApp.tap(main, R.id.company_main_qiyerenzheng);
        Activity reviewing = TestApp.next();
        assertTrue(reviewing instanceof Company_Certification_Act);
        TestApp.tap(reviewing, R.id.tv_ccsh);
        assertEquals(1, company.status);
    }

    @Test
    public void theFormsChecksAndTheServersRefusalShowTheirMessages() throws Exception {
        // The form is opened without login: the token is set directly and the form is built from
        // an intent with where = 2.
        LocationHelper.getInstence(RuntimeEnvironment.getApplication())
                .setToken(TestServer.await(HttpServiceApi.getInstance().login("2", "13800000002", "123456")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Company_Infomation_Act.class).putExtra("where", 2);
        Activity form = Robolectric.buildActivity(Company_Infomation_Act.class, intent).setup().get();
        TestApp.settle();

        // Each submit stops at the first field still missing, so the toasts come in form order:
        // city, address, map point, company name, contact, then licence.
        TestApp.tap(form, R.id.tv_reg);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        chooseCity(form, "南京市", "江宁区");
        TestApp.tap(form, R.id.tv_reg);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        TestApp.type(form, R.id.et_address, "长江路");
        // A search for 长江路 finds nothing and shows the no-data toast, so the form still has no map
        // point.
        TestApp.tap(form, R.id.tv_getLocation);
        TestApp.next();
        assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast());
        TestApp.tap(form, R.id.tv_reg);
        assertEquals("请选择地图标记", ShadowToast.getTextOfLatestToast());
        // Posting a LatLng on the EventBus under the CHOOSE_MAP_COMPANY_LOCATION tag gives the
        // form a map point without using the map page. settle() lets the event be delivered.
        EventBus.getDefault().post(new LatLng(31.95, 118.84), "CHOOSE_MAP_COMPANY_LOCATION");
        TestApp.settle();
        TestApp.tap(form, R.id.tv_reg);
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        TestApp.type(form, R.id.et_company_name, "南京江宁建材有限公司");
        TestApp.tap(form, R.id.tv_reg);
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        TestApp.type(form, R.id.et_person_name, "赵刚");
        // a recognised licence, then deleted: nothing of it is sent
        RecyclerView grid = form.findViewById(R.id.rv_choose_company_pic);
        pickPicture(form, grid);
        TestServer.idleUntil(() -> "营业执照信息获取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The only picture is deleted from the grid's first tile after recognition, so the form
        // has no licence left to send.
        TestApp.tap(grid.getChildAt(0).findViewById(R.id.iv_delete_picture));
        TestApp.tap(form, R.id.tv_reg);
        confirm();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the seed company as it was, with status -1.
        assertEquals(-1, server.store().companyOf(server.store().accountByMobile("13800000002")).status);

        // the object store is gone: the recognition dialog closes with the message
        server.rawFallback((ex, path) -> false);
        pickPicture(form, grid);
        TestServer.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("，请重新选择"));
        // The last dialog opened must be closed by the failure; one left showing would fail this
        // check.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the city list, taps the city and then the district. */
    static void chooseCity(Activity form, String city, String district) {
        TestApp.tap(form, R.id.layout_location);
        // The city list is a popup window. Both taps search the same recycler view, so the
        // district must be on show there after the city tap.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_recycler_city_content);
        clickText(pop, city);
        clickText(pop, district);
    }

    /** Taps the add tile, 本地上传, and picks a new picture in the system gallery. */
    static void pickPicture(Activity host, RecyclerView grid) throws Exception {
        // The add tile is the grid's last child. It opens a dialog whose 本地上传 option starts a
        // picker activity.
        TestApp.tap(grid.getChildAt(grid.getChildCount() - 1));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地上传");
        Activity picker = TestApp.next();
        // A unique file name and a blue part that varies with nanoTime make each picture new; for
        // example, nanoTime % 255 = 7 gives rgb(30, 120, 7).
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, (int) (System.nanoTime() % 255)));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's gallery request is answered with the file's Uri. Then the picker's own
        // result goes back to the host, keyed by the picker's intent as if it had returned.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(host).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestApp.settle();
    }

    /**
     * The latest dialog must be a support AlertDialog, or the cast throws.
     */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
    }

    /**
     * Assumes the view with this id is a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the nearest clickable view around the text view showing exactly this text. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        TestApp.tap(view);
    }

    /**
     * Searches depth-first in child order and returns the first exact match, so a later view with
     * the same text is never found. Hidden views are searched too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
