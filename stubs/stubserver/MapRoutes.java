// Stand-in for the app's own server (not the real server): the older map home (workers near a point, the trial-ticket flag).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** api/worker/list and api/company/awardShown. */
final class MapRoutes {
    private MapRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // NearByHomeTownEntity list: workers within distance (km) of the coordinate, nearest
        // first, of the asked sex and nation when given
        s.route("api/worker/list", r -> {
            double[] at = HomeRoutes.where(r.str("coordinate"), r.account, st);
            double km = -1;
            if (!r.str("distance").isEmpty()) {
                try {
                    km = Double.parseDouble(r.str("distance"));
                } catch (NumberFormatException e) {
                    throw new StubServer.Fail("距离格式错误");
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Store.Worker w : HomeRoutes.byDistance(st.workers, at)) {
                if ((km < 0 || HomeRoutes.Geo.km(at, HomeRoutes.Geo.parse(w.coordinate)) <= km)
                        && (r.str("sex").isEmpty() || r.str("sex").equals(w.sex))
                        && (r.str("nation").isEmpty() || r.str("nation").equals(bare(w.nation)))) {
                    JsonObject j = HomeRoutes.withDistance(st.view(w, "experience", "nativeplace"), w.coordinate, at);
                    j.addProperty("nativePlace", w.nativeplace);
                    j.addProperty("nation", bare(w.nation));
                    list.add(j);
                }
            }
            return list;
        });

        // The trial-ticket notice has been shown: a certified company's award no longer shows it
        s.route("api/company/awardShown", r -> {
            Store.Company c = st.companyOf(r.account);
            if (c.award >= 0) {
                c.award = -1;
            }
            return "已查看";
        });
    }

    /** The nation without its "族" (the map's worker card adds it: "汉" shows as 汉族). */
    private static String bare(String nation) {
        return nation != null && nation.endsWith("族") ? nation.substring(0, nation.length() - 1) : nation;
    }
}
