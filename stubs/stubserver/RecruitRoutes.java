// Stand-in for the app's own server (not the real server): the home tab's company search, options,
// company details, nearby workers and calling a worker.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** api/options, api/company/newSearch, api/company/detail, api/worker/queryWorkerList, api/company/call. */
final class RecruitRoutes {
    /** Coins one call to a worker costs. */
    static final int CALL_COST = 10;

    /** A searchable company (NearByCompanyEntity / CompanyDetailsEntity fields plus the filters). */
    static class Listing {
        int id;
        /** Set for a certified company's additions in the seed; absent for an unclaimed company. */
        Integer userId;
        String name = "";
        String province = "";
        String city = "";
        String position = "";
        String coordinate = "";
        String avatar = "";
        String imgs = "";
        String desc = "";
        String person = "";
        String contact = "";
        String supply = "";
        /** Option ids of the kinds of work it hires ("worktype"), comma separated. */
        String worktype = "";
        /** Option id of its company type ("workexp"). */
        String workexp = "";
        int vendor;
        /** "1" a registered company, whose id is its user id; "0" an unclaimed one. */
        String isClaim = "0";
        List<JsonObject> recruitment = new ArrayList<>();
    }

    private RecruitRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        st.addSeed("/stubserver/seed-recruit.json");
        st.workers.addAll(st.list("recruitWorkers", Store.Worker.class));

        // List<SelectOptionsEntity> of one option kind ("worktype", "workexp", "supply", ...)
        s.route("api/options", r -> {
            JsonObject all = st.seedObject("recruitOptions");
            return all.has(r.str("type")) ? all.get(r.str("type")) : new JsonArray();
        });

        // BaseListEntity<NearByCompanyEntity>: companies of the asked vendor kind, nearest first
        s.route("api/company/newSearch", r -> {
            String city = r.str("city");
            String workType = r.str("worktype");
            String workExp = r.str("workexp");
            double[] at = HomeRoutes.where(r.str("coordinate"), r.account, st);
            List<Listing> found = new ArrayList<>();
            for (Listing l : listings(st)) {
                if (l.isClaim.equals("1") && l.id == r.account.id
                        || !r.str("vendor").isEmpty() && !r.str("vendor").equals(String.valueOf(l.vendor))
                        || !city.isEmpty() && !city.equals(l.city) && !city.equals(l.province)
                        || !l.name.contains(r.str("keyword"))
                        || !workType.isEmpty() && !Arrays.asList(l.worktype.split(",")).contains(workType)
                        || !workExp.isEmpty() && !workExp.equals(l.workexp)) {
                    continue;
                }
                found.add(l);
            }
            found.sort((a, b) -> Double.compare(HomeRoutes.Geo.km(at, HomeRoutes.Geo.parse(a.coordinate)),
                    HomeRoutes.Geo.km(at, HomeRoutes.Geo.parse(b.coordinate))));
            List<JsonObject> rows = new ArrayList<>();
            for (Listing l : found) {
                rows.add(row(st, l, at, "id", "name", "avatar", "supply", "coordinate", "workexp", "position", "isClaim"));
            }
            return StubServer.page(rows, r);
        });

        // CompanyDetailsEntity: an unclaimed company by its id, else a registered one by its user id
        s.route("api/company/detail", r -> {
            String id = r.need("id", "企业不存在");
            boolean claimed = !"0".equals(r.str("isClaim"));
            Listing l = null;
            for (Listing x : listings(st)) {
                if (x.isClaim.equals(claimed ? "1" : "0") && String.valueOf(x.id).equals(id)) {
                    l = x;
                }
            }
            if (l == null) {
                throw new StubServer.Fail("企业不存在");
            }
            double[] at = HomeRoutes.where("", r.account, st);
            JsonObject d = row(st, l, at, "id", "name", "avatar", "workexp", "coordinate", "position", "person",
                    "contact", "desc", "imgs", "recruitment");
            d.addProperty("follow", 0);
            // Other registered companies of the same city but the caller's (the app opens them by user id)
            JsonArray others = new JsonArray();
            for (Listing x : listings(st)) {
                if (x.id != l.id && x.isClaim.equals("1") && x.city.equals(l.city) && x.id != r.account.id) {
                    others.add(row(st, x, at, "id", "name", "position", "coordinate", "workexp", "avatar", "supply"));
                }
            }
            d.add("company", others);
            return d;
        });

