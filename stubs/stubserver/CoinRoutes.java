// Stand-in for the app's own server (not the real server): coins, recharge orders and invoices.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recharge orders are made here and stay unpaid: a payment is confirmed to the real server by
 * the payment provider, which is not rebuilt, and the app itself confirms nothing. Only the seed's
 * orders are paid; they are what a company can get invoices for.
 */
final class CoinRoutes {
    private CoinRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        st.addSeed("/stubserver/seed-coin.json");
        st.pointLogs.addAll(st.list("pointLogs", Store.PointLog.class));
        st.orders.addAll(st.list("orders", Store.Order.class));
        st.invoices.addAll(st.list("invoices", Store.Invoice.class));
        st.invoiceData.addAll(st.list("invoiceData", Store.InvoiceData.class));

        s.route("api/fin/rechargeItems", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.seedArray("rechargeItems")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(r.str("type"))) {
                    out.add(e.getAsJsonObject());
                }
            }
            return out;
        });

        // type "1" is WeChat Pay, anything else Alipay (as the app reads the answer)
        s.route("api/fin/createOrder", r -> {
            JsonObject item = null;
            for (JsonElement e : st.seedArray("rechargeItems")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                throw new StubServer.Fail("充值套餐不存在");
            }
            Store.Order o = newOrder(st, r.account, "1".equals(r.str("type")), item.get("money").getAsDouble());
            o.itemId = r.str("id");
            return payAnswer(o);
        });

        // channel 2 is WeChat Pay, 1 Alipay; money comes as a float ("100.0")
        s.route("wgb/recharges/createRecharges", r -> {
            double money;
            try {
                money = Double.parseDouble(r.str("money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0) {
                throw new StubServer.Fail("充值金额有误");
            }
            return payAnswer(newOrder(st, r.account, r.num("channel", 0) == 2, money));
        });

        // the account's balance changes, newest first
        s.route("api/user/pointLog", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (Store.PointLog l : st.pointLogs) {
                if (l.accountId == r.account.id) {
                    mine.add(0, st.view(l, "accountId"));
                }
            }
            return StubServer.page(mine, r);
        });

        s.route("wgb/companyInvoice/queryCompanyInvoiceData", r -> {
            Store.InvoiceData data = invoiceData(st, r.account);
            JsonObject d = st.view(data == null ? new Store.InvoiceData() : data, "accountId");
            d.addProperty("companyId", String.valueOf(r.account.id));
            d.addProperty("companyAuditName", st.companyOf(r.account).name);
            d.addProperty("userEnableRecharges", invoiceable(st, r.account));
            return d;
        });

        // companyInvoice is the form as JSON; the details are kept for the next application
        s.route("wgb/invoice/companyApplyInvoice", r -> {
            int enable = invoiceable(st, r.account);
            int money = r.num("invoiceMoney", 0);
            if (money <= 0 || money > enable) {
                throw new StubServer.Fail("对不起，您的可开票金额为" + enable);
            }
            JsonObject form = JsonParser.parseString(r.need("companyInvoice", "请填写发票信息")).getAsJsonObject();
            Store.InvoiceData data = invoiceData(st, r.account);
            if (data == null) {
                data = new Store.InvoiceData();
                data.id = st.nextId();
                data.accountId = r.account.id;
                st.invoiceData.add(data);
            }
            data.companyName = text(form, "companyName");
            data.companyNumber = text(form, "companyNumber");
            data.companyBank = text(form, "companyBank");
            data.companyBankno = text(form, "companyBankno");
            data.companyAddress = text(form, "companyAddress");
            data.companyPhone = text(form, "companyPhone");
            data.companyMail = text(form, "companyMail");
            Store.Invoice inv = new Store.Invoice();
            inv.accountId = r.account.id;
            inv.created = System.currentTimeMillis();
            inv.invoiceMoney = money;
            st.invoices.add(inv);
            return "开票申请已提交";
        });

        // the app pages by "page", 10 a page, newest first
        s.route("wgb/invoice/queryInvoiceList", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (Store.Invoice inv : st.invoices) {
                if (inv.accountId == r.account.id) {
                    mine.add(0, st.view(inv, "accountId"));
                }
            }
            return StubServer.page(mine, r.num("page", 1), 10);
        });
    }

    private static Store.Order newOrder(Store st, Store.Account a, boolean weChat, double money) {
        Store.Order o = new Store.Order();
        o.created = System.currentTimeMillis();
        o.orderNumber = "CZ" + o.created + st.nextId();
        o.accountId = a.id;
        o.payType = weChat ? "wechat" : "alipay";
        o.money = money;
        st.orders.add(o);
        return o;
    }

    /** What the app hands to the pay SDK: WeChat's order fields, or Alipay's order string. */
    private static Object payAnswer(Store.Order o) {
        // Both answers carry the fixed signature "stub", and the WeChat answer also has a fixed
        // app id and partner id, so the payment SDKs, which check a merchant's real signature,
        // will not complete these orders as they would for a real server.
        if ("alipay".equals(o.payType)) {
            return "out_trade_no=" + o.orderNumber + "&total_amount=" + String.format("%.2f", o.money)
                    + "&subject=服务豆充值&sign=stub";
        }
        Map<String, String> d = new LinkedHashMap<>();
        d.put("appid", "wx-stub");
        d.put("partnerid", "stub");
        d.put("prepayid", o.orderNumber);
        d.put("packageX", "Sign=WXPay");
        d.put("noncestr", Long.toHexString(o.created));
        d.put("timestamp", String.valueOf(o.created / 1000));
        d.put("sign", "stub");
        return d;
    }

    private static Store.InvoiceData invoiceData(Store st, Store.Account a) {
        for (Store.InvoiceData d : st.invoiceData) {
            if (d.accountId == a.id) {
                return d;
            }
        }
        return null;
    }

    /** Paid recharges less what was invoiced already, in yuan. */
    private static int invoiceable(Store st, Store.Account a) {
        double paid = 0;
        for (Store.Order o : st.orders) {
            if (o.accountId == a.id && o.status == 1) {
                paid += o.money;
            }
        }
        int invoiced = 0;
        for (Store.Invoice inv : st.invoices) {
            if (inv.accountId == a.id) {
                invoiced += inv.invoiceMoney;
            }
        }
        return (int) paid - invoiced;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
