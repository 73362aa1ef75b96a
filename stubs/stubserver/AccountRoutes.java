// Stand-in for the app's own server (not the real server): accounts, SMS codes, login tokens,
// company info and certification state.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** api/vcode, api/user/*, api/company/companyStatus and the protocol agreement. */
public class AccountRoutes {
    /** The page the app shares for a company: its RetrofitClient.backupBaseUrl + "api/share/ceshi?userId=". */
    static final String SHARE_PAGE = "https://m.app.example/api/share/ceshi?userId=";

    public static void register(StubServer s) {
        Store st = s.store();

        // SMS code: there is no SMS gateway, so the code is printed for the tester
        s.route("api/vcode", r -> {
            String mobile = phone(r.str("mobile"));
            boolean known = st.accountByMobile(mobile) != null;
            if ("1".equals(r.str("act")) && known) {
                throw new StubServer.Fail("该手机号已注册");
            }
            if ("2".equals(r.str("act")) && !known) {
                throw new StubServer.Fail("该手机号未注册");
            }
            String code = st.issueCode(mobile);
            System.out.println("[stub] 短信验证码 " + mobile + ": " + code);
            return "验证码已发送";
        });

        s.route("api/user/register", r -> {
            String mobile = phone(r.str("mobile"));
            if (st.accountByMobile(mobile) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            String password = r.need("password", "请输入密码");
            st.useCode(mobile, r.str("vcode"));
            Store.Account a = new Store.Account();
            a.id = st.nextId();
            a.type = r.str("type").isEmpty() ? "2" : r.str("type");
            a.mobile = mobile;
            a.password = password;
            a.nick = "用户" + mobile.substring(7);
            a.created = System.currentTimeMillis();
            st.accounts.add(a);
            Store.Company c = new Store.Company();
            c.id = st.nextId();
            c.userId = a.id;
            c.created = a.created;
            st.companies.add(c);
            // First system message: go and certify the company
            Store.Message m = new Store.Message();
            m.id = m.mId = st.nextId();
            m.sendReceiveId = a.id;
            m.activeCode = "104";
            m.sendType = 1;
            m.sendTitle = "欢迎注册";
            m.sendContent = "完成企业认证后即可联系工人";
            m.sendTime = a.created;
            m.sendRead = 1;
            st.messages.add(m);
            return st.issueToken(a);
        });

        s.route("api/user/login", r -> {
            String mobile = r.need("account", "请输入账号");
            Store.Account a = st.accountByMobile(mobile);
            if (a == null || !a.password.equals(r.str("password"))) {
                throw new StubServer.Fail("账号或密码错误");
            }
            return st.issueToken(a);
        });

        // Password reset with an SMS code; the other sessions end, the one that asked (if any) stays
        s.route("api/user/forget", r -> {
            String mobile = r.str("mobile").isEmpty() ? r.str("username") : r.str("mobile");
            Store.Account a = st.accountByMobile(phone(mobile));
            if (a == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            String password = r.need("password", "请输入新密码");
            st.useCode(a.mobile, r.str("vcode"));
            a.password = password;
            st.dropTokens(a);
            if (r.account == a) st.tokens.put(r.token, a.id);
            return "密码修改成功";
        });

        // CompanyDataEntity: the account with its company; point is the coin balance
        s.route("api/user/userinfo", r -> {
            Store.Account a = r.account;
            // 我的二维码: a QR code of the page the app shares for the company (SharePop), made once
            if (a.qrcode.isEmpty()) {
                a.qrcode = ObjectStoreRoutes.storeQrCode("qrcode/" + a.id + ".png", SHARE_PAGE + a.id);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(a.id));
            d.put("username", a.mobile);
            d.put("mobile", a.mobile);
            d.put("nick", a.nick);
            d.put("person", a.person);
            d.put("contact", a.contact);
            d.put("avatar", a.avatar);
            d.put("qrcode", a.qrcode);
            d.put("type", a.type);
            d.put("status", a.status);
            d.put("created", String.valueOf(a.created));
            d.put("point", a.point);
            d.put("vendor", a.vendor);
            d.put("company", st.companyOf(a));
            return d;
        });

        s.route("api/company/companyStatus", r -> {
            Store.Company c = st.companyOf(r.account);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", c.status);
            d.put("reason", c.reason);
            return d;
        });

        s.route("wgb/comm/queryUserProtocolIsAgree", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("protocolType", r.account.protocolType);
            return d;
        });

        s.route("wgb/comm/addUserAgreeProtocol", r -> {
            r.account.protocolType = "0".equals(r.str("state")) ? 0 : 1;
            return "已同意协议";
        });
    }

    /** The phone number, or a Fail when it is not an 11-digit mobile number. */
    static String phone(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            throw new StubServer.Fail("请输入手机号");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Fail("请输入正确的手机号");
        }
        return mobile;
    }
}
