// Stand-in for the app's own server (not the real server): the company's staff, their confirmation and history.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * api/company/staff and reject, api/user/queryWorkerAudit, wgb/company/confirm,
 * wgb/worker/addInconformityWork and wgb/service/queryHistoryWorker, all over Store.staff (the
 * same list api/company/worker shows).
 */
final class StaffRoutes {
    /** Coins a company gets for each worker it confirms ("获得5服务豆"). */
    static final int CONFIRM_AWARD = 5;

    private StaffRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // BaseListEntity<ContractRecordEntity>: workers of the given status ("1" at work), by name
        s.route("api/company/staff", r -> {
            String name = r.str("name");
            List<JsonObject> list = new ArrayList<>();
            for (Store.Staff w : mine(st, r)) {
                if (w.status.equals(r.str("type")) && w.name.contains(name)) {
                    list.add(st.view(w, "ownerId"));
                }
            }
            return StubServer.page(list, r);
        });

        // 辞退: an employee at work leaves and moves to the history
        s.route("api/company/reject", r -> {
            Store.Staff w = find(st, r, r.need("workerId", "请选择员工"), "1");
            w.status = "2";
            w.updated = String.valueOf(System.currentTimeMillis());
            return "已辞退";
        });

        // EmployeeEntity: the ID data of a worker waiting for confirmation
        s.route("api/user/queryWorkerAudit", r -> {
            JsonObject j = st.view(find(st, r, r.need("workerId", "请选择工人"), "0"), "ownerId");
            j.addProperty("district", "");
            return j;
        });

        // 确认关联: the worker starts work; "1" tells the app the company got its award
        s.route("wgb/company/confirm", r -> {
            Store.Staff w = find(st, r, r.need("workerId", "请选择工人"), "0");
            st.changePoint(r.account, CONFIRM_AWARD, "关联工人" + w.name);
            w.status = "1";
            w.updated = String.valueOf(System.currentTimeMillis());
            return "1";
        });

        // 拒绝: the waiting worker is dropped
        s.route("wgb/worker/addInconformityWork", r -> {
            st.staff.remove(find(st, r, r.need("userId", "请选择工人"), "0"));
            return "已拒绝";
        });

        // HistoryWorker: workers who left, latest first, as SwaList rows
        s.route("wgb/service/queryHistoryWorker", r -> {
            List<Store.Staff> left = new ArrayList<>();
            for (Store.Staff w : mine(st, r)) {
                if ("2".equals(w.status)) {
                    left.add(w);
                }
            }
            left.sort((a, b) -> Long.compare(HomeRoutes.num(b.updated), HomeRoutes.num(a.updated)));
            List<JsonObject> list = new ArrayList<>();
            for (Store.Staff w : left) {
                JsonObject j = new JsonObject();
                j.addProperty("id", Integer.parseInt(w.id));
                j.addProperty("workerId", Integer.parseInt(w.id));
                j.addProperty("name", w.name);
                j.addProperty("avatar", w.avatar);
                j.addProperty("sex", HomeRoutes.num(w.sex));
                j.addProperty("age", HomeRoutes.num(w.age));
                j.addProperty("nation", w.nation);
                j.addProperty("nativePlace", w.nativePlace);
                j.addProperty("idCardNo", w.idCardNo);
                j.addProperty("workName", w.worktype);
                j.addProperty("created", HomeRoutes.num(w.created));
                j.addProperty("goWorkTime", HomeRoutes.num(w.created));
                j.addProperty("outWorkTime", HomeRoutes.num(w.updated));
                j.addProperty("updated", HomeRoutes.num(w.updated));
                list.add(j);
            }
            JsonObject d = new JsonObject();
            d.add("list", st.gson.toJsonTree(list));
            return d;
        });
    }

    /** The caller's workers, newest first. */
    private static List<Store.Staff> mine(Store st, StubServer.Req r) {
        List<Store.Staff> out = new ArrayList<>();
        for (Store.Staff w : st.staff) {
            if (w.ownerId == r.account.id) {
                out.add(w);
            }
        }
        out.sort((a, b) -> Long.compare(HomeRoutes.num(b.created), HomeRoutes.num(a.created)));
        return out;
    }

    /** The caller's worker with this id and status, or the refusal the app shows. */
    private static Store.Staff find(Store st, StubServer.Req r, String id, String status) {
        for (Store.Staff w : mine(st, r)) {
            if (w.id.equals(id)) {
                if (!w.status.equals(status)) {
                    throw new StubServer.Fail("0".equals(status) ? "该工人已处理" : "该员工不在职");
                }
                return w;
            }
        }
        throw new StubServer.Fail("工人不存在");
    }
}
