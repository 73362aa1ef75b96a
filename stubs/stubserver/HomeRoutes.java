// Stand-in for the app's own server (not the real server): the home tab's data (banners,
// nearby workers and companies, the company's current workers, the posted location).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** api/index/*, api/company/worker and api/worker/location. */
public class HomeRoutes {

    public static void register(StubServer s) {
        Store st = s.store();

        // CompanyMainEntity: banners, notices and posts from the seed
        s.route("api/index/queryCompanyBannerAndMsg", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("messageList", st.seedArray("notices"));
            d.put("postList", st.seedArray("posts"));
            d.put("bannerList", st.seedArray("banners"));
            return d;
        });

        // NearByEmployeeBean: workers of the asked types and certified companies, nearest first
        s.route("api/index/queryNearWorker", r -> {
            Set<String> types = new HashSet<>();
            for (String t : r.str("experience").split(",")) {
                if (!t.trim().isEmpty()) {
                    types.add(t.trim());
                }
            }
            double[] at = where(r.str("coordinate"), r.account, st);
            List<JsonObject> workers = new ArrayList<>();
            for (Store.Worker w : byDistance(st.workers, at)) {
                if (types.isEmpty() || types.contains(w.experience)) {
                    workers.add(withDistance(st.view(w, "experience"), w.coordinate, at));
                }
            }
            List<Store.Company> certified = new ArrayList<>();
            for (Store.Company c : st.companies) {
                if (c.status == 1 && c.userId != r.account.id) {
                    certified.add(c);
                }
            }
            List<JsonObject> companies = new ArrayList<>();
            for (Store.Company c : byDistance(certified, at)) {
                companies.add(st.view(c, "reason"));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("companyList", companies);
            d.put("workerList", workers);
            return d;
        });

        // BaseListEntity<ContractRecordEntity>: the company's current workers, newest first
        s.route("api/company/worker", r -> {
            List<Store.Staff> mine = new ArrayList<>();
            for (Store.Staff w : st.staff) {
                if (w.ownerId == r.account.id) {
                    mine.add(w);
                }
            }
            mine.sort((a, b) -> Long.compare(num(b.created), num(a.created)));
            List<JsonObject> list = new ArrayList<>();
            for (Store.Staff w : mine) {
                list.add(st.view(w, "ownerId"));
            }
            return StubServer.page(list, r);
        });

        s.route("api/worker/location", r -> {
            String coordinate = r.need("coordinate", "定位信息为空");
            if (Geo.parse(coordinate) == null) {
                throw new StubServer.Fail("定位信息格式错误");
            }
            r.account.coordinate = coordinate;
            return "位置已更新";
        });
    }

    /** The posted "lng,lat", else the account's last location, else its company's. */
    static double[] where(String coordinate, Store.Account a, Store st) {
        double[] at = Geo.parse(coordinate);
        if (at == null && a != null) {
            at = Geo.parse(a.coordinate);
            if (at == null) {
                at = Geo.parse(st.companyOf(a).coordinate);
            }
        }
        return at;
    }

    /** Items with a "coordinate" field sorted by distance from at (unchanged when at is null). */
    static <T> List<T> byDistance(List<T> items, double[] at) {
        List<T> out = new ArrayList<>(items);
        if (at != null) {
            out.sort(Comparator.comparingDouble(o -> Geo.km(at, Geo.parse(coord(o)))));
        }
        return out;
    }

    private static String coord(Object o) {
        if (o instanceof Store.Worker) {
            return ((Store.Worker) o).coordinate;
        }
        return o instanceof Store.Company ? ((Store.Company) o).coordinate : null;
    }

    /** Fills distance ("1.2km" / "850m") and distance_space (km) when both points are known. */
    static JsonObject withDistance(JsonObject j, String coordinate, double[] at) {
        double[] p = Geo.parse(coordinate);
        if (at != null && p != null) {
            double km = Geo.km(at, p);
            j.addProperty("distance_space", Math.round(km * 100) / 100.0);
            j.addProperty("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km));
        }
        return j;
    }

    static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Coordinates as the app sends them: "lng,lat". */
    static class Geo {

        static double[] parse(String s) {
            if (s == null) {
                return null;
            }
            List<String> parts = Arrays.asList(s.split(","));
            if (parts.size() != 2) {
                return null;
            }
            try {
                return new double[]{Double.parseDouble(parts.get(0).trim()), Double.parseDouble(parts.get(1).trim())};
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** Great-circle distance in km; unknown points sort last. */
        static double km(double[] a, double[] b) {
            if (a == null || b == null) {
                return Double.MAX_VALUE;
            }
            double lat1 = Math.toRadians(a[1]);
            double lat2 = Math.toRadians(b[1]);
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(b[0] - a[0]);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
        }
    }
}
