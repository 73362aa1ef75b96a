// Stand-in for the app's own server (not the real server): a small in-memory HTTP server
// that answers the app's Retrofit calls for the start and the tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Core of the stub server: route registry, request parsing, token check and the
 * {"ret":0,"msg":"...","data":...} envelope. Area files register their routes in start().
 */
public class StubServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /** Routes answered without a token. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "api/vcode", "api/user/register", "api/user/login", "api/user/forget",
            "api/lastVersion", "api/area", "api/richtext", "api/options", "api/contactUs",
            "wgb/service/queryWGBServerRule", "wgb/service/queryWGBSecretRule",
            "wgb/service/queryWGBServerLevel", "wgb/service/queryWGBWorkType",
            "wgb/comm/queryEmployeeInsuranceIntroduc"));

    /** A route handler: returns the data object (never null) or throws a Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed call: becomes {"ret":ret,"msg":msg}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int ret;

        public Fail(String msg) {
            this(1, msg);
        }

        public Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** An uploaded multipart file. */
    public static class Upload {
        public String filename;
        public byte[] bytes;
    }

    /** One request: merged query/form parameters, uploaded files and the caller's account. */
    public static class Req {
        public String path;
        public Map<String, String> params = new HashMap<>();
        public Map<String, Upload> files = new LinkedHashMap<>();
        public Store.Account account;
        public String token;
        public Map<String, String> headers = new HashMap<>();
        public byte[] body;

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The parameter, or a Fail with msg when it is missing or empty. */
        public String need(String name, String msg) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new Fail(msg);
            }
            return v;
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Serves a request outside the envelope (the object store); false leaves it to the routes. */
    public interface RawHandler {
        boolean serve(HttpExchange ex, String path) throws IOException;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private volatile RawHandler raw;
    private volatile Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with every area's routes. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        s.reset();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind port " + port, e);
        }
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** Forgets everything the calls saved: the seed data again, no tokens, fresh routes. */
    public synchronized void reset() {
        Store fresh = Store.load();
        synchronized (routes) {
            routes.clear();
            store = fresh;
            registerAll(this);
        }
    }

    private static void registerAll(StubServer s) {
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        MessageRoutes.register(s);
        ContentRoutes.register(s);
        RecruitRoutes.register(s);
        MineRoutes.register(s);
        ObjectStoreRoutes.register(s);
        CertificationRoutes.register(s);
        CoinRoutes.register(s);
        ServiceRoutes.register(s);
        StaffRoutes.register(s);
        MapRoutes.register(s);
        FreshRoutes.register(s);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public Gson gson() {
        return gson;
    }

    /** Registers a handler for a path without the leading slash, e.g. "api/user/login". */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Offers every request whose path has no route to h first. */
    public void rawFallback(RawHandler h) {
        raw = h;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stub server running at " + s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        boolean known;
        synchronized (routes) {
            known = routes.containsKey(path);
        }
        if (!known && raw != null && raw.serve(ex, path)) {
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        int httpCode = 200;
        try {
            Req r = parse(ex, path);
            Handler h;
            synchronized (routes) {
                h = routes.get(path);
            }
            if (h == null) {
                httpCode = 404;
                throw new Fail(404, "接口不存在: " + path);
            }
            Object data;
            // One call at a time over the store, so handlers need no locking
            synchronized (store) {
                r.account = store.accountByToken(r.token);
                if (r.account == null && !PUBLIC.contains(path)) {
                    throw new Fail(-3, "请登录");
                }
                data = h.handle(r);
            }
            if (data == null) {
                throw new IllegalStateException("handler returned null data for " + path);
            }
            reply.put("ret", 0);
            reply.put("msg", "成功");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("ret", f.ret);
            reply.put("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("ret", 500);
            reply.put("msg", "服务器错误");
        }
        System.out.println("[stub] " + path + " -> " + reply.get("ret"));
        byte[] out = gson.toJson(reply).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpCode, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, UTF8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            int i = type.indexOf("boundary=");
            if (i >= 0) {
                String boundary = type.substring(i + 9).replace("\"", "");
                int semi = boundary.indexOf(';');
                parseMultipart(r.body, semi >= 0 ? boundary.substring(0, semi) : boundary, r);
            }
        }
        String token = r.headers.get("token");
        r.token = token != null && !token.isEmpty() ? token : r.params.get("token");
        return r;
    }

    static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body: text parts go to params, file parts to files. */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(LATIN1);
        byte[] blank = "\r\n\r\n".getBytes(LATIN1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, UTF8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerAttr(head, "name");
            String filename = headerAttr(head, "filename");
            if (name != null) {
                if (filename == null) {
                    r.params.put(name, new String(data, UTF8));
                } else {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.bytes = data;
                    r.files.put(name, u);
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String key = " " + attr + "=\"";
        int i = head.indexOf(key);
        if (i < 0) {
            key = ";" + attr + "=\"";
            i = head.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int end = head.indexOf('"', i + key.length());
        return end < 0 ? null : head.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One page of items as the app's BaseListEntity: {"list":[...],"page":{"total":N,...}}.
     * Pages count from 1; the app sends pageNum and pageSize.
     */
    public static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", new ArrayList<Object>(all.subList(from, to)));
        out.put("page", page);
        return out;
    }

    /** page() with the request's pageNum/pageSize (defaults 1 and 10). */
    public static Map<String, Object> page(List<?> all, Req r) {
        return page(all, r.num("pageNum", 1), r.num("pageSize", 10));
    }
}
