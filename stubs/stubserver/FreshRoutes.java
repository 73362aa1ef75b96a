// Stand-in for the app's own server (not the real server): the screens of the newer version (sub-accounts, phone coupons, résumés, contact records).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages count from 0 here, as these screens send them. Looking up a new worker's phone spends one
 * of the day's 3 free views, then a phone coupon.
 */
final class FreshRoutes {
    /** Free phone views per day. */
    static final int FREE_VIEWS = 3;
    /** Phone coupon packages and their price in the account's balance, as the recharge screen offers them. */
    static final int[][] PACKAGES = {{50, 95}, {100, 180}, {300, 510}, {500, 800}};

    /** A recommended worker, a résumé sent to a company or a contact record. */
    static class Record {
        String recordId;
        int accountId;
        int workerId;
        String jobType;
        String time;
        /** Résumés: "0" new, "1" looked up, "2" called. */
        String status = "0";
    }

    static class SubUser {
        String mainSubId;
        String mainUserId;
        String subUserId;
        String subType;
        String name;
    }

    /** An account's phone coupons and the free views left on freeDay. */
    static class Coupons {
        int accountId;
        int remain;
        int used;
        int free = FREE_VIEWS;
        String freeDay = "";
    }

    static class Recharge {
        int accountId;
        String phoneNum;
        String createTime;
        String phoneType;
    }

    private FreshRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        st.addSeed("/stubserver/seed-fresh.json");
        st.accounts.addAll(st.list("freshAccounts", Store.Account.class));
        st.companies.addAll(st.list("freshCompanies", Store.Company.class));
        List<SubUser> subs = st.list("subUsers", SubUser.class);
        List<Record> recommends = st.list("recommends", Record.class);
        List<Record> resumes = st.list("resumes", Record.class);
        List<Record> contacts = st.list("contacts", Record.class);
        List<Coupons> coupons = st.list("phoneCoupons", Coupons.class);
        List<Recharge> recharges = st.list("phoneRecharges", Recharge.class);

        s.route("api/company/queryCompanyNewIndex", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record rec : page(recommends, r, 5)) {
                list.add(person(st, rec, "recommendTime"));
            }
            List<String> banner = new ArrayList<>();
            st.seedArray("banners").forEach(b -> banner.add(b.getAsJsonObject().get("image").getAsString()));
            int unread = 0;
            for (Store.Message m : st.messages) {
                if (m.sendReceiveId == r.account.id && m.sendRead == 1) {
                    unread++;
                }
            }
            int fresh = 0;
            for (Record rec : resumes) {
                if (rec.accountId == r.account.id && "0".equals(rec.status)) {
                    fresh++;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("recordList", list);
            d.put("banner", banner);
            d.put("resumeNum", String.valueOf(fresh));
            d.put("messageNum", String.valueOf(unread));
            return d;
        });

