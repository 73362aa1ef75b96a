// Stand-in for the app's own server (not the real server): the mine tab's settings, feedback, company profile, contact records and recruitments.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * api/contactUs, api/feedback, api/company/saveCompany, api/company/saveMobile,
 * api/company/compare, api/company/expLog, api/company/myCompany and api/recruitment/*.
 */
final class MineRoutes {
    private MineRoutes() {
    }

    /** A recruitment post (RecruitmentDetailEntity fields); userId is the owner account. */
    static class Recruitment {
        String id;
        String userId;
        String name = "";
        /** Option id of the work type (api/options "worktype"). */
        String worktype = "";
        String number = "";
        String desc = "";
        String minSalary = "";
        String maxSalary = "";
        String salary = "";
        String extraWork = "";
        /** Option ids of the supplies, comma separated. */
        String supply = "";
        String others = "";
        int sex = 3;
        String minAge = "";
        String maxAge = "";
        String person = "";
        String contact = "";
        /** "1" recruiting, "2" ended. */
        String status = "1";
        long created;
    }

    /** A worker the company called ("1") or who contacted it ("2"). */
    static class ContactLog {
        int ownerId;
        String type;
        int workerId;
        long created;
    }

    /** A company in an account's "my companies", by its user id, with the texts its row shows. */
    static class MyCompany {
        int ownerId;
        int userId;
        String workexp = "";
        String supply = "";
    }

