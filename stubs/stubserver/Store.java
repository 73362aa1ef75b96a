// Stand-in for the app's own server (not the real server): its in-memory data, loaded from
// seed.json at start. What a call saves here is what later calls read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Typed lists for accounts, companies, workers, staff and messages; other seed keys are kept as
 * JSON and handed to their areas through seed() and list().
 */
public class Store {

    /** A company user's login account (CompanyDataEntity fields plus password and location). */
    public static class Account {
        public int id;
        public String type = "2";
        public String mobile;
        public String password;
        public String nick = "";
        public String person = "";
        public String contact = "";
        public String avatar = "";
        public String qrcode = "";
        public String status = "1";
        public int point;
        public int vendor;
        public long created;
        public String coordinate = "";
        /** 1 once the user agreed to the service protocol. */
        public int protocolType;
    }

    /** A company; serialised as-is for companyListBean and CompanyDataEntity.company. */
    public static class Company {
        public int id;
        public int userId;
        public String name = "";
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String position = "";
        public String coordinate = "";
        public String credentials = "";
        public String imgs = "";
        public String desc = "";
        public String workexp = "";
        public String regCode = "";
        /** -1 not applied, 0 under review, 1 certified, 2 refused. */
        public int status = -1;
        public String reason = "";
        public int award;
        public long created;
    }

    /** A worker (NearByEmployeeBean.workerlistBean fields plus the experience code). */
    public static class Worker {
        public int id;
        public String name;
        public String nick;
        public String username;
        public String mobile;
        public String avatar = "";
        public String sex;
        public String age;
        public String nation;
        public String nativeplace;
        public String worktype;
        public String workName;
        public String workexp;
        public String worktime;
        public String resume;
        public String supply;
        public String position;
        public String coordinate;
        public int isExperience;
        /** Work-type code as the app filters by ("736".."739"); not sent. */
        public String experience;
    }

    /** A company's current worker (ContractRecordEntity fields plus the owner account id). */
    public static class Staff {
        public String id;
        public String name;
        public String nick;
        public String avatar = "";
        public String sex;
        public String age;
        public String nation;
        public String nativePlace;
        public String idCard;
        public String idCardNo;
        public String mobile;
        public String worktype;
        public String workexp;
        public String worktime;
        public String resume;
        public String emergencyPerson;
        public String emergencyContact;
        /** "0" waiting for confirmation, "1" at work, "2" left. */
        public String status;
        public String created;
        public String updated;
        /** Account id of the employing company; not sent. */
        public int ownerId;
    }

    /** A message to one account (UserMessage fields). sendRead 1 = unread, 0 = read. */
    public static class Message {
        public int id;
        public int mId;
        public int sendUserId;
        public int sendReceiveId;
        public String activeCode;
        public String sendTitle;
        public String sendContent;
        public int sendType;
        public int sendMethods;
        public long sendTime;
        public int sendRead;
        public long readTime;
    }

    /** One change of an account's coin balance (CoinDetailsEntity fields plus the account id). */
    public static class PointLog {
        public int accountId;
        public String desc;
        public String point;
        public String created;
    }

    /** A text sent with api/feedback. */
    public static class Feedback {
        public int accountId;
        public String content;
        public long created;
    }

    /** Every feedback received, oldest first. */
    public final List<Feedback> feedback = new ArrayList<>();

    /** Every balance change, newest last; written only through changePoint. */
    public final List<PointLog> pointLogs = new ArrayList<>();

    /** A recharge order (api/fin/createOrder, wgb/recharges/createRecharges). status 1 = paid. */
    public static class Order {
        public String orderNumber;
        public int accountId;
        /** "wechat" or "alipay". */
        public String payType;
        /** The recharge package (api/fin/createOrder); empty for an amount (wgb/recharges). */
        public String itemId = "";
        public double money;
        public int status;
        public long created;
    }

    /** An invoice the company applied for (InvoiceList.list fields plus the account id). */
    public static class Invoice {
        public int accountId;
        public long created;
        public int invoiceMoney;
        public String invoiceNumber = "";
        /** 1 being issued, 2 issued. */
        public int invoiceStatus = 1;
        public long invoiceDate;
    }

    /** A company's invoice details (InvoiceEntity fields plus the account id). */
    public static class InvoiceData {
        public int id;
        public int accountId;
        public String companyName = "";
        public String companyNumber = "";
        public String companyBank = "";
        public String companyBankno = "";
        public String companyAddress = "";
        public String companyPhone = "";
        public String companyMail = "";
    }

