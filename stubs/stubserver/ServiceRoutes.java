// Stand-in for the app's own server (not the real server): the worker-service screens (wgb/service, wgb/worker, wgb/comm, wgb/usermoney).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A company's service workers (工兵) and the services it buys for them. Lists count their
 * currentPage from 0, 10 rows a page, as the service screens page them.
 */
final class ServiceRoutes {
    private ServiceRoutes() {
    }

    /** serviceStatus: 0 no service, 1 under audit, 2 served, 3 audit failed. */
    static final int NONE = 0, AUDITING = 1, SERVED = 2, FAILED = 3;

    /** One worker of one company (WorkerHistory / SwaList fields plus the detail's). */
    static class Record {
        int id;
        int workerId;
        int companyId;
        String name;
        int sex;
        int age;
        String nation;
        String nativePlace;
        String idCardNo;
        String avatar = "";
        String idCard = "";
        String mobile;
        String emergencyPerson;
        String emergencyContact;
        String worktime;
        String workexp;
        String resume;
        String workName = "";
        String professionalId = "";
        String reason = "";
        int serviceLevel;
        int serviceStatus;
        /** 1 with the company, 2 left. */
        int workStatus = 1;
        long created;
        long updated;
        long oneOrderTime;
        long cancelOrderTime;
        long goWorkerTime;
        long outWorkTime;
        /** A level change waiting for midnight (0: none); not sent. */
        transient int nextLevel;
        transient long nextLevelFrom;
    }

    /** A company's frequently used work type (NoServiceWorker.UseList). */
    static class Used {
        String id;
        String usedId;
        String usedCode;
        String usedCompanyId;
        String workName;
        long usedCreateTime;
        long usedUpdateTime;
    }

