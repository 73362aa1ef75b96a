package com.drametro.czcb;

import com.drametro.czcb.framework.http.DefaultErrorException;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private StubServer server;
    private HttpServiceApi api;

    @Before
    public void setUp() {
        server = TestServer.start();
        api = HttpServiceApi.getInstance();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String phone = "13911110001";
        TestServer.await(api.getCode(phone, "1"));
        String code = server.store().smsCode(phone);
        String registered = TestServer.await(api.regster("2", phone, "", "abc123", code));
        assertFalse(registered.isEmpty());

        String token = TestServer.await(api.login("2", phone, "abc123"));
        LocationHelper.getInstence(RuntimeEnvironment.getApplication()).setToken(token);
        CompanyDataEntity info = TestServer.await(api.companyInfo());
        assertEquals(phone, info.mobile);
    }

    @Test
    public void wrongCodeAndWrongPasswordReachTheCallerAsTheServersMessage() {
        String phone = "13911110002";
        TestServer.await(api.getCode(phone, "1"));
        String wrongCode = "0000".equals(server.store().smsCode(phone)) ? "1111" : "0000";
        assertEquals("验证码错误", errorOf(api.regster("2", phone, "", "abc123", wrongCode)));
        assertEquals("账号或密码错误", errorOf(api.login("2", "13800000001", "wrong-password")));
    }

    private static String errorOf(io.reactivex.Observable<?> call) {
        try {
            TestServer.await(call);
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof DefaultErrorException);
            return e.getCause().getMessage();
        }
        throw new AssertionError("the call succeeded");
    }
}