    /** Recharge orders, invoices and invoice details of every account (CoinRoutes). */
    public final List<Order> orders = new ArrayList<>();
    public final List<Invoice> invoices = new ArrayList<>();
    public final List<InvoiceData> invoiceData = new ArrayList<>();

    final Gson gson = new Gson();
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    public final List<Account> accounts;
    public final List<Company> companies;
    public final List<Worker> workers;
    public final List<Staff> staff;
    public final List<Message> messages;
    /** token -> account id; a login replaces the account's previous token. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> the last SMS code issued for it. */
    final Map<String, String> codes = new HashMap<>();

    private Store(JsonObject seed) {
        this.seed = seed;
        accounts = list("accounts", Account.class);
        companies = list("companies", Company.class);
        workers = list("workers", Worker.class);
        staff = list("staff", Staff.class);
        messages = list("messages", Message.class);
    }

    /** Reads the classpath resource /stubserver/seed.json. */
    public static Store load() {
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed /stubserver/seed.json not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StubServer.UTF8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the top-level keys of another seed resource (an area's own data file). */
    public void addSeed(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed " + resource + " not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StubServer.UTF8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds (positive) or spends (negative) coins and logs the change; spending more than the
     * balance fails with the app's message and changes nothing.
     */
    public void changePoint(Account a, int amount, String desc) {
        if (a.point + amount < 0) {
            throw new StubServer.Fail("查看券不足，请充值");
        }
        a.point += amount;
        PointLog log = new PointLog();
        log.accountId = a.id;
        log.desc = desc;
        log.point = String.valueOf(amount);
        log.created = String.valueOf(System.currentTimeMillis());
        pointLogs.add(log);
    }

    /** The contact records (api/company/expLog), seeded by MineRoutes. */
    final List<MineRoutes.ContactLog> contactLogs = new ArrayList<>();

    /** A worker the company called ("1"): one record a worker, at the last call. */
    void contacted(Account a, Worker w) {
        contactLogs.removeIf(c -> c.ownerId == a.id && "1".equals(c.type) && c.workerId == w.id);
        MineRoutes.ContactLog c = new MineRoutes.ContactLog();
        c.ownerId = a.id;
        c.type = "1";
        c.workerId = w.id;
        c.created = System.currentTimeMillis();
        contactLogs.add(c);
    }

    /** A copy of one top-level seed key (JsonNull when absent). */
    public JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** A seed array parsed into a fresh mutable list (empty when absent). */
    public <T> List<T> list(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        JsonElement e = seed.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(gson.fromJson(item, type));
            }
        }
        return out;
    }

    /** Any object as JSON without the named internal fields. */
    public JsonObject view(Object o, String... drop) {
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        for (String d : drop) {
            j.remove(d);
        }
        return j;
    }

    public int nextId() {
        return nextId++;
    }

    public Account accountByMobile(String mobile) {
        for (Account a : accounts) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    public Account accountByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            return null;
        }
        for (Account a : accounts) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** The account's company; every account has one from registration on. */
    public Company companyOf(Account a) {
        for (Company c : companies) {
            if (c.userId == a.id) {
                return c;
            }
        }
        throw new StubServer.Fail("企业信息不存在");
    }

    /** A new random token for the account; its earlier tokens stop working. */
    public String issueToken(Account a) {
        dropTokens(a);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), a.id);
        return sb.toString();
    }

    public void dropTokens(Account a) {
        Iterator<Map.Entry<String, Integer>> it = tokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == a.id) {
                it.remove();
            }
        }
    }

    /** Issues a 4-digit SMS code for the phone, kept until it is used. */
    public String issueCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        return code;
    }

    /** The code last sent to the phone, as its owner would read it from the SMS; null when none. */
    public String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** Checks and consumes the phone's code; a Fail when it is missing or wrong. */
    public void useCode(String mobile, String code) {
        if (code == null || code.isEmpty()) {
            throw new StubServer.Fail("请输入验证码");
        }
        if (!code.equals(codes.get(mobile))) {
            throw new StubServer.Fail("验证码错误");
        }
        codes.remove(mobile);
    }

    /** A seed object or array as-is, for pass-through content (banners, areas, pages). */
    public JsonObject seedObject(String key) {
        JsonElement e = seed(key);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public JsonArray seedArray(String key) {
        JsonElement e = seed(key);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
