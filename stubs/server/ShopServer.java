/*
 * Stand-in for the shop server the app calls (https://app.shop.example, https://api.example for addresses
 * and bank cards, and http://app.shop.example for pages and images). That server cannot be had, so this small
 * replacement answers every call the app makes, the product description page
 * its WebView loads, and the image and download URLs its data points to. It is not the real shop: its
 * state lives in memory, loaded at start from stubs/server/data.json, and every write changes it.
 * There is no SMS gateway: /sendValid prints the code to the log ("SMS <phone> <code>").
 * Payment is a billing service: the pay calls hand back a WeChat PayReq or an Alipay order string for the
 * order's pay type, and nothing here marks an order paid.
 *
 * Run from the repo root:
 *   java -cp fastjson-1.2.83.jar stubs/server/ShopServer.java <bindIp> <keystore.jks> <storepass>
 * It listens on http://<bindIp>:80 and https://<bindIp>:443 and prints READY once both listen.
 */

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ShopServer {
    static final String HOST = "http://app.shop.example";
    static final String IMG = HOST + "/img/";
    static final int ROWS = 10;
    static final String[] STATUS_NAMES = {"", "已取消", "待付款", "待发货", "待收货", "待评价", "已完成", "已关闭"};

    static JSONObject db;
    static int nextId = 1000;
    static final SecureRandom random = new SecureRandom();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, List<Integer>> deskeys = new HashMap<>();
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    static final Map<Integer, String> regions = new HashMap<>();
    static final Map<String, Function<Req, JSONObject>> routes = new HashMap<>();
    static KeyPair alipayKey;

    /** One request: its parameters (query, form or multipart text parts) and uploaded files. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String[]> files = new HashMap<>();
        final Map<String, byte[]> fileData = new HashMap<>();

        String s(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            String v = s(k).trim();
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }
    }

    /** A refusal that goes back as status false with the given desc. */
    static class Fail extends RuntimeException {
        Fail(String desc) {
            super(desc);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        db = JSON.parseObject(Files.readString(Path.of("stubs/server/data.json")), Feature.OrderedField);
        loadRegions(Path.of("src/main/assets/address.json"));
        // The key pair is made anew on every start, and only its private half is used. The Alipay
        // order strings are therefore signed with a key Alipay's service does not hold, unlike a
        // merchant server, which signs with the private key whose public key is registered with
        // Alipay.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        alipayKey = gen.generateKeyPair();
        routes();

        HttpServer http = HttpServer.create(new InetSocketAddress(args[0], 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(args[0], 443), 0);
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(args[1])) {
            ks.load(in, args[2].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", ShopServer::handle);
        https.createContext("/", ShopServer::handle);
        http.start();
        https.start();
        System.out.println("READY");
    }

    /** The app's region tree (assets/address.json), so an address can be shown as text. */
    static void loadRegions(Path file) throws Exception {
        if (!Files.exists(file)) {
            return;
        }
        for (Object p : JSON.parseArray(Files.readString(file))) {
            JSONObject pro = (JSONObject) p;
            regions.put(pro.getIntValue("id"), pro.getString("addressname"));
            for (Object c : pro.getJSONArray("modelList")) {
                JSONObject city = (JSONObject) c;
                regions.put(100000000 + city.getIntValue("id"), city.getString("addressname"));
                for (Object a : city.getJSONArray("modelList")) {
                    JSONObject area = (JSONObject) a;
                    regions.put(200000000 + area.getIntValue("id"), area.getString("addressname"));
                }
            }
        }
    }

    // ------------------------------------------------------------------ http plumbing

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            System.out.println(ex.getRequestMethod() + " " + (ex instanceof HttpsExchange ? "https://" : "http://")
                    + ex.getRequestHeaders().getFirst("Host") + path + " " + (query == null ? "" : query));
            Req r = new Req();
            parseForm(query, r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(path.substring(8)));
            } else if (path.equals("/download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "placeholder apk from the shop server stand-in\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/views/share/goods_detail.html")) {
                String html;
                synchronized (db) {
                    html = goodsPage(r.i("pid"));
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8",
                        (html == null ? "<html><body>商品不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path)) {
                JSONObject reply;
                synchronized (db) {
                    try {
                        reply = routes.get(path).apply(r);
                    } catch (Fail f) {
                        reply = new JSONObject(true);
                        reply.put("status", false);
                        reply.put("desc", f.getMessage());
                    }
                }
                send(ex, 200, "application/json;charset=utf-8",
                        JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void parseForm(String form, Req r) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body: text parts become params, file parts go to files/fileData. */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                r.files.put(name, new String[]{filename});
                r.fileData.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String attr(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** A small solid-colour PNG, colour taken from the name; try-on overlays are a ring on transparency. */
    static byte[] image(String name) throws Exception {
        byte[] cached = images.get(name);
        if (cached != null) {
            return cached;
        }
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.5f, 0.85f));
        if (name.startsWith("try")) {
            g.setStroke(new BasicStroke(12));
            g.drawOval(18, 18, 84, 84);
        } else {
            g.fillRect(0, 0, 120, 120);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    static String goodsPage(int pid) {
        JSONObject p = find("products", pid);
        if (p == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + p.getString("pname") + "</title></head><body>");
        sb.append("<h3>").append(p.getString("pname")).append("</h3><p>").append(p.getString("prodetail")).append("</p>");
        for (Object img : p.getJSONArray("imgs")) {
            sb.append("<img style=\"width:100%\" src=\"").append(IMG).append(img).append(".png\">");
        }
        return sb.append("</body></html>").toString();
    }

    // ------------------------------------------------------------------ store helpers

    static JSONArray table(String name) {
        return db.getJSONArray(name);
    }

    static List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(name)) {
            if (test.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    static JSONObject find(String name, int id) {
        List<JSONObject> found = where(name, o -> o.getIntValue("id") == id);
        return found.isEmpty() ? null : found.get(0);
    }

    static JSONObject need(JSONObject o, String desc) {
        if (o == null) {
            throw new Fail(desc);
        }
        return o;
    }

    static JSONObject user(Req r) {
        return need(find("users", r.i("cid")), "请先登录");
    }

    static JSONObject userByPhone(String phone) {
        List<JSONObject> found = where("users", u -> u.getString("phone").equals(phone));
        return found.isEmpty() ? null : found.get(0);
    }

    static int newId() {
        return nextId++;
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(page - 1, 0) * ROWS;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + ROWS, list.size()));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONObject ok(Object data) {
        return obj("status", true, "desc", "", "data", data);
    }

    static JSONObject okDesc(String desc, Object data) {
        return obj("status", true, "desc", desc, "data", data);
    }

    static Set<Integer> ids(String csv) {
        Set<Integer> set = new HashSet<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                set.add(Integer.parseInt(s.trim()));
            }
        }
        return set;
    }

    static String headurl(JSONObject user) {
        String head = user.getString("head");
        return head.startsWith("http") ? head : IMG + head + ".png";
    }

    static String purl(JSONObject product) {
        return IMG + product.getJSONArray("imgs").getString(0) + ".png";
    }

    /** The product's lowest-priced SKU: its price and oldprice stand for the product. */
    static JSONObject cheapest(JSONObject product) {
        return product.getJSONArray("skus").toJavaList(JSONObject.class).stream()
                .min(Comparator.comparingDouble(s -> s.getDoubleValue("price"))).get();
    }

    static double price(JSONObject product) {
        return cheapest(product).getDoubleValue("price");
    }

    /** [product, sku] for a SKU id, or null. */
    static JSONObject[] sku(int skuid) {
        for (Object p : table("products")) {
            for (Object s : ((JSONObject) p).getJSONArray("skus")) {
                if (((JSONObject) s).getIntValue("id") == skuid) {
                    return new JSONObject[]{(JSONObject) p, (JSONObject) s};
                }
            }
        }
        return null;
    }

    /** The SKU whose option ids are exactly the given comma list. */
    static JSONObject skuByOptions(JSONObject product, String csv) {
        Set<Integer> chosen = ids(csv);
        for (Object s : product.getJSONArray("skus")) {
            if (new HashSet<>(((JSONObject) s).getJSONArray("opts").toJavaList(Integer.class)).equals(chosen)) {
                return (JSONObject) s;
            }
        }
        return null;
    }

    /** Option names of a SKU in the product's row order, e.g. "18K白金,14号". */
    static String specName(JSONObject product, JSONObject sku) {
        List<Integer> opts = sku.getJSONArray("opts").toJavaList(Integer.class);
        List<String> names = new ArrayList<>();
        for (Object row : product.getJSONArray("spec")) {
            for (Object d : ((JSONObject) row).getJSONArray("detail")) {
                if (opts.contains(((JSONObject) d).getIntValue("id"))) {
                    names.add(((JSONObject) d).getString("name"));
                }
            }
        }
        return String.join(",", names);
    }

    static List<JSONObject> reviewsOf(Predicate<JSONObject> test) {
        List<JSONObject> list = where("reviews", test);
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createtime")).reversed());
        return list;
    }

    static JSONObject productItem(JSONObject p) {
        return obj("id", p.getIntValue("id"), "productname", p.getString("pname"), "purl", purl(p), "price", price(p),
                "saleqty", p.getIntValue("saleqty"), "customization", p.getBooleanValue("customization"));
    }

    static JSONObject addressItem(JSONObject a) {
        return obj("id", a.getIntValue("id"), "name", a.getString("name"), "phone", a.getString("phone"),
                "address", a.getString("address"), "isdefault", a.getIntValue("isdefault"));
    }

    static List<JSONObject> addressesOf(int cid) {
        return where("addresses", a -> a.getIntValue("cid") == cid);
    }

    static JSONObject defaultAddress(int cid) {
        List<JSONObject> list = addressesOf(cid);
        for (JSONObject a : list) {
            if (a.getIntValue("isdefault") == 0) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    static String region(int key) {
        String name = regions.get(key);
        return name == null ? "" : name + " ";
    }

    static JSONObject cartItem(JSONObject line) {
        JSONObject[] ps = sku(line.getIntValue("skuid"));
        return obj("id", line.getIntValue("id"), "pname", ps[0].getString("pname"), "specname", specName(ps[0], ps[1]),
                "purl", purl(ps[0]), "price", ps[1].getDoubleValue("price"), "qty", line.getIntValue("qty"),
                "lettering", line.getString("lettering"));
    }

    // ------------------------------------------------------------------ orders and payment

    static double goods(JSONObject order) {
        double sum = 0;
        for (Object l : order.getJSONArray("lines")) {
            sum += ((JSONObject) l).getDoubleValue("price") * ((JSONObject) l).getIntValue("qty");
        }
        return round(sum);
    }

    static double total(JSONObject order) {
        return round(goods(order) + order.getDoubleValue("expmoney"));
    }

    static JSONArray orderLines(JSONObject order) {
        JSONArray out = new JSONArray();
        for (Object o : order.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o;
            JSONObject[] ps = sku(l.getIntValue("skuid"));
            out.add(obj("id", l.getIntValue("id"), "pname", ps[0].getString("pname"), "specname", specName(ps[0], ps[1]),
                    "price", l.getDoubleValue("price"), "qty", l.getIntValue("qty"), "purl", purl(ps[0]),
                    "lettering", l.getString("lettering")));
        }
        return out;
    }

    static JSONObject orderOf(int id, int cid) {
        JSONObject o = need(find("orders", id), "订单不存在");
        if (o.getIntValue("cid") != cid) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    static void moveOrder(JSONObject order, int from, int to, String refusal) {
        if (order.getIntValue("orderstatus") != from) {
            throw new Fail(refusal);
        }
        order.put("orderstatus", to);
    }

    /** [order, line] for an order line id. */
    static JSONObject[] orderLine(int lineId) {
        for (Object o : table("orders")) {
            for (Object l : ((JSONObject) o).getJSONArray("lines")) {
                if (((JSONObject) l).getIntValue("id") == lineId) {
                    return new JSONObject[]{(JSONObject) o, (JSONObject) l};
                }
            }
        }
        throw new Fail("订单商品不存在");
    }

    /** A new unpaid order (status 2) of one shop's lines, each line {pid, skuid, price, qty, lettering}. */
    static JSONObject createOrder(JSONObject user, int bid, List<JSONObject> lines, JSONObject addr, Req r, String remark) {
        int id = newId();
        JSONArray orderLines = new JSONArray();
        for (JSONObject l : lines) {
            l.put("id", newId());
            orderLines.add(l);
        }
        int pickstore = r.i("pickstore");
        JSONObject order = obj("id", id, "cid", user.getIntValue("id"), "bid", bid,
                "ordercode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "orderstatus", 2, "paytype", r.i("paytype"), "pickstore", pickstore, "remark", remark,
                "createtime", System.currentTimeMillis(),
                "expmoney", pickstore == 1 ? 0.0 : find("shops", bid).getDoubleValue("expmoney"),
                "receiver", addr.getString("name"), "receivedphone", addr.getString("phone"),
                "addressdetail", addr.getString("address"), "lines", orderLines);
        table("orders").add(order);
        return order;
    }

    /** What PayUtil takes for the pay type: a WeChat PayReq (2) or an Alipay order string (any other). */
    static JSONObject payPayload(List<JSONObject> orders) throws Exception {
        JSONObject pay = db.getJSONObject("pay");
        String tradeNo = orders.get(0).getString("ordercode") + (orders.size() > 1 ? "M" + orders.size() : "");
        double amount = 0;
        for (JSONObject o : orders) {
            amount += total(o);
            o.put("paycode", tradeNo);
        }
        JSONObject result = new JSONObject(true);
        if (orders.get(0).getIntValue("paytype") == 2) {
            TreeMap<String, String> f = new TreeMap<>();
            f.put("appid", pay.getString("wxAppId"));
            f.put("partnerid", pay.getString("wxPartnerId"));
            // This stub builds the prepayid locally from the trade number. With WeChat Pay, the
            // prepay id is issued by WeChat's own order call.
            f.put("prepayid", "wx" + tradeNo);
            f.put("noncestr", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            f.put("package", "Sign=WXPay");
            String plain = f.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"))
                    + "&key=" + pay.getString("wxKey");
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            result.put("payReq", obj("appId", f.get("appid"), "partnerId", f.get("partnerid"), "prepayId", f.get("prepayid"),
                    "nonceStr", f.get("noncestr"), "timeStamp", f.get("timestamp"), "packageValue", f.get("package"),
                    "sign", sign.toString()));
        } else {
            TreeMap<String, String> f = new TreeMap<>();
            f.put("app_id", pay.getString("alipayAppId"));
            f.put("method", "alipay.trade.app.pay");
            f.put("charset", "utf-8");
            f.put("sign_type", "RSA2");
            f.put("version", "1.0");
            f.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            f.put("biz_content", JSON.toJSONString(obj("out_trade_no", tradeNo, "total_amount", String.format("%.2f", amount),
                    "subject", "珠宝订单" + tradeNo, "product_code", "QUICK_MSECURITY_PAY")));
            String plain = f.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(alipayKey.getPrivate());
            rsa.update(plain.getBytes(StandardCharsets.UTF_8));
            f.put("sign", Base64.getEncoder().encodeToString(rsa.sign()));
            result.put("info", f.entrySet().stream()
                    .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                    .collect(Collectors.joining("&")));
        }
        return ok(result);
    }

    /** The cart lines behind a deskey, which must all still be in cid's cart. */
    static List<JSONObject> deskeyLines(Req r, int cid) {
        List<Integer> ids = deskeys.get(r.s("keys"));
        if (ids == null) {
            throw new Fail("结算信息已失效，请重新结算");
        }
        List<JSONObject> lines = where("cart", c -> ids.contains(c.getIntValue("id")) && c.getIntValue("cid") == cid);
        if (lines.size() != ids.size()) {
            throw new Fail("购物车商品已变更，请重新结算");
        }
        return lines;
    }

    /** Cart lines grouped by shop, in first-seen order. */
    static Map<Integer, List<JSONObject>> byShop(List<JSONObject> lines) {
        Map<Integer, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject l : lines) {
            groups.computeIfAbsent(find("products", l.getIntValue("pid")).getIntValue("bid"), k -> new ArrayList<>()).add(l);
        }
        return groups;
    }

    static void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null) {
            throw new Fail("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(phone);
    }

    static double money(Req r) {
        try {
            return Double.parseDouble(r.s("money").trim());
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的金额");
        }
    }

    interface Handler {
        JSONObject apply(Req r) throws Exception;
    }

    static void route(String path, Handler h) {
        routes.put(path, r -> {
            try {
                return h.apply(r);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    // ------------------------------------------------------------------ endpoints

    static void routes() {
        // Addresses (https://api.example)
        route("/queryMyReceivedAddr", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : addressesOf(user(r).getIntValue("id"))) {
                list.add(addressItem(a));
            }
            return ok(list);
        });
        route("/addReceivedAddr", r -> {
            int cid = user(r).getIntValue("id");
            table("addresses").add(obj("id", newId(), "cid", cid, "name", r.s("name"), "phone", r.s("phone"),
                    "proid", r.i("proid"), "cityid", r.i("cityid"), "areaid", r.i("areaid"),
                    "address", region(r.i("proid")) + region(100000000 + r.i("cityid")) + region(200000000 + r.i("areaid")) + r.s("address"),
                    "isdefault", addressesOf(cid).isEmpty() ? 0 : 1));
            return okDesc("添加收货地址成功", null);
        });
        // The app sends both "set default" (addrid) and "delete" (ids) to this one URL.
        route("/setDefault", r -> {
            int cid = user(r).getIntValue("id");
            if (!r.has("addrid") && r.has("ids")) {
                Set<Integer> ids = ids(r.s("ids"));
                List<JSONObject> gone = where("addresses", a -> a.getIntValue("cid") == cid && ids.contains(a.getIntValue("id")));
                if (gone.isEmpty()) {
                    throw new Fail("收货地址不存在");
                }
                table("addresses").removeAll(gone);
                List<JSONObject> left = addressesOf(cid);
                if (!left.isEmpty() && left.stream().noneMatch(a -> a.getIntValue("isdefault") == 0)) {
                    left.get(0).put("isdefault", 0);
                }
                return okDesc("删除地址成功", null);
            }
            JSONObject chosen = need(find("addresses", r.i("addrid")), "收货地址不存在");
            if (chosen.getIntValue("cid") != cid) {
                throw new Fail("收货地址不存在");
            }
            for (JSONObject a : addressesOf(cid)) {
                a.put("isdefault", a == chosen ? 0 : 1);
            }
            return okDesc("设置默认地址成功", null);
        });

        // Bank cards (https://api.example)
        route("/getBankTypes", r -> {
            JSONArray list = new JSONArray();
            for (Object o : table("banks")) {
                JSONObject b = (JSONObject) o;
                list.add(obj("id", b.getIntValue("id"), "bankname", b.getString("bankname"), "logofilepath", IMG,
                        "logofilename", b.getString("logo") + ".png"));
            }
            return ok(list);
        });
        route("/editBank", r -> {
            int cid = user(r).getIntValue("id");
            need(find("banks", r.i("typeid")), "请选择开户银行");
            JSONObject card;
            if (r.i("id") != 0) {
                card = need(find("cards", r.i("id")), "银行卡不存在");
                if (card.getIntValue("cid") != cid) {
                    throw new Fail("银行卡不存在");
                }
            } else {
                card = obj("id", newId(), "cid", cid, "banktype", "储蓄卡",
                        "isdefaul", where("cards", c -> c.getIntValue("cid") == cid).isEmpty() ? 0 : 1);
                table("cards").add(card);
            }
            for (String k : new String[]{"realname", "idcard", "bankcode", "phone"}) {
                card.put(k, r.s(k));
            }
            for (String k : new String[]{"typeid", "proid", "cityid", "areaid"}) {
                card.put(k, r.i(k));
            }
            return okDesc(r.i("id") != 0 ? "修改银行卡成功" : "添加银行卡成功", null);
        });
        route("/getBankList", r -> {
            int cid = user(r).getIntValue("id");
            JSONArray list = new JSONArray();
            for (JSONObject c : where("cards", c -> c.getIntValue("cid") == cid)) {
                JSONObject bank = find("banks", c.getIntValue("typeid"));
                list.add(obj("id", c.getIntValue("id"), "logo", IMG + bank.getString("logo") + ".png",
                        "bankname", bank.getString("bankname"), "banktype", c.getString("banktype"),
                        "bankcode", c.getString("bankcode"), "realname", c.getString("realname"),
                        "idcard", c.getString("idcard"), "phone", c.getString("phone"),
                        "typeid", c.getIntValue("typeid"), "isdefaul", c.getIntValue("isdefaul")));
            }
            return ok(obj("list", list));
        });

        // Categories and home
        route("/selectAllClassifyFirst", r -> ok(table("classifies")));
        route("/home", r -> {
            JSONArray grid = new JSONArray();
            for (Object o : table("homes")) {
                JSONObject h = (JSONObject) o;
                grid.add(obj("id", h.getIntValue("id"), "name", h.getString("name"), "url", IMG + h.getString("img") + ".png"));
            }
            JSONArray banners = new JSONArray();
            for (Object o : table("banners")) {
                JSONObject b = (JSONObject) o;
                banners.add(obj("imgurl", IMG + b.getString("img") + ".png", "url", b.getString("url")));
            }
            return ok(obj("bHomeProducts", grid, "homeSysPcBannar", banners));
        });

        // Index
        route("/tryitonUrl", r -> {
            JSONObject p = need(find("products", r.i("pid")), "商品不存在");
            JSONArray list = new JSONArray();
            if (p.containsKey("tries")) {
                for (Object o : p.getJSONArray("tries")) {
                    JSONObject t = (JSONObject) o;
                    list.add(obj("tryurl", IMG + t.getString("img") + ".png", "specname", t.getString("specname")));
                }
            }
            return ok(list);
        });
        route("/getLastVersion", r -> ok(db.getJSONObject("version")));
        route("/bussinessDetail", r -> {
            JSONObject shop = need(find("shops", r.i("id")), "店铺不存在");
            Set<Integer> pids = where("products", p -> p.getIntValue("bid") == shop.getIntValue("id")).stream()
                    .map(p -> p.getIntValue("id")).collect(Collectors.toSet());
            List<JSONObject> reviews = reviewsOf(v -> pids.contains(v.getIntValue("pid")));
            double grade = reviews.isEmpty() ? shop.getDoubleValue("grade")
                    : round(reviews.stream().mapToDouble(v -> v.getDoubleValue("productgrade")).average().getAsDouble());
            List<String> pictures = shop.getJSONArray("imgs").toJavaList(String.class).stream()
                    .map(s -> IMG + s + ".png").collect(Collectors.toList());
            JSONObject out = obj("phone", shop.getString("phone"), "phones", shop.getString("phones"),
                    "addressdetail", shop.getString("addressdetail"), "nickname", shop.getString("nickname"),
                    "productnumgrade", grade, "lonval", shop.getString("lonval"), "latval", shop.getString("latval"),
                    "bevaluatenum", reviews.size(), "busurl", pictures);
            if (!reviews.isEmpty()) {
                JSONObject v = reviews.get(0);
                JSONObject who = find("users", v.getIntValue("cid"));
                out.put("bEvaluate", obj("createtime", v.getLongValue("createtime"), "contents", v.getString("contents"),
                        "curl", headurl(who)));
                out.put("cusname", who.getString("nickname"));
            }
            return ok(out);
        });
        route("/getHelpAnswerById", r -> ok(need(find("problems", r.i("id")), "问题不存在")));
        route("/getWhiteDiamondQuery", r -> {
            JSONObject q = db.getJSONObject("diamondQuery");
            return ok(obj("bWeights", q.getJSONArray("bWeights"), "bHomeProduct", obj("specProperties", q.getJSONArray("specProperties"))));
        });
        route("/cCustomization", r -> ok(table("customizationGroups")));
        route("/customer/BuyUser_logistics", r -> {
            List<JSONObject> found = where("orders", o -> o.getString("ordercode").equals(r.s("ordercode")));
            if (found.isEmpty() || !found.get(0).containsKey("logistics")) {
                throw new Fail("暂无物流信息");
            }
            JSONObject o = found.get(0);
            return ok(obj("exp", obj("detailVos", o.getJSONArray("logistics")),
                    "order", obj("expname", o.getString("expname"), "expcode", o.getString("expcode"))));
        });
        route("/addSysNewsEvaluates", r -> {
            JSONObject u = user(r);
            need(find("news", r.i("newid")), "资讯不存在");
            if (r.s("content").trim().isEmpty()) {
                throw new Fail("请输入评论内容");
            }
            table("newsComments").add(obj("id", newId(), "newid", r.i("newid"), "cid", u.getIntValue("id"),
                    "content", r.s("content"), "createtime", System.currentTimeMillis()));
            return okDesc("评论发表成功", null);
        });
        route("/sysNewsEvaluates", r -> {
            List<JSONObject> list = where("newsComments", c -> c.getIntValue("newid") == r.i("newid"));
            list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createtime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject c : page(list, r.i("page"))) {
                JSONObject who = find("users", c.getIntValue("cid"));
                out.add(obj("cheadurl", headurl(who), "cname", who.getString("nickname"), "content", c.getString("content")));
            }
            return ok(out);
        });
        route("/sysNewDetail", r -> {
            JSONObject n = need(find("news", r.i("id")), "资讯不存在");
            return ok(obj("id", n.getIntValue("id"), "title", n.getString("title"), "url", IMG + n.getString("img") + ".png",
                    "content", n.getString("content"),
                    "evaluatenum", where("newsComments", c -> c.getIntValue("newid") == n.getIntValue("id")).size()));
        });
        route("/sysNews", r -> {
            List<JSONObject> list = where("news", n -> true);
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("createtime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject n : page(list, r.i("page"))) {
                out.add(obj("id", n.getIntValue("id"), "title", n.getString("title"), "url", IMG + n.getString("img") + ".png",
                        "createtime", n.getLongValue("createtime"),
                        "evaluatenum", where("newsComments", c -> c.getIntValue("newid") == n.getIntValue("id")).size()));
            }
            return ok(out);
        });
        route("/addcCustomization", r -> {
            if (ids(r.s("sid")).size() < table("customizationGroups").size()) {
                throw new Fail("请选择所有选项");
            }
            JSONObject request = obj("id", newId(), "createtime", System.currentTimeMillis());
            for (String k : new String[]{"cid", "sid", "sdetailid", "name", "sex", "phone", "budget", "describes", "lettering", "remark"}) {
                request.put(k, r.s(k));
            }
            table("customizations").add(request);
            return okDesc("提交成功", null);
        });
        route("/addUserOpinion", r -> {
            need(find("opinionTypes", r.i("type")), "请选择反馈类型");
            table("opinions").add(obj("id", newId(), "cid", r.i("cid"), "type", r.i("type"), "content", r.s("content"),
                    "phone", r.s("phone"), "createtime", System.currentTimeMillis()));
            return okDesc("感谢您的反馈", null);
        });
        route("/getHelpProblem", r -> {
            JSONArray out = new JSONArray();
            for (Object o : table("problems")) {
                out.add(obj("id", ((JSONObject) o).getIntValue("id"), "title", ((JSONObject) o).getString("title")));
            }
            return ok(out);
        });
        route("/sendValid", r -> {
            if (!r.s("phone").matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号码");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(r.s("phone"), code);
            System.out.println("SMS " + r.s("phone") + " " + code);
            return okDesc("验证码已发送", null);
        });
        route("/validCode", r -> {
            checkCode(r.s("phone"), r.s("code"));
            return ok(null);
        });
        route("/getCompanyProfile", r -> ok(db.getString("companyProfile")));
        route("/getOpinionType", r -> ok(table("opinionTypes")));

        // Person
        route("/handleCash", r -> {
            JSONObject u = user(r);
            JSONObject card = need(find("cards", r.i("bankid")), "请选择银行卡");
            if (card.getIntValue("cid") != u.getIntValue("id")) {
                throw new Fail("请选择银行卡");
            }
            double money = money(r);
            if (money <= 0) {
                throw new Fail("请输入正确的金额");
            }
            if (money > u.getDoubleValue("money")) {
                throw new Fail("余额不足");
            }
            u.put("money", round(u.getDoubleValue("money") - money));
            String code = card.getString("bankcode");
            table("cash").add(obj("id", newId(), "cid", u.getIntValue("id"), "createtime", System.currentTimeMillis(),
                    "remark", "提现到" + find("banks", card.getIntValue("typeid")).getString("bankname")
                            + "(尾号" + code.substring(Math.max(0, code.length() - 4)) + ")",
                    "isout", 0, "cost", round(money)));
            return okDesc("提现成功", null);
        });
        route("/editPsword", r -> {
            JSONObject u = user(r);
            if (!r.s("psword").matches("\\d{6}")) {
                throw new Fail("支付密码须为6位数字");
            }
            u.put("psword", r.s("psword"));
            return okDesc("支付密码设置成功", null);
        });
        route("/validPsword", r -> {
            JSONObject u = user(r);
            if (u.getString("psword").isEmpty()) {
                throw new Fail("请先设置支付密码");
            }
            if (!u.getString("psword").equals(r.s("password"))) {
                throw new Fail("支付密码错误");
            }
            return ok(null);
        });
        route("/customerMoneyDetail", r -> {
            int cid = user(r).getIntValue("id");
            List<JSONObject> list = where("cash", c -> c.getIntValue("cid") == cid
                    && (!r.has("isout") || c.getIntValue("isout") == r.i("isout")));
            list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createtime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject c : page(list, r.i("page"))) {
                out.add(obj("createtime", c.getLongValue("createtime"), "remark", c.getString("remark"),
                        "isout", c.getIntValue("isout"), "cost", c.getDoubleValue("cost")));
            }
            return ok(out);
        });
        route("/getMoneyInfo", r -> ok(user(r).getDoubleValue("money")));
        route("/forgetPwd", r -> {
            JSONObject u = need(userByPhone(r.s("phone")), "该手机号未注册");
            if (r.s("password").length() < 6 || r.s("password").length() > 18) {
                throw new Fail("密码长度为6-18位");
            }
            checkCode(r.s("phone"), r.s("validcode"));
            u.put("password", r.s("password"));
            return okDesc("密码重置成功", null);
        });
        route("/register", r -> {
            if (!r.s("phone").matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号码");
            }
            if (userByPhone(r.s("phone")) != null) {
                throw new Fail("该手机号已注册");
            }
            if (r.s("password").length() < 6 || r.s("password").length() > 18) {
                throw new Fail("密码长度为6-18位");
            }
            JSONObject parent = null;
            if (r.has("tjphone")) {
                parent = need(userByPhone(r.s("tjphone")), "推荐人手机号未注册");
            }
            checkCode(r.s("phone"), r.s("validcode"));
            String phone = r.s("phone");
            table("users").add(obj("id", newId(), "phone", phone, "password", r.s("password"), "psword", r.s("psword"),
                    "nickname", phone.substring(0, 3) + "****" + phone.substring(7), "head", "user_new", "money", 0.0,
                    "parentid", parent == null ? 0 : parent.getIntValue("id")));
            return okDesc("注册成功", null);
        });
        route("/login", r -> {
            JSONObject u = need(userByPhone(r.s("phone")), "该手机号未注册");
            if (!u.getString("password").equals(r.s("password"))) {
                throw new Fail("密码错误");
            }
            return okDesc("登录成功", obj("id", u.getIntValue("id"), "phone", u.getString("phone"),
                    "nickname", u.getString("nickname"), "headurl", headurl(u)));
        });
        route("/mypartner", r -> {
            int cid = user(r).getIntValue("id");
            JSONArray out = new JSONArray();
            for (JSONObject u : where("users", u -> u.getIntValue("parentid") == cid)) {
                out.add(obj("headurl", headurl(u), "nickname", u.getString("nickname")));
            }
            return ok(out);
        });
        route("/editCustomerInfo", r -> {
            JSONObject u = user(r);
            if (r.s("nickname").trim().isEmpty()) {
                throw new Fail("请输入新昵称");
            }
            u.put("nickname", r.s("nickname").trim());
            return okDesc("修改昵称成功", null);
        });
        route("/editHeadurl", r -> {
            JSONObject u = user(r);
            byte[] data = r.fileData.get("headImg");
            if (data == null || data.length == 0) {
                throw new Fail("请选择头像图片");
            }
            String original = r.files.get("headImg")[0].toLowerCase();
            String name = "head" + u.getIntValue("id") + "_" + System.currentTimeMillis() + (original.endsWith(".png") ? ".png" : ".jpg");
            uploads.put(name, data);
            u.put("head", HOST + "/upload/" + name);
            return okDesc("修改头像成功", headurl(u));
        });
        route("/personalcenter", r -> {
            JSONObject u = user(r);
            return ok(obj("headurl", headurl(u), "nickname", u.getString("nickname"), "phone", u.getString("phone")));
        });
        route("/getOrderNumByType", r -> {
            int cid = user(r).getIntValue("id");
            int[] n = new int[8];
            for (JSONObject o : where("orders", o -> o.getIntValue("cid") == cid)) {
                n[o.getIntValue("orderstatus")]++;
            }
            return ok(obj("dfk", n[2], "dfh", n[3], "yfh", n[4], "ywc", n[5]));
        });

        // Products
        route("/showSearch", r -> {
            String key = r.s("keywords").trim().toLowerCase();
            List<JSONObject> list = where("products", p -> (p.getString("pname") + " " + p.getString("keywords") + " "
                    + p.getString("descval")).toLowerCase().contains(key));
            Comparator<JSONObject> by;
            switch (r.i("sorttype")) {
                case 2:
                    by = Comparator.comparingDouble(ShopServer::price);
                    break;
                case 3:
                    by = Comparator.comparingInt(p -> where("reviews", v -> v.getIntValue("pid") == p.getIntValue("id")).size());
                    break;
                default:
                    by = Comparator.comparingInt(p -> p.getIntValue("saleqty"));
            }
            list.sort(r.i("isup") == 0 ? by : by.reversed());
            JSONArray out = new JSONArray();
            for (JSONObject p : page(list, r.i("page"))) {
                out.add(productItem(p));
            }
            return ok(obj("products", out, "isup", r.i("isup"), "sorttype", r.i("sorttype")));
        });
        route("/customer/addcollectproduct", r -> {
            int cid = user(r).getIntValue("id");
            need(find("products", r.i("pid")), "商品不存在");
            List<JSONObject> had = where("collects", c -> c.getIntValue("cid") == cid && c.getIntValue("pid") == r.i("pid"));
            if (!had.isEmpty()) {
                table("collects").removeAll(had);
                return okDesc("已取消收藏", null);
            }
            table("collects").add(obj("cid", cid, "pid", r.i("pid")));
            return okDesc("收藏成功", null);
        });
        route("/customer/BuyUser_Collection", r -> {
            int cid = user(r).getIntValue("id");
            List<JSONObject> list = where("collects", c -> c.getIntValue("cid") == cid);
            java.util.Collections.reverse(list);
            JSONArray out = new JSONArray();
            for (JSONObject c : page(list, r.i("page"))) {
                JSONObject p = find("products", c.getIntValue("pid"));
                out.add(obj("pid", p.getIntValue("id"), "pname", p.getString("pname"), "url", purl(p),
                        "descval", p.getString("descval"), "price", price(p)));
            }
            return ok(obj("list", out));
        });
        route("/queryEvaluate", r -> {
            Set<Integer> pids = where("products", p -> !r.has("pcode") || p.getString("pcode").equals(r.s("pcode"))).stream()
                    .map(p -> p.getIntValue("id")).collect(Collectors.toSet());
            JSONArray out = new JSONArray();
            for (JSONObject v : page(reviewsOf(v -> pids.contains(v.getIntValue("pid"))), r.i("page"))) {
                JSONObject who = find("users", v.getIntValue("cid"));
                out.add(obj("createtime", v.getLongValue("createtime"), "cname", who.getString("nickname"),
                        "contents", v.getString("contents"), "curl", headurl(who)));
            }
            return ok(obj("list", out));
        });
        route("/selectWhiteDiamondsResult", r -> {
            Set<Integer> chosen = ids(r.s("sdetailid"));
            JSONArray out = new JSONArray();
            for (JSONObject p : page(where("products", p -> p.containsKey("dopts") && p.getIntValue("wid") == r.i("wid")
                    && p.getJSONArray("dopts").toJavaList(Integer.class).containsAll(chosen)), r.i("page"))) {
                out.add(productItem(p));
            }
            return ok(out);
        });
        route("/bhomeProduct", r -> {
            List<JSONObject> list = where("products", p -> p.getIntValue("bigclassify") == r.i("bigclassify"));
            switch (r.i("typeId")) {
                case 1:
                    list.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("saleqty")).reversed());
                    break;
                case 2:
                    list.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("popularity")).reversed());
                    break;
                case 3:
                    list.sort(Comparator.comparingDouble(ShopServer::price));
                    break;
                default:
                    list.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("createtime")).reversed());
            }
            JSONArray out = new JSONArray();
            for (JSONObject p : page(list, r.i("page"))) {
                out.add(productItem(p));
            }
            return ok(out);
        });
        route("/addShoppingCat", r -> {
            int cid = user(r).getIntValue("id");
            JSONObject p = need(find("products", r.i("pid")), "商品不存在");
            JSONObject sku = need(skuByOptions(p, r.s("sname")), "请先选择规格");
            int qty = Math.max(r.i("qty"), 1);
            List<JSONObject> same = where("cart", c -> c.getIntValue("cid") == cid && c.getIntValue("skuid") == sku.getIntValue("id")
                    && c.getString("lettering").equals(r.s("lettering")));
            if (same.isEmpty()) {
                table("cart").add(obj("id", newId(), "cid", cid, "pid", p.getIntValue("id"), "skuid", sku.getIntValue("id"),
                        "qty", qty, "lettering", r.s("lettering")));
            } else {
                same.get(0).put("qty", same.get(0).getIntValue("qty") + qty);
            }
            return okDesc("添加购物车成功", null);
        });
        route("/customer/addShoppingPay", r -> {
            int cid = user(r).getIntValue("id");
            JSONObject p = need(find("products", r.i("pid")), "商品不存在");
            JSONObject sku = need(skuByOptions(p, r.s("pdetailid")), "请先选择规格");
            JSONObject shop = find("shops", p.getIntValue("bid"));
            int qty = Math.max(r.i("qty"), 1);
            double goods = round(sku.getDoubleValue("price") * qty);
            JSONObject addr = defaultAddress(cid);
            return ok(obj("cReceivedAddr", addr == null ? null : addressItem(addr), "busaddress", shop.getString("addressdetail"),
                    "pname", p.getString("pname"), "specname", specName(p, sku), "price", sku.getDoubleValue("price"),
                    "qty", qty, "lettering", r.s("lettering"), "url", purl(p), "expmoney", shop.getDoubleValue("expmoney"),
                    "accproductprice", goods, "accmoney", round(goods + shop.getDoubleValue("expmoney"))));
        });
        route("/pspace", r -> {
            JSONObject p = need(find("products", r.i("pid")), "商品不存在");
            JSONObject sku = need(skuByOptions(p, r.s("sname")), "请选择完整规格");
            return ok(obj("id", sku.getIntValue("id"), "price", sku.getDoubleValue("price"), "oldprice", sku.getDoubleValue("oldprice")));
        });
        route("/product/product_detail", r -> {
            JSONObject p = need(find("products", r.i("pid")), "商品不存在");
            p.put("popularity", p.getIntValue("popularity") + 1);
            JSONObject shop = find("shops", p.getIntValue("bid"));
            JSONObject base = cheapest(p);
            JSONArray files = new JSONArray();
            for (Object img : p.getJSONArray("imgs")) {
                files.add(obj("servicename", HOST, "path", "/img/", "filename", img + ".png"));
            }
            JSONObject out = obj("productname", p.getString("pname"), "price", base.getDoubleValue("price"),
                    "oldprice", base.getDoubleValue("oldprice"), "busphone", shop.getString("phone"),
                    "collect", !where("collects", c -> c.getIntValue("cid") == r.i("cid") && c.getIntValue("pid") == p.getIntValue("id")).isEmpty(),
                    "customization", p.getBooleanValue("customization"), "baddress", shop.getString("addressdetail"),
                    "pcode", p.getString("pcode"), "bid", shop.getIntValue("id"), "spec", p.getJSONArray("spec").toJSONString(),
                    "productFiles", files);
            List<JSONObject> reviews = reviewsOf(v -> v.getIntValue("pid") == p.getIntValue("id"));
            if (!reviews.isEmpty()) {
                JSONObject v = reviews.get(0);
                JSONObject who = find("users", v.getIntValue("cid"));
                out.put("evaluate", obj("cname", who.getString("nickname"), "headurl", headurl(who), "nickname", who.getString("nickname"),
                        "createtime", v.getLongValue("createtime"), "contents", v.getString("contents")));
            }
            return ok(out);
        });
        route("/getClassifyFirsts", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : page(where("products", p -> p.getIntValue("typeid") == r.i("typeId")), r.i("page"))) {
                out.add(obj("id", p.getIntValue("id"), "pname", p.getString("pname"), "pprice", price(p), "pimgUrl", purl(p),
                        "saleQty", p.getIntValue("saleqty"), "customization", p.getBooleanValue("customization")));
            }
            return ok(out);
        });

        // Cart
        route("/customer/updateCarQty", r -> {
            JSONObject line = need(find("cart", r.i("carid")), "购物车商品不存在");
            if (r.i("qty") < 1) {
                throw new Fail("商品数量不能少于1");
            }
            line.put("qty", r.i("qty"));
            return ok(null);
        });
        route("/customer/deleteAllShoppingCar", r -> {
            int cid = user(r).getIntValue("id");
            Set<Integer> ids = ids(r.s("ids"));
            if (ids.isEmpty()) {
                throw new Fail("请选择要操作的商品");
            }
            table("cart").removeAll(where("cart", c -> c.getIntValue("cid") == cid && ids.contains(c.getIntValue("id"))));
            return okDesc("删除成功", null);
        });
        route("/customer/BuyUser_shopping_cart", r -> {
            int cid = user(r).getIntValue("id");
            JSONArray out = new JSONArray();
            for (Map.Entry<Integer, List<JSONObject>> g : byShop(where("cart", c -> c.getIntValue("cid") == cid)).entrySet()) {
                JSONArray cars = new JSONArray();
                for (JSONObject l : g.getValue()) {
                    JSONObject item = cartItem(l);
                    item.remove("lettering");
                    cars.add(item);
                }
                out.add(obj("bid", g.getKey(), "bname", find("shops", g.getKey()).getString("nickname"), "cars", cars));
            }
            return ok(page(out, r.i("page")));
        });

        // Orders
        route("/addRefund", r -> {
            JSONObject[] ol = orderLine(r.i("orderid"));
            int status = ol[0].getIntValue("orderstatus");
            if (status != 3 && status != 5) {
                throw new Fail("该订单不能退货");
            }
            if (!where("refunds", f -> f.getIntValue("odetailid") == r.i("orderid")).isEmpty()) {
                throw new Fail("已提交过退货申请，请耐心等候");
            }
            if (r.s("refundremark").trim().isEmpty()) {
                throw new Fail("请填写退货说明");
            }
            table("refunds").add(obj("id", newId(), "orderid", ol[0].getIntValue("id"), "odetailid", r.i("orderid"),
                    "refundremark", r.s("refundremark"), "createtime", System.currentTimeMillis()));
            return okDesc("退货申请已提交", null);
        });
        route("/order/handleOrderpay", r -> {
            JSONObject u = user(r);
            List<JSONObject> lines = deskeyLines(r, u.getIntValue("id"));
            JSONObject addr = need(find("addresses", r.i("addrid")), "请选择收货地址");
            if (addr.getIntValue("cid") != u.getIntValue("id")) {
                throw new Fail("请选择收货地址");
            }
            List<JSONObject> orders = new ArrayList<>();
            for (Map.Entry<Integer, List<JSONObject>> g : byShop(lines).entrySet()) {
                List<JSONObject> orderLines = new ArrayList<>();
                for (JSONObject c : g.getValue()) {
                    orderLines.add(obj("pid", c.getIntValue("pid"), "skuid", c.getIntValue("skuid"),
                            "price", sku(c.getIntValue("skuid"))[1].getDoubleValue("price"), "qty", c.getIntValue("qty"),
                            "lettering", c.getString("lettering")));
                }
                orders.add(createOrder(u, g.getKey(), orderLines, addr, r, r.s("remarkList")));
            }
            table("cart").removeAll(lines);
            deskeys.remove(r.s("keys"));
            return payPayload(orders);
        });
        route("/handleOrderPayOnce", r -> {
            JSONObject u = user(r);
            JSONObject[] ps = sku(r.i("pdetailid"));
            if (ps == null) {
                throw new Fail("请先选择规格");
            }
            JSONObject addr = need(find("addresses", r.i("addrid")), "请选择收货地址");
            if (addr.getIntValue("cid") != u.getIntValue("id")) {
                throw new Fail("请选择收货地址");
            }
            List<JSONObject> lines = new ArrayList<>();
            lines.add(obj("pid", ps[0].getIntValue("id"), "skuid", ps[1].getIntValue("id"), "price", ps[1].getDoubleValue("price"),
                    "qty", Math.max(r.i("qty"), 1), "lettering", r.s("lettering")));
            List<JSONObject> orders = new ArrayList<>();
            orders.add(createOrder(u, ps[0].getIntValue("bid"), lines, addr, r, r.s("remark")));
            return payPayload(orders);
        });
        route("/customer/BuyUser_order_detail", r -> {
            JSONObject o = need(find("orders", r.i("orderId")), "订单不存在");
            return ok(obj("ordercode", o.getString("ordercode"), "orderStatusname", STATUS_NAMES[o.getIntValue("orderstatus")],
                    "orderstatus", o.getIntValue("orderstatus"), "createtime", o.getLongValue("createtime"),
                    "goodsmoney", goods(o), "expmoney", o.getDoubleValue("expmoney"), "realmoney", total(o),
                    "receiver", o.getString("receiver"), "receivedphone", o.getString("receivedphone"),
                    "addressdetail", o.getString("addressdetail"), "bOrderDetail", orderLines(o)));
        });
        route("/order/showPay", r -> {
            JSONObject u = user(r);
            List<JSONObject> lines = deskeyLines(r, u.getIntValue("id"));
            JSONArray payVos = new JSONArray();
            List<String> shopAddresses = new ArrayList<>();
            double real = 0;
            for (Map.Entry<Integer, List<JSONObject>> g : byShop(lines).entrySet()) {
                JSONObject shop = find("shops", g.getKey());
                JSONArray cars = new JSONArray();
                double goods = 0;
                for (JSONObject l : g.getValue()) {
                    JSONObject item = cartItem(l);
                    item.remove("id");
                    cars.add(item);
                    goods += item.getDoubleValue("price") * item.getIntValue("qty");
                }
                payVos.add(obj("goodmoney", round(goods), "expmoney", shop.getDoubleValue("expmoney"), "cars", cars));
                shopAddresses.add(shop.getString("nickname") + "：" + shop.getString("addressdetail"));
                real += goods + shop.getDoubleValue("expmoney");
            }
            JSONArray addrs = new JSONArray();
            for (JSONObject a : addressesOf(u.getIntValue("id"))) {
                addrs.add(addressItem(a));
            }
            return ok(obj("map", obj("payVos", payVos, "realmoney", round(real), "busaddress", String.join("\n", shopAddresses)),
                    "addrs", addrs));
        });
        route("/order/getDeskey", r -> {
            Set<Integer> ids = ids(r.s("keys"));
            if (ids.isEmpty()) {
                throw new Fail("请选择要操作的商品");
            }
            if (where("cart", c -> ids.contains(c.getIntValue("id"))).size() != ids.size()) {
                throw new Fail("购物车商品不存在");
            }
            String key = Long.toHexString(random.nextLong()).toUpperCase() + Long.toHexString(random.nextLong()).toUpperCase();
            deskeys.put(key, new ArrayList<>(ids));
            return ok(key);
        });
        route("/customer/BuyUser_order", r -> {
            int cid = user(r).getIntValue("id");
            List<JSONObject> list = where("orders", o -> o.getIntValue("cid") == cid
                    && (!r.has("orderstatus") || o.getIntValue("orderstatus") == r.i("orderstatus")));
            list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createtime"))
                    .thenComparingInt(o -> o.getIntValue("id")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject o : page(list, r.i("page"))) {
                out.add(obj("id", o.getIntValue("id"), "ordercode", o.getString("ordercode"),
                        "orderStatusname", STATUS_NAMES[o.getIntValue("orderstatus")], "totalmoney", total(o),
                        "orderstatus", o.getIntValue("orderstatus"), "paytype", o.getIntValue("paytype"),
                        "bOrderDetail", orderLines(o)));
            }
            return ok(obj("pageInfo", obj("list", out)));
        });
        route("/customer/deletecustomerOrder", r -> {
            JSONObject o = need(find("orders", r.i("orderId")), "订单不存在");
            int status = o.getIntValue("orderstatus");
            if (status != 1 && status != 6 && status != 7) {
                throw new Fail("该订单不能删除");
            }
            table("orders").remove(o);
            return okDesc("删除订单成功", null);
        });
        route("/order/handlePay", r -> {
            List<JSONObject> found = where("orders", o -> o.getString("ordercode").equals(r.s("ordercode")));
            if (found.isEmpty()) {
                throw new Fail("订单不存在");
            }
            if (found.get(0).getIntValue("orderstatus") != 2) {
                throw new Fail("该订单不是待付款状态");
            }
            return payPayload(found);
        });
        route("/order/cancelOrder", r -> {
            moveOrder(orderOf(r.i("id"), user(r).getIntValue("id")), 2, 1, "只有待付款的订单可以取消");
            return okDesc("取消订单成功", null);
        });
        route("/customer/addEvaluate", r -> {
            JSONObject u = user(r);
            JSONObject[] ol = orderLine(r.i("odetailid"));
            if (ol[0].getIntValue("cid") != u.getIntValue("id")) {
                throw new Fail("订单商品不存在");
            }
            if (ol[0].getIntValue("orderstatus") != 5) {
                throw new Fail("该订单暂不能评价");
            }
            if (ol[1].getBooleanValue("evaluated")) {
                throw new Fail("该商品已评价");
            }
            if (r.s("contents").trim().isEmpty()) {
                throw new Fail("请输入评价内容");
            }
            table("reviews").add(obj("id", newId(), "cid", u.getIntValue("id"), "pid", ol[1].getIntValue("pid"),
                    "odetailid", ol[1].getIntValue("id"), "contents", r.s("contents"), "productgrade", r.i("productgrade"),
                    "createtime", System.currentTimeMillis()));
            ol[1].put("evaluated", true);
            if (ol[0].getJSONArray("lines").stream().allMatch(l -> ((JSONObject) l).getBooleanValue("evaluated"))) {
                ol[0].put("orderstatus", 6);
            }
            return okDesc("评价成功", null);
        });
        route("/order/handleReceived", r -> {
            moveOrder(orderOf(r.i("id"), user(r).getIntValue("id")), 4, 5, "该订单不是待收货状态");
            return okDesc("确认收货成功", null);
        });
    }
}