    static void register(StubServer s) {
        Store st = s.store();
        st.addSeed("/stubserver/seed-mine.json");
        List<Recruitment> recruitments = st.list("recruitments", Recruitment.class);
        List<ContactLog> contacts = st.contactLogs;
        contacts.addAll(st.list("contactLogs", ContactLog.class));
        List<MyCompany> myCompanies = st.list("myCompanies", MyCompany.class);

        s.route("api/contactUs", r -> st.seed("contactUs").getAsString());

        s.route("api/feedback", r -> {
            Store.Feedback f = new Store.Feedback();
            f.accountId = r.account.id;
            f.content = r.need("content", "请输入反馈内容");
            f.created = System.currentTimeMillis();
            st.feedback.add(f);
            return "反馈成功";
        });

        // Company_Act saves the avatar (an object-store path) with the company name as nick
        s.route("api/company/saveCompany", r -> {
            if (!r.str("nick").isEmpty()) r.account.nick = r.str("nick");
            if (!r.str("avatar").isEmpty()) r.account.avatar = r.str("avatar");
            return "保存成功";
        });

        // The new phone with the code sent to it (api/vcode act "1")
        s.route("api/company/saveMobile", r -> {
            String mobile = AccountRoutes.phone(r.str("mobile"));
            if (st.accountByMobile(mobile) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            st.useCode(mobile, r.str("vcode"));
            r.account.mobile = mobile;
            return "修改成功";
        });

        // "1" when the licence's registration code is the company's own (before a phone change)
        s.route("api/company/compare", r -> {
            String code = st.companyOf(r.account).regCode;
            return !code.isEmpty() && code.equals(r.str("regcode")) ? "1" : "0";
        });

        // BaseListEntity<ContractRecordEntity>: the account's contact records of one type, newest first
        s.route("api/company/expLog", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (ContactLog c : contacts) {
                if (c.ownerId == r.account.id && c.type.equals(r.str("type"))) {
                    rows.add(contactRow(st, c));
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
            return StubServer.page(rows, r);
        });

        // BaseListEntity<MyCompanyEntity>: the account's companies whose name has the searched text
        s.route("api/company/myCompany", r -> {
            double[] at = HomeRoutes.where("", r.account, st);
            List<JsonObject> rows = new ArrayList<>();
            for (MyCompany m : myCompanies) {
                Store.Company c = companyOfUser(st, m.userId);
                if (m.ownerId != r.account.id || c == null || !c.name.contains(r.str("name"))) continue;
                JsonObject j = st.view(m, "ownerId", "userId");
                j.addProperty("id", String.valueOf(m.userId));
                j.addProperty("name", c.name);
                j.addProperty("position", c.position);
                j.addProperty("coordinate", c.coordinate);
                j.addProperty("avatar", "");
                j.addProperty("distance", Math.round(HomeRoutes.Geo.km(at, HomeRoutes.Geo.parse(c.coordinate)) * 1000));
                rows.add(j);
            }
            return StubServer.page(rows, r);
        });

        // BaseListEntity<MultipleItem_Info_2>: the account's posts, newest first
        s.route("api/recruitment/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Recruitment x : recruitments) {
                if (x.userId.equals(String.valueOf(r.account.id))) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", x.id);
                    j.addProperty("name", x.name);
                    j.addProperty("worktype", optionTexts(st, "worktype", x.worktype));
                    j.addProperty("created", String.valueOf(x.created));
                    j.addProperty("status", x.status);
                    rows.add(j);
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
            return StubServer.page(rows, r);
        });

        s.route("api/recruitment/detail", r -> {
            Recruitment x = find(recruitments, r.str("id"));
            JsonObject j = st.view(x);
            j.addProperty("worktypeText", optionTexts(st, "worktype", x.worktype));
            j.addProperty("supplyText", optionTexts(st, "supply", x.supply));
            j.addProperty("companyName", companyOfUser(st, Integer.parseInt(x.userId)).name);
            return j;
        });

        // Ends a running post and restarts an ended one: the app sends both through here
        s.route("api/recruitment/end", r -> {
            Recruitment x = mine(find(recruitments, r.str("id")), r);
            x.status = "1".equals(x.status) ? "2" : "1";
            return "操作成功";
        });

        s.route("api/recruitment/delete", r -> {
            recruitments.remove(mine(find(recruitments, r.str("id")), r));
            return "删除成功";
        });

        // A new post (no id) or an edit of one; answers the post's id
        s.route("api/recruitment/save", r -> {
            Recruitment x;
            if (r.str("id").isEmpty()) {
                x = new Recruitment();
                x.id = String.valueOf(st.nextId());
                x.userId = String.valueOf(r.account.id);
                x.created = System.currentTimeMillis();
                recruitments.add(x);
            } else {
                x = mine(find(recruitments, r.str("id")), r);
            }
            x.name = r.str("name");
            x.worktype = r.str("worktype");
            x.number = r.str("number");
            x.desc = r.str("desc");
            x.minSalary = r.str("minSalary");
            x.maxSalary = r.str("maxSalary");
            x.salary = r.str("salary");
            x.extraWork = r.str("extraWork");
            x.supply = r.str("supply");
            x.others = r.str("others");
            x.sex = r.num("sex", 3);
            x.minAge = r.str("minAge");
            x.maxAge = r.str("maxAge");
            x.person = r.str("person");
            x.contact = r.str("contact");
            return x.id;
        });
    }

    private static Recruitment find(List<Recruitment> all, String id) {
        for (Recruitment x : all) {
            if (x.id.equals(id)) return x;
        }
        throw new StubServer.Fail("招聘信息不存在");
    }

    private static Recruitment mine(Recruitment x, StubServer.Req r) {
        if (!x.userId.equals(String.valueOf(r.account.id))) {
            throw new StubServer.Fail("招聘信息不存在");
        }
        return x;
    }

    private static Store.Company companyOfUser(Store st, int userId) {
        for (Store.Company c : st.companies) {
            if (c.userId == userId) return c;
        }
        return null;
    }

    /** The texts of comma-separated option ids of one kind, joined with commas. */
    private static String optionTexts(Store st, String kind, String ids) {
        StringBuilder out = new StringBuilder();
        JsonObject options = st.seedObject("recruitOptions");
        for (String id : ids.split(",")) {
            String text = id;
            if (options.has(kind)) {
                for (JsonElement o : options.getAsJsonArray(kind)) {
                    if (id.equals(o.getAsJsonObject().get("id").getAsString())) {
                        text = o.getAsJsonObject().get("text").getAsString();
                    }
                }
            }
            out.append(out.length() > 0 ? "," : "").append(text);
        }
        return out.toString();
    }

    /** A contact record as the app's ContractRecordEntity, from the worker it names. */
    private static JsonObject contactRow(Store st, ContactLog c) {
        for (Store.Worker w : st.workers) {
            if (w.id == c.workerId) {
                JsonObject j = st.view(w, "experience", "nativeplace", "nation", "coordinate", "position", "supply",
                        "username", "workName", "isExperience");
                j.addProperty("id", String.valueOf(w.id));
                // the app appends "族" itself
                j.addProperty("nation", w.nation.replaceAll("族$", ""));
                j.addProperty("nativePlace", w.nativeplace);
                j.addProperty("created", String.valueOf(c.created));
                return j;
            }
        }
        throw new StubServer.Fail("工人不存在");
    }
}
