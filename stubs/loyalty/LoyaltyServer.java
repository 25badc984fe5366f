/*
 * Stand-in for the loyalty service's merchant API, which can't be had here: a small HTTP server
 * (the JDK's com.sun.net.httpserver) answering the twelve .../directory/api/merch/NAME.php
 * endpoints that the app calls. It keeps merchants, registered devices, customers, points
 * balances, visits, rewards and gift certificates in memory, seeded from stubs/seed.json, and
 * computes every answer from the request and that state. Image URLs that it hands out point at
 * the placeholder images in stubs/images, which it serves under /img/.
 * Start: java loyalty.LoyaltyServer [port] [stubs folder] (the README gives the Maven command).
 */
package loyalty;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoyaltyServer {
    private static final Pattern ENDPOINT = Pattern.compile(".*/directory/api/merch/(\\w+)\\.php");

    private final HttpServer http;
    private final Path dir;
    private final String base;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, JSONObject> merchants = new LinkedHashMap<>();
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final Map<String, JSONObject> customers = new LinkedHashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private final List<JSONObject> visits = new ArrayList<>();
    private final List<JSONObject> rewards = new ArrayList<>();
    private final List<JSONObject> cards = new ArrayList<>();
    private final Map<String, JSONObject> certificates = new LinkedHashMap<>();
    private final Map<String, JSONObject> pending = new HashMap<>();
    private int nextVisit = 1;

    public LoyaltyServer(int port, Path dir) throws IOException {
        this.dir = dir;
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8));
        for (JSONObject m : list(seed, "merchants")) merchants.put(m.getString("id"), m);
        for (JSONObject c : list(seed, "customers")) {
            customers.put(c.getString("user_id"), c);
            for (String merchant : merchants.keySet()) setBalance(merchant, c.getString("user_id"), c.getIntValue("points"));
        }
        rewards.addAll(list(seed, "rewards"));
        cards.addAll(list(seed, "cards"));
        for (JSONObject cert : list(seed, "certificates")) certificates.put(cert.getString("code"), cert);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address that the app's bcr.server setting names to reach this server. */
    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs");
        System.out.println("Loyalty server stand-in at " + new LoyaltyServer(port, dir).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json";
        int status = 200;
        Matcher m = ENDPOINT.matcher(path);
        Path image = dir.resolve("images").resolve(path.replaceFirst("^/img/", ""));
        if (path.startsWith("/img/") && Files.isRegularFile(image)) {
            out = Files.readAllBytes(image);
            type = "image/png";
        } else if (m.matches()) {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JSONObject answer;
            synchronized (this) {
                answer = answer(m.group(1), p);
            }
            out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        } else {
            out = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
            status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "merch_reg": return register(p);
            case "cust_checkin": return checkin(p);
            case "show_checkin": return showCheckin(p);
            case "customer_history": return history(p);
            case "user_info": return userInfo(p);
            case "give_points": return givePoints(p);
            case "merchant_rewards": return merchantRewards(p);
            case "redeem_points": return redeemPoints(p);
            case "create_certs": return createCert(p);
            case "finalize_cert": return finalizeCert(p);
            case "getcert": return getCert(p);
            case "redeem_cert": return redeemCert(p);
            default: return refuse("Unknown endpoint " + endpoint);
        }
    }

    private JSONObject register(Map<String, String> p) {
        JSONObject merchant = merchants.get(p.get("merchant_id"));
        if (merchant == null || !merchant.getString("key").equals(p.get("merchant_key")))
            return refuse("Wrong merchant id or key");
        JSONObject device = new JSONObject();
        device.put("merchant_id", merchant.getString("id"));
        device.put("nick", p.get("nick"));
        devices.put(p.get("unique_id"), device);
        JSONObject merchantList = new JSONObject();
        merchantList.put("code", merchant.getString("code"));
        return ok("Device " + p.get("nick") + " registered").fluentPut("merchantList", merchantList);
    }

    private JSONObject checkin(Map<String, String> p) {
        JSONObject customer = customers.get(p.get("user_id"));
        if (customer == null || !merchants.containsKey(p.get("merchant_id")))
            return refuse("Unknown customer");
        visit(p.get("merchant_id"), customer, "0.00", "Check-in", 0);
        return ok(name(customer) + " checked in");
    }

    private JSONObject showCheckin(Map<String, String> p) {
        String merchant = p.get("merch_id");
        JSONArray list = new JSONArray();
        for (int i = visits.size() - 1; i >= 0; i--) {
            JSONObject v = visits.get(i);
            if (!v.getString("merchant_id").equals(merchant)) continue;
            JSONObject customer = customers.get(v.getString("user_id"));
            list.add(new JSONObject()
                    .fluentPut("ckn_id", v.getString("ckn_id"))
                    .fluentPut("user_id", v.getString("user_id"))
                    .fluentPut("fname", customer.getString("fname"))
                    .fluentPut("lname", customer.getString("lname"))
                    .fluentPut("amount", v.getString("amount"))
                    .fluentPut("desc", v.getString("description"))
                    .fluentPut("points", String.valueOf(balance(merchant, v.getString("user_id"))))
                    .fluentPut("date", v.getString("date"))
                    .fluentPut("profile_pic", photo(customer)));
        }
        return ok(list.isEmpty() ? "No customers have checked in yet" : "").fluentPut("checkin", list);
    }

    private JSONObject history(Map<String, String> p) {
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = visits.size() - 1; i >= 0; i--) {
            JSONObject v = visits.get(i);
            if (!v.getString("merchant_id").equals(p.get("merchant_id")) || !v.getString("user_id").equals(p.get("user_id")))
                continue;
            total = total.add(new BigDecimal(v.getString("amount")));
            list.add(new JSONObject()
                    .fluentPut("amount", v.getString("amount"))
                    .fluentPut("description", v.getString("description"))
                    .fluentPut("points", v.getString("points"))
                    .fluentPut("date", v.getString("date")));
        }
        return ok(list.isEmpty() ? "No visits yet" : "").fluentPut("total", money(total)).fluentPut("checkinList", list);
    }

    private JSONObject userInfo(Map<String, String> p) {
        JSONObject customer = customers.get(p.get("user_id"));
        JSONObject merchant = merchants.get(p.get("merchant_id"));
        if (customer == null || merchant == null)
            return refuse("Unknown customer");
        String last = "";
        for (JSONObject v : visits)
            if (v.getString("merchant_id").equals(merchant.getString("id")) && v.getString("user_id").equals(customer.getString("user_id")))
                last = v.getString("date");
        JSONObject user = new JSONObject()
                .fluentPut("user_id", customer.getString("user_id"))
                .fluentPut("fname", customer.getString("fname"))
                .fluentPut("lname", customer.getString("lname"))
                .fluentPut("date", last)
                .fluentPut("descr", customer.getString("descr"))
                .fluentPut("profile_pic", photo(customer))
                .fluentPut("points", String.valueOf(balance(merchant.getString("id"), customer.getString("user_id"))));
        return ok("").fluentPut("code", merchant.getString("code")).fluentPut("userList", new JSONArray().fluentAdd(user));
    }

    private JSONObject givePoints(Map<String, String> p) {
        JSONObject customer = customers.get(p.get("user_id"));
        String merchant = p.get("merchant_id");
        if (customer == null || !merchants.containsKey(merchant))
            return refuse("Unknown customer");
        String points = p.getOrDefault("points", "");
        if (!points.matches("\\d{1,9}"))
            return refuse("Points must be a whole number");
        BigDecimal amount = amount(p.get("amount"));
        int balance = balance(merchant, customer.getString("user_id")) + Integer.parseInt(points);
        setBalance(merchant, customer.getString("user_id"), balance);
        visit(merchant, customer, money(amount == null ? BigDecimal.ZERO : amount), p.getOrDefault("descr", ""), Integer.parseInt(points));
        return ok(points + " points given to " + name(customer)).fluentPut("points", String.valueOf(balance));
    }

    private JSONObject merchantRewards(Map<String, String> p) {
        JSONObject customer = customers.get(p.get("user_id"));
        String merchant = p.get("merchant_id");
        if (customer == null || !merchants.containsKey(merchant))
            return refuse("Unknown customer");
        int balance = balance(merchant, customer.getString("user_id"));
        JSONArray list = new JSONArray();
        for (JSONObject r : rewards) {
            if (!r.getString("merchant_id").equals(merchant)) continue;
            list.add(new JSONObject()
                    .fluentPut("id", r.getString("id"))
                    .fluentPut("title", r.getString("title"))
                    .fluentPut("cap", r.getString("cap"))
                    .fluentPut("details", r.getString("details"))
                    .fluentPut("claim", balance >= r.getIntValue("cap") ? "1" : "0")
                    .fluentPut("code", r.getString("code")));
        }
        JSONObject user = new JSONObject()
                .fluentPut("user_id", customer.getString("user_id"))
                .fluentPut("points", String.valueOf(balance))
                .fluentPut("rewards", list);
        return ok("").fluentPut("userList", new JSONArray().fluentAdd(user));
    }

    private JSONObject redeemPoints(Map<String, String> p) {
        JSONObject customer = customers.get(p.get("user_id"));
        String merchant = p.get("merchant_id");
        JSONObject reward = null;
        for (JSONObject r : rewards)
            if (r.getString("id").equals(p.get("reward_id")) && r.getString("merchant_id").equals(merchant))
                reward = r;
        if (customer == null || reward == null)
            return refuse("Unknown customer or reward");
        int balance = balance(merchant, customer.getString("user_id"));
        int cap = reward.getIntValue("cap");
        if (balance < cap)
            return refuse("Not enough points for " + reward.getString("title"));
        setBalance(merchant, customer.getString("user_id"), balance - cap);
        visit(merchant, customer, "0.00", "Redeemed " + reward.getString("title"), -cap);
        return ok(reward.getString("title") + " redeemed for " + name(customer)).fluentPut("points", String.valueOf(balance - cap));
    }

    private JSONObject createCert(Map<String, String> p) {
        BigDecimal amount = amount(p.get("orgamt"));
        String merchant = p.get("merchant_id");
        if (amount == null || amount.signum() <= 0 || !merchants.containsKey(merchant))
            return refuse("The amount must be a positive number").fluentPut("cardList", new JSONArray());
        String code;
        do {
            code = "GC-" + (1000 + random.nextInt(9000));
        } while (certificates.containsKey(code));
        JSONObject cert = new JSONObject()
                .fluentPut("code", code)
                .fluentPut("pass", String.format("%04d", random.nextInt(10000)))
                .fluentPut("merchant_id", merchant)
                .fluentPut("user_id", "")
                .fluentPut("orig_amt", money(amount))
                .fluentPut("curr_amt", money(amount))
                .fluentPut("status", "0")
                .fluentPut("type", p.get("cat"))
                .fluentPut("email", p.get("email"))
                .fluentPut("message", p.get("desct"));
        certificates.put(code, cert);
        pending.put(p.get("mcode"), cert);
        JSONArray designs = new JSONArray();
        for (JSONObject c : cards)
            if (c.getString("cat").equals(p.get("cat")))
                designs.add(new JSONObject().fluentPut("card_id", c.getString("card_id")).fluentPut("image", base + "/img/" + c.getString("image")));
        return ok("Certificate " + code + " created: pick a card design").fluentPut("code", code).fluentPut("cardList", designs);
    }

    private JSONObject finalizeCert(Map<String, String> p) {
        JSONObject cert = pending.remove(p.get("code"));
        if (cert == null)
            return refuse("No certificate is waiting for a card design");
        cert.put("card_id", p.get("card_id"));
        cert.put("status", "1");
        return ok("Certificate " + cert.getString("code") + " sent to " + cert.getString("email"))
                .fluentPut("code", cert.getString("code"))
                .fluentPut("amount", cert.getString("orig_amt"))
                .fluentPut("email", cert.getString("email"));
    }

    private JSONObject getCert(Map<String, String> p) {
        JSONObject cert = certificates.get(p.get("code"));
        if (cert == null || !cert.getString("merchant_id").equals(p.get("merchant")))
            return refuse("Unknown certificate");
        JSONObject item = new JSONObject();
        for (String key : new String[]{"user_id", "pass", "orig_amt", "status", "curr_amt", "type"})
            item.put(key, cert.getString(key));
        return ok("").fluentPut("certList", new JSONArray().fluentAdd(item));
    }

    private JSONObject redeemCert(Map<String, String> p) {
        JSONObject cert = certificates.get(p.get("code"));
        if (cert == null || !cert.getString("merchant_id").equals(p.get("merchant_id")))
            return refuse("Unknown certificate");
        if (!"1".equals(cert.getString("status")))
            return refuse("This certificate is not active");
        if (!cert.getString("pass").equals(p.get("pass")))
            return refuse("Wrong certificate pass");
        BigDecimal amount = amount(p.get("amount"));
        BigDecimal balance = new BigDecimal(cert.getString("curr_amt"));
        if (amount == null || amount.signum() <= 0)
            return refuse("The amount must be a positive number");
        if (amount.compareTo(balance) > 0)
            return refuse("The amount is over the balance of $" + money(balance));
        String left = money(balance.subtract(amount));
        cert.put("curr_amt", left);
        return ok("Charged $" + money(amount) + ", $" + left + " left").fluentPut("curr_amt", left);
    }

    private void visit(String merchant, JSONObject customer, String amount, String description, int points) {
        visits.add(new JSONObject()
                .fluentPut("ckn_id", String.valueOf(nextVisit++))
                .fluentPut("merchant_id", merchant)
                .fluentPut("user_id", customer.getString("user_id"))
                .fluentPut("amount", amount)
                .fluentPut("description", description)
                .fluentPut("points", String.valueOf(points))
                .fluentPut("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    private int balance(String merchant, String user) {
        return balances.getOrDefault(merchant + "/" + user, 0);
    }

    private void setBalance(String merchant, String user, int points) {
        balances.put(merchant + "/" + user, points);
    }

    /** The customer's profile picture URL, or "" for a customer who has none. */
    private String photo(JSONObject customer) {
        return customer.containsKey("photo") ? base + "/img/" + customer.getString("photo") : "";
    }

    private static String name(JSONObject customer) {
        return customer.getString("fname") + " " + customer.getString("lname");
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONObject ok(String msg) {
        return new JSONObject().fluentPut("success", true).fluentPut("msg", msg);
    }

    private static JSONObject refuse(String msg) {
        return new JSONObject().fluentPut("success", false).fluentPut("msg", msg);
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        return seed.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