        s.route("api/user/userLookUpResumePhone", r -> {
            Coupons c = coupons(coupons, r.account);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(r.account.id));
            d.put("freeNum", String.valueOf(c.free));
            d.put("remainPhoneNum", String.valueOf(c.remain));
            return d;
        });

        // Dialling a recommended worker from the home list
        s.route("api/company/addIndexCallPhoneRecord", r -> {
            Record rec = find(recommends, r.need("recordId", "记录不存在"), 0);
            contact(st, contacts, coupons, r.account, rec);
            return "已记录";
        });

        s.route("api/company/queryCompanyResumeList", r -> {
            boolean history = "2".equals(r.str("type"));
            List<Record> mine = new ArrayList<>();
            for (Record rec : resumes) {
                if (rec.accountId == r.account.id && (!history || !"0".equals(rec.status))) {
                    mine.add(rec);
                }
            }
            String companyId = String.valueOf(st.companyOf(r.account).id);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record rec : page(mine, r, 10)) {
                Map<String, Object> p = person(st, rec, "recommendTime");
                p.put("resumeType", rec.status);
                p.put("companyId", companyId);
                list.add(p);
            }
            return list;
        });

        // "1" looks the worker up (charged once, then kept in the history), "2" records the call
        s.route("api/company/updateCompanyResumeStatus", r -> {
            Record rec = find(resumes, r.need("recordId", "简历不存在"), r.account.id);
            String status = r.str("status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new StubServer.Fail("状态错误");
            }
            if ("0".equals(rec.status)) {
                contact(st, contacts, coupons, r.account, rec);
            }
            if (status.compareTo(rec.status) > 0) {
                rec.status = status;
            }
            return "操作成功";
        });

        s.route("api/company/deleteCompanyHistoryResume", r -> {
            resumes.remove(find(resumes, r.need("recordId", "简历不存在"), r.account.id));
            return "删除成功";
        });

        s.route("api/user/queryUserRecordHistory", r -> {
            List<Record> mine = new ArrayList<>();
            for (Record rec : contacts) {
                if (rec.accountId == r.account.id) {
                    mine.add(rec);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record rec : page(mine, r, 10)) {
                Map<String, Object> p = person(st, rec, "concatTime");
                p.put("concatResumeId", rec.recordId);
                list.add(p);
            }
            return list;
        });

        s.route("api/user/deleteUserConcatHistory", r -> {
            contacts.remove(find(contacts, r.need("concatResumeId", "记录不存在"), r.account.id));
            return "删除成功";
        });

        s.route("api/company/queryCompanyUserCenter", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("avatar", r.account.avatar);
            d.put("companyName", st.companyOf(r.account).name);
            d.put("remainPhoneNum", String.valueOf(coupons(coupons, r.account).remain));
            d.put("qrcode", r.account.qrcode);
            return d;
        });

        // The app re-parses data from its text form, so it goes out as a JSON string
        s.route("api/company/queryCompanyPhoneNum", r -> {
            Coupons c = coupons(coupons, r.account);
            List<Recharge> mine = new ArrayList<>();
            for (Recharge rc : recharges) {
                if (rc.accountId == r.account.id) {
                    mine.add(rc);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("remainPhoneNum", String.valueOf(c.remain));
            d.put("usedPhoneNum", String.valueOf(c.used));
            d.put("phoneRecharge", page(mine, r, 10));
            return s.gson().toJson(d);
        });

        // Buys a package from the account's balance; a short balance is the app's cue to top up
        s.route("api/company/addCompanyByPhoneNum", r -> {
            int amount = r.num("phoneNum", 0);
            int price = 0;
            for (int[] p : PACKAGES) {
                if (p[0] == amount) {
                    price = p[1];
                }
            }
            if (price == 0) {
                throw new StubServer.Fail("请选择充值金额");
            }
            String payType = r.str("payType");
            if (!"1".equals(payType) && !"2".equals(payType)) {
                throw new StubServer.Fail("请选择支付方式");
            }
            if (r.account.point < price) {
                throw new StubServer.Fail("余额不足，请充值");
            }
            st.changePoint(r.account, -price, "购买" + amount + "张电话券");
            coupons(coupons, r.account).remain += amount;
            recharges.add(0, recharge(r.account.id, amount, payType));
            return "充值成功";
        });

        s.route("api/user/querySubUserALlBelongMainUser", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (SubUser u : subs) {
                if (u.mainUserId.equals(String.valueOf(r.account.id))) {
                    list.add(subView(st, u));
                }
            }
            return page(list, r, 10);
        });

        s.route("api/user/addSubUserToMainUser", r -> {
            if (bindingOf(subs, r.account) != null) {
                throw new StubServer.Fail("子账号不能添加子账号");
            }
            String name = r.need("name", "请输入姓名");
            Store.Account sub = st.accountByMobile(AccountRoutes.phone(r.str("phone")));
            String subType = r.str("subType");
            if (!"1".equals(subType) && !"2".equals(subType)) {
                throw new StubServer.Fail("请选择账号类型");
            }
            if (sub == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            if (sub == r.account) {
                throw new StubServer.Fail("不能添加自己为子账号");
            }
            for (SubUser u : subs) {
                if (u.subUserId.equals(String.valueOf(sub.id)) || u.mainUserId.equals(String.valueOf(sub.id))) {
                    throw new StubServer.Fail("该手机号已绑定其他账号");
                }
            }
            SubUser u = new SubUser();
            u.mainSubId = String.valueOf(st.nextId());
            u.mainUserId = String.valueOf(r.account.id);
            u.subUserId = String.valueOf(sub.id);
            u.subType = subType;
            u.name = name;
            subs.add(u);
            sub.type = "3";
            return "添加成功";
        });

        // Deleted by the main account or left by the sub-account: the sub's coupons move to the main
        s.route("api/user/updateSubUserFromMainUser", r -> {
            SubUser u = null;
            for (SubUser x : subs) {
                if (x.mainSubId.equals(r.str("mainSubId")) && x.mainUserId.equals(r.str("mainUserId"))
                        && x.subUserId.equals(r.str("subUserId"))) {
                    u = x;
                }
            }
            if (u == null) {
                throw new StubServer.Fail("子账号不存在");
            }
            String me = String.valueOf(r.account.id);
            if (!me.equals(u.mainUserId) && !me.equals(u.subUserId)) {
                throw new StubServer.Fail("无权操作");
            }
            subs.remove(u);
            Store.Account sub = account(st, u.subUserId);
            Store.Account main = account(st, u.mainUserId);
            sub.type = "2";
            Coupons from = coupons(coupons, sub);
            if (from.remain > 0) {
                coupons(coupons, main).remain += from.remain;
                recharges.add(0, recharge(main.id, from.remain, "3"));
                from.remain = 0;
            }
            return "已解除绑定";
        });

        s.route("api/user/queryMainUserFromSubUser", r -> {
            SubUser u = bindingOf(subs, r.account);
            if (u == null) {
                throw new StubServer.Fail("当前账号不是子账号");
            }
            Store.Account main = account(st, u.mainUserId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("mainSubId", u.mainSubId);
            d.put("mainUserId", u.mainUserId);
            d.put("subUserId", u.subUserId);
            d.put("name", main.person);
            d.put("phone", main.mobile);
            return d;
        });
    }

    /**
     * Puts the worker first in the account's contact records; a worker not contacted before costs
     * a free view, else a coupon.
     */
    private static void contact(Store st, List<Record> contacts, List<Coupons> coupons, Store.Account a, Record of) {
        if (!contacts.removeIf(x -> x.accountId == a.id && x.workerId == of.workerId)) {
            Coupons c = coupons(coupons, a);
            if (c.free > 0) {
                c.free--;
            } else if (c.remain > 0) {
                c.remain--;
                c.used++;
            } else {
                throw new StubServer.Fail("电话券不足，请充值");
            }
        }
        Record rec = new Record();
        rec.recordId = String.valueOf(st.nextId());
        rec.accountId = a.id;
        rec.workerId = of.workerId;
        rec.jobType = of.jobType;
        rec.time = now();
        contacts.add(0, rec);
    }

    /** The account's coupons, with today's free views. */
    private static Coupons coupons(List<Coupons> all, Store.Account a) {
        Coupons c = null;
        for (Coupons x : all) {
            if (x.accountId == a.id) {
                c = x;
            }
        }
        if (c == null) {
            c = new Coupons();
            c.accountId = a.id;
            all.add(c);
        }
        String today = now().substring(0, 10);
        if (!today.equals(c.freeDay)) {
            c.freeDay = today;
            c.free = FREE_VIEWS;
        }
        return c;
    }

    private static Recharge recharge(int accountId, int amount, String type) {
        Recharge rc = new Recharge();
        rc.accountId = accountId;
        rc.phoneNum = String.valueOf(amount);
        rc.createTime = now();
        rc.phoneType = type;
        return rc;
    }

    /** The record with this id (of this account unless accountId is 0), or a Fail. */
    private static Record find(List<Record> list, String id, int accountId) {
        for (Record rec : list) {
            if (rec.recordId.equals(id) && (accountId == 0 || rec.accountId == accountId)) {
                return rec;
            }
        }
        throw new StubServer.Fail("记录不存在");
    }

    private static SubUser bindingOf(List<SubUser> subs, Store.Account a) {
        for (SubUser u : subs) {
            if (u.subUserId.equals(String.valueOf(a.id))) {
                return u;
            }
        }
        return null;
    }

    private static Store.Account account(Store st, String id) {
        for (Store.Account a : st.accounts) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw new StubServer.Fail("账号不存在");
    }

    private static Map<String, Object> subView(Store st, SubUser u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mainSubId", u.mainSubId);
        d.put("mainUserId", u.mainUserId);
        d.put("subUserId", u.subUserId);
        d.put("subType", u.subType);
        d.put("name", u.name);
        d.put("phone", account(st, u.subUserId).mobile);
        return d;
    }

    /** The worker of a record as the rows show it: masked phone for display, the real one to dial. */
    private static Map<String, Object> person(Store st, Record rec, String timeKey) {
        Store.Worker w = null;
        for (Store.Worker x : st.workers) {
            if (x.id == rec.workerId) {
                w = x;
            }
        }
        if (w == null) {
            throw new StubServer.Fail("工人不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("recordId", rec.recordId);
        d.put("name", w.name);
        d.put("sex", w.sex);
        d.put("age", w.age);
        d.put("jobType", rec.jobType);
        d.put("phone", w.mobile);
        d.put("replacePhone", w.mobile.substring(0, 3) + "****" + w.mobile.substring(7));
        d.put("weixinAvatar", w.avatar);
        d.put(timeKey, rec.time);
        return d;
    }

    /** Page r.page (from 0) of the list. */
    private static <T> List<T> page(List<T> all, StubServer.Req r, int size) {
        int from = Math.min(Math.max(r.num("page", 0), 0) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
