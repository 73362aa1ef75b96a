// Stand-in for the app's own server (not the real server): company certification, introduction and cooperating companies.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * api/company/applyCompany, companyStatusAdvance and saveDesc, api/uploadBusiness, api/upload and
 * wgb/company/queryUserAllCompanyConnect.
 */
final class CertificationRoutes {
    private CertificationRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        st.addSeed("/stubserver/seed-certification.json");
        ObjectStoreRoutes.Bucket bucket = ObjectStoreRoutes.current;

        // The certification form: the company goes under review (status 0)
        s.route("api/company/applyCompany", r -> {
            String credentials = r.need("credentials", "请上传营业执照");
            Store.Company c = st.companyOf(r.account);
            c.name = r.need("name", "请填写公司名称");
            r.account.person = r.need("person", "请填写联系人");
            r.account.vendor = r.num("vendor", 1);
            c.credentials = credentials;
            c.regCode = r.str("regcode");
            c.city = r.str("city");
            c.district = r.str("district");
            c.street = r.str("street");
            c.position = c.province + c.city + c.district + c.street;
            c.coordinate = r.str("coordinate");
            c.status = 0;
            c.reason = "";
            return "企业认证资料已提交";
        });

        // An urge makes the stand-in's reviewer decide at once: an application with a
        // recognised licence is certified
        s.route("api/company/companyStatusAdvance", r -> {
            Store.Company c = st.companyOf(r.account);
            if (c.status == 0) {
                c.status = c.regCode.isEmpty() ? 2 : 1;
                c.reason = c.regCode.isEmpty() ? "营业执照未能识别，请重新上传" : "";
            }
            return "已催促审核";
        });

        // CompanyPicEntity: the licence in the object store at "path" (or posted as the part
        // "file"), its registration code read
        s.route("api/uploadBusiness", r -> {
            StubServer.Upload file = r.files.get("file");
            String path = file != null ? "" : r.need("path", "请上传营业执照");
            byte[] picture;
            synchronized (bucket) {
                picture = file != null ? file.bytes : bucket.objects.get(path.replaceFirst("^/+", ""));
            }
            if (picture == null) {
                throw new StubServer.Fail(-1, "未找到营业执照图片");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("regcode", regCode(picture));
            d.put("path", path);
            return d;
        });

        // A picture posted as the multipart part "file", kept in the object store, which serves
        // it back at ossUrl + the returned path
        s.route("api/upload", r -> {
            StubServer.Upload file = r.files.get("file");
            if (file == null) {
                throw new StubServer.Fail("请选择图片");
            }
            String name = file.filename == null ? "" : file.filename;
            String key = "upload/" + UUID.randomUUID().toString().replace("-", "")
                    + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')));
            synchronized (bucket) {
                bucket.objects.put(key, file.bytes);
            }
            return "/" + key;
        });

        // Only the fields the app sends change: workexp (company type), desc and imgs
        s.route("api/company/saveDesc", r -> {
            Store.Company c = st.companyOf(r.account);
            if (r.params.containsKey("workexp")) {
                c.workexp = r.str("workexp");
            }
            if (r.params.containsKey("desc")) {
                c.desc = r.str("desc");
            }
            if (r.params.containsKey("imgs")) {
                c.imgs = r.str("imgs");
            }
            return "保存成功";
        });

        // CooperateCompanyEntity: the account's cooperating company
        s.route("wgb/company/queryUserAllCompanyConnect", r -> {
            for (JsonElement e : st.seedArray("companyConnects")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsInt() == r.account.id) {
                    o.remove("userId");
                    return o;
                }
            }
            throw new StubServer.Fail("暂无合作企业");
        });
    }

    /** An 18-character unified social credit code derived from the licence picture's bytes (a SHA-1 digest). */
    static String regCode(byte[] picture) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-1").digest(picture);
        StringBuilder sb = new StringBuilder("913301");
        for (int i = 0; sb.length() < 18; i++) {
            sb.append((h[i] & 0xff) % 10);
        }
        return sb.toString();
    }
}