        // List<workerlistBean>: all workers nearest first, ten a page, pages counted from 0
        s.route("api/worker/queryWorkerList", r -> {
            double[] at = HomeRoutes.where(r.str("coordinate"), r.account, st);
            List<JsonObject> all = new ArrayList<>();
            for (Store.Worker w : HomeRoutes.byDistance(st.workers, at)) {
                all.add(HomeRoutes.withDistance(st.view(w, "experience"), w.coordinate, at));
            }
            int from = Math.min(Math.max(r.num("currentPage", 0), 0) * 10, all.size());
            return new ArrayList<>(all.subList(from, Math.min(from + 10, all.size())));
        });

        // Calling a nearby worker or one of the company's own workers spends coins, logged by name;
        // a nearby worker becomes a contact record (已联系)
        s.route("api/company/call", r -> {
            String id = r.need("workerId", "请选择工人");
            String name = null;
            Store.Worker worker = null;
            for (Store.Worker w : st.workers) {
                if (String.valueOf(w.id).equals(id)) {
                    name = w.name;
                    worker = w;
                }
            }
            for (Store.Staff sf : st.staff) {
                if (id.equals(sf.id)) name = sf.name;
            }
            if (name == null) {
                throw new StubServer.Fail("工人不存在");
            }
            st.changePoint(r.account, -CALL_COST, "联系工人" + name);
            if (worker != null) st.contacted(r.account, worker);
            return "已扣除" + CALL_COST + "服务豆";
        });
    }

    /**
     * The certified companies with an account or a seed listing (isClaim "1", id = user id, the
     * live company data first), then the unclaimed companies of the seed.
     */
    static List<Listing> listings(Store st) {
        List<Listing> seed = st.list("recruitListings", Listing.class);
        List<Listing> out = new ArrayList<>();
        for (Store.Company c : st.companies) {
            Listing extra = null;
            for (Listing x : seed) {
                if (x.userId != null && x.userId == c.userId) extra = x;
            }
            Store.Account a = null;
            for (Store.Account x : st.accounts) {
                if (x.id == c.userId) a = x;
            }
            if (c.status != 1 || extra == null && a == null) {
                continue;
            }
            Listing l = extra != null ? extra : new Listing();
            l.id = c.userId;
            l.isClaim = "1";
            l.name = c.name;
            l.province = c.province;
            l.city = c.city;
            l.position = c.position;
            l.coordinate = c.coordinate;
            l.imgs = c.imgs;
            l.desc = c.desc;
            if (!c.workexp.isEmpty()) l.workexp = c.workexp;
            if (a != null) {
                l.vendor = a.vendor;
                l.avatar = a.avatar;
                l.person = a.person;
                l.contact = a.contact;
            }
            out.add(l);
        }
        for (Listing x : seed) {
            if (x.userId == null) out.add(x);
        }
        return out;
    }

    /** The named fields of a listing as JSON, with its vendor and its distance (km) from at when known. */
    private static JsonObject row(Store st, Listing l, double[] at, String... fields) {
        JsonObject all = st.gson.toJsonTree(l).getAsJsonObject();
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, all.get(f));
        }
        out.addProperty("vendor", String.valueOf(l.vendor));
        double[] p = HomeRoutes.Geo.parse(l.coordinate);
        if (at != null && p != null) {
            out.addProperty("distance", Math.round(HomeRoutes.Geo.km(at, p) * 100) / 100.0);
        }
        return out;
    }
}
