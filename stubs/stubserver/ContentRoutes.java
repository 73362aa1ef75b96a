// Stand-in for the app's own server (not the real server): fixed content from the seed
// (version, city list, rich-text pages and rules).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** api/lastVersion, api/area, api/richtext and the wgb rule pages (all public). */
public class ContentRoutes {

    public static void register(StubServer s) {
        Store st = s.store();

        // VersionEntity of the current release; the app updates only when code is higher
        s.route("api/lastVersion", r -> st.seedObject("version"));

        // {"letter":[{"city":..,"districts":"a,b,c"}]} as the city pickers parse it
        s.route("api/area", r -> st.seedObject("areas"));

        // WebDealEntity by title
        s.route("api/richtext", r -> {
            String title = r.need("title", "标题为空");
            for (JsonElement page : st.seedArray("richtext")) {
                JsonObject p = page.getAsJsonObject();
                if (p.has("title") && title.equals(p.get("title").getAsString())) {
                    return p;
                }
            }
            throw new StubServer.Fail("内容不存在");
        });

        // ServerRule pages, keyed in the seed's "rules" by the route's last segment
        String[] rules = {"wgb/service/queryWGBServerRule", "wgb/service/queryWGBSecretRule",
                "wgb/service/queryWGBServerLevel", "wgb/service/queryWGBWorkType",
                "wgb/comm/queryEmployeeInsuranceIntroduc"};
        for (String path : rules) {
            String key = path.substring(path.lastIndexOf('/') + 1);
            s.route(path, r -> {
                JsonObject all = st.seedObject("rules");
                if (!all.has(key)) {
                    throw new StubServer.Fail("内容不存在");
                }
                return all.get(key);
            });
        }
    }
}