    static void register(StubServer s) {
        Store st = s.store();
        st.addSeed("/stubserver/seed-service.json");
        // System messages that open the service screens (codes 105 and 106)
        st.messages.addAll(st.list("serviceMessages", Store.Message.class));
        List<Record> records = st.list("serviceWorkers", Record.class);
        List<Used> used = st.list("usedCodes", Used.class);
        JsonArray levels = st.seedArray("serviceLevels");
        JsonArray codes = st.seedArray("professionalCodes");

        s.route("wgb/service/queryAuditingWorker", r -> page(view(st, mine(records, r, AUDITING, r.str("userName"))), r));

        s.route("wgb/service/queryAuditFailWorker", r -> page(view(st, mine(records, r, FAILED, r.str("userName"))), r));

        // HasServiceWorker: served workers of one level, optionally one type, by name
        s.route("wgb/service/queryServiceWorker", r -> {
            int level = r.num("serviceLevel", 1);
            String type = r.str("professionalId");
            List<Record> rows = new ArrayList<>();
            for (Record w : mine(records, r, SERVED, r.str("name"))) {
                if (w.serviceLevel == level && (type.isEmpty() || type.equals(w.professionalId))) {
                    rows.add(w);
                }
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : codes) {
                JsonObject t = new JsonObject();
                t.addProperty("typeCode", e.getAsJsonObject().get("professionalId").getAsString());
                t.addProperty("typeName", e.getAsJsonObject().get("professionalName").getAsString());
                types.add(t);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("levelList", levels);
            d.put("swaList", page(view(st, rows), r));
            d.put("typeList", types);
            return d;
        });

        // NoServiceWorker: workers without a service, with the levels, types and the balance
        s.route("wgb/service/queryNoServiceWorker", r -> {
            List<Used> mineUsed = new ArrayList<>();
            for (Used u : used) {
                if (u.usedCompanyId.equals(String.valueOf(r.account.id))) {
                    mineUsed.add(u);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("levelList", levels);
            d.put("pcList", codes);
            d.put("swaList", page(view(st, mine(records, r, NONE, r.str("userName"))), r));
            d.put("useList", mineUsed);
            d.put("userMoney", String.valueOf(r.account.point));
            return d;
        });

        // bsList: [{"workerId":..,"serverLevel":1..3,"careeCode":usedCode}]; the workers go to audit
        s.route("wgb/service/addCompanyBuyForWorker", r -> {
            JsonArray list = JsonParser.parseString(r.need("bsList", "请选择工人")).getAsJsonArray();
            for (JsonElement e : list) { // all or nothing
                Record w = find(records, r, e.getAsJsonObject().get("workerId").getAsInt());
                if (w.serviceStatus != NONE) {
                    throw new StubServer.Fail(w.name + "已购买服务");
                }
                code(codes, e.getAsJsonObject().get("careeCode").getAsString());
            }
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                Record w = find(records, r, o.get("workerId").getAsInt());
                JsonObject code = code(codes, o.get("careeCode").getAsString());
                w.serviceLevel = o.get("serverLevel").getAsInt();
                w.professionalId = code.get("professionalId").getAsString();
                w.workName = code.get("professionalName").getAsString();
                w.serviceStatus = AUDITING;
                w.oneOrderTime = System.currentTimeMillis();
                w.cancelOrderTime = 0;
                w.updated = w.oneOrderTime;
            }
            return "购买成功";
        });

        s.route("wgb/service/deleteWorkerService", r -> {
            Record w = find(records, r, r.num("workerId", -1));
            if (w.serviceStatus != SERVED) {
                throw new StubServer.Fail("该员工没有服务");
            }
            w.serviceStatus = NONE;
            w.cancelOrderTime = System.currentTimeMillis();
            return "取消成功";
        });

        // The new level takes effect at the next midnight, as the app tells the user
        s.route("wgb/service/updateWorkerServiceLevel", r -> {
            Record w = find(records, r, r.num("workerId", -1));
            int level = r.num("newServiceLevel", 0);
            if (level < 1 || level > 3) {
                throw new StubServer.Fail("请选择服务等级");
            }
            if (w.serviceStatus != SERVED) {
                throw new StubServer.Fail("该员工没有服务");
            }
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_MONTH, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            w.nextLevel = level;
            w.nextLevelFrom = midnight.getTimeInMillis();
            return "修改成功";
        });

        // fuList: [{"usedId":pcList id,"usedCode":..,"usedCompanyId":..}]; known codes are kept once
        s.route("wgb/service/addCompanyUsedCode", r -> {
            String company = String.valueOf(r.account.id);
            for (JsonElement e : JsonParser.parseString(r.need("fuList", "请选择工种")).getAsJsonArray()) {
                String usedCode = e.getAsJsonObject().get("usedCode").getAsString();
                boolean known = false;
                for (Used u : used) {
                    known |= u.usedCompanyId.equals(company) && u.usedCode.equals(usedCode);
                }
                if (!known) {
                    Used u = new Used();
                    u.id = u.usedId = String.valueOf(st.nextId());
                    u.usedCode = usedCode;
                    u.usedCompanyId = company;
                    u.workName = code(codes, usedCode).get("professionalName").getAsString();
                    u.usedCreateTime = u.usedUpdateTime = System.currentTimeMillis();
                    used.add(u);
                }
            }
            return "保存成功";
        });

        s.route("wgb/service/deleteCompanyFrequentCode", r -> {
            String id = r.need("useId", "请选择工种");
            for (Used u : used) {
                if (u.usedId.equals(id) && u.usedCompanyId.equals(String.valueOf(r.account.id))) {
                    used.remove(u);
                    return "删除成功";
                }
            }
            throw new StubServer.Fail("工种不存在");
        });

        // ContractRecordEntity of one of the company's workers; its id is the workerId. The staff
        // who left (StaffRoutes' history) are answered from Store.staff.
        s.route("wgb/service/workerDetail", r -> {
            for (Store.Staff f : st.staff) {
                if (f.ownerId == r.account.id && f.id.equals(r.str("workerId"))) {
                    return st.view(f, "ownerId");
                }
            }
            Record w = find(records, r, r.num("workerId", -1));
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(w.workerId));
            d.addProperty("name", w.name);
            d.addProperty("sex", String.valueOf(w.sex));
            d.addProperty("age", String.valueOf(w.age));
            d.addProperty("avatar", w.avatar);
            d.addProperty("nation", w.nation);
            d.addProperty("nativePlace", w.nativePlace);
            d.addProperty("idCard", w.idCard);
            d.addProperty("idCardNo", w.idCardNo);
            d.addProperty("mobile", w.mobile);
            d.addProperty("emergencyPerson", w.emergencyPerson);
            d.addProperty("emergencyContact", w.emergencyContact);
            d.addProperty("worktype", w.workName);
            d.addProperty("worktime", w.worktime);
            d.addProperty("workexp", w.workexp);
            d.addProperty("resume", w.resume);
            d.addProperty("status", String.valueOf(w.workStatus));
            return d;
        });

        // 辞退: the worker leaves the company and any service ends
        s.route("wgb/company/reject", r -> {
            Record w = find(records, r, r.num("workerId", -1));
            if (w.workStatus == 2) {
                throw new StubServer.Fail("该员工已离职");
            }
            long now = System.currentTimeMillis();
            if (w.serviceStatus == SERVED) {
                w.cancelOrderTime = now;
            }
            w.serviceStatus = NONE;
            w.workStatus = 2;
            w.outWorkTime = now;
            return "辞退成功";
        });

        // type 1: workers with the company who have or had a service; type 2: those who left
        s.route("wgb/service/queryWorkerHistory", r -> {
            boolean left = "2".equals(r.str("type"));
            List<Record> rows = new ArrayList<>();
            for (Record w : records) {
                if (w.companyId == r.account.id && (left ? w.workStatus == 2 : w.workStatus == 1 && (w.serviceStatus == SERVED || w.cancelOrderTime > 0))) {
                    rows.add(w);
                }
            }
            return page(view(st, rows), r);
        });

        // A message sender's profile (NearByEmployeeBean.workerlistBean)
        s.route("wgb/service/queryMsgWorkerDetail", r -> {
            int id = r.num("workerId", -1);
            for (Store.Worker w : st.workers) {
                if (w.id == id) {
                    return st.view(w, "experience");
                }
            }
            throw new StubServer.Fail("工人不存在");
        });
    }

    /** The caller's workers in one state, with a name holding the keyword (empty: all). */
    private static List<Record> mine(List<Record> records, StubServer.Req r, int state, String name) {
        List<Record> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Record w : records) {
            if (w.nextLevel > 0 && now >= w.nextLevelFrom) {
                w.serviceLevel = w.nextLevel;
                w.nextLevel = 0;
            }
            if (w.companyId == r.account.id && w.workStatus == 1 && w.serviceStatus == state && w.name.contains(name)) {
                out.add(w);
            }
        }
        return out;
    }

    private static Record find(List<Record> records, StubServer.Req r, int workerId) {
        for (Record w : records) {
            if (w.companyId == r.account.id && w.workerId == workerId) {
                return w;
            }
        }
        throw new StubServer.Fail("工人不存在");
    }

    private static JsonObject code(JsonArray codes, String professionalCode) {
        for (JsonElement e : codes) {
            if (e.getAsJsonObject().get("professionalCode").getAsString().equals(professionalCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail("工种不存在");
    }

    /** The rows as the beans read them: idCardNo/idCardno, outWorkTime/outworkTime, goWorkerTime/goWorkTime. */
    private static List<JsonObject> view(Store st, List<Record> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (Record w : rows) {
            JsonObject j = st.view(w);
            j.addProperty("idCardno", w.idCardNo);
            j.addProperty("outworkTime", w.outWorkTime);
            j.addProperty("goWorkTime", w.goWorkerTime);
            out.add(j);
        }
        return out;
    }

    /** Page currentPage (from 0) of 10 rows. */
    private static <T> List<T> page(List<T> all, StubServer.Req r) {
        int from = Math.min(Math.max(r.num("currentPage", 0), 0) * 10, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + 10, all.size())));
    }
}
