/*
 * Stands in for the Melterel back end (api/v1/*, ionicapp/*.php, m_api/v1/*) that the partner app
 * reaches through Consts.API_URL: an in-memory server on the JDK's HTTP server, seeded from the JSON
 * files of a data directory, answering from its state and the requests it got. The SMS it would
 * send is printed on stdout.
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class MelterelServer {

    /** A refusal the app shows: answered as status false with this error text. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    private final JsonObject seed = new JsonObject();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    // "business/category|dish/id" of items a partner switched off
    private final Set<String> disabled = new HashSet<>();
    // business id -> time it reopens (Long.MAX_VALUE: until the partner opens it), and the hours given
    private final Map<String, Long> closedUntil = new HashMap<>();
    private final Map<String, Integer> autoEnable = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<String> logouts = new ArrayList<>();
    private final Set<String> rated = new HashSet<>();
    // what users sent: complaints ("user: text"), push player ids ("user player_id"), chosen language ids
    private final List<String> complaints = new ArrayList<>();
    private final List<String> playerIds = new ArrayList<>();
    private final Map<String, String> languages = new HashMap<>();
    private final Random random = new Random();
    private String host;

    /**
     * With no data directory given, the seed files are read from stubs/server/data relative to the
     * working directory, so the process must start from the folder that holds stubs.
     */
    public static MelterelServer start(int port) throws IOException {
        return start(port, new File("stubs/server/data"));
    }

    public static MelterelServer start(int port, File dataDir) throws IOException {
        MelterelServer server = new MelterelServer(port, dataDir);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        MelterelServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Melterel server on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Gives the code that would have been texted, so a test can enter it in the app; null until a
     * code has been requested for that phone, and only the latest code per phone is kept.
     */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * Returns deep copies, so a test that reads or edits them leaves the server's own orders
     * unchanged.
     */
    public synchronized JsonArray orders() {
        JsonArray all = new JsonArray();
        for (JsonObject o : orders) all.add(o.deepCopy());
        return all;
    }

    public synchronized boolean isOpen(String businessId) {
        return open(business(businessId));
    }

    public synchronized boolean isEnabled(String businessId, String type, String id) {
        return !disabled.contains(businessId + "/" + type + "/" + id);
    }

    /** Hours a partner closed the restaurant for, or null (open, or closed until reopened). */
    public synchronized Integer closedForHours(String businessId) {
        return closedByPartner(business(businessId)) ? autoEnable.get(businessId) : null;
    }

    public synchronized List<String> logouts() {
        return new ArrayList<>(logouts);
    }

    public synchronized List<String> complaints() {
        return new ArrayList<>(complaints);
    }

    public synchronized List<String> playerIds() {
        return new ArrayList<>(playerIds);
    }

    public synchronized String language(String userId) {
        return languages.get(userId);
    }

    /** Forgets every request and starts again from the seed data. */
    public synchronized void reset() throws IOException {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("No seed data in " + dataDir.getAbsolutePath());
        // Files are read in name order, so when two files hold the same top-level key, the file
        // whose name sorts later wins. Every key is added again from disk, which also undoes any
        // setLatestVersion change made to "upgrade".
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String k : o.keySet()) seed.add(k, o.get(k));
        }
        codes.clear();
        verified.clear();
        disabled.clear();
        closedUntil.clear();
        autoEnable.clear();
        orders.clear();
        logouts.clear();
        rated.clear();
        complaints.clear();
        playerIds.clear();
        languages.clear();
        // A business seeded with status "closed" starts out closed until a partner opens it
        // (Long.MAX_VALUE), with no hours given, as if a partner had closed it by hand.
        for (JsonObject b : list("businesses"))
            if ("closed".equals(s(b, "status"))) closedUntil.put(s(b, "id"), Long.MAX_VALUE);
    }

    /**
     * Lets a test make the start answer offer an upgrade. start attaches this object only when the
     * app sends a version older than this one, compared number by number: "5.7" against "5.10"
     * compares 7 with 10, so the app counts as older.
     */
    public synchronized void setLatestVersion(String version) {
        seed.getAsJsonObject("upgrade").addProperty("version", version);
    }

    public synchronized void setLatestVersion(String version, boolean forced) {
        setLatestVersion(version);
        seed.getAsJsonObject("upgrade").addProperty("forced", forced);
    }

    private MelterelServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        routes();
        // Bound to the loopback address only, so only clients on this machine, or traffic
        // forwarded to it, reach the server. A port of 0 lets the system pick a free one, which
        // port() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    private void routes() {
        routes.put("api/v1/start", this::start);
        routes.put("api/v1/start_backup", this::start);
        routes.put("api/v1/countriesLoc", r -> obj("countries", locs(list("countries")), "location", ids(detect(r), "country")));
        routes.put("api/v1/citiesLoc", r -> obj("cities", locs(where("cities", "country", s(r, "country"))), "location", ids(detect(r), "city")));
        routes.put("api/v1/neighborhoodsLoc", r -> {
            List<JsonObject> here = new ArrayList<>();
            for (JsonObject a : detect(r)) if (s(a, "city").equals(s(r, "city"))) here.add(a);
            return obj("Neighborhoods", locs(where("areas", "city", s(r, "city"))), "location", locs(here), "auto_open", !here.isEmpty());
        });
        routes.put("m_api/v1/requestcode/index_country.php", this::requestCode);
        routes.put("m_api/v1/verify/index_new.php", this::verify);
        routes.put("ionicapp/register_rest.php", this::registerRest);
        routes.put("ionicapp/logout.php", r -> {
            logouts.add(s(r, "id"));
            return log("logout of user " + s(r, "id"));
        });
        routes.put("api/v1/rest_list", r -> {
            JsonArray rests = new JsonArray();
            for (JsonElement id : partner(user(r)).getAsJsonArray("businesses")) rests.add(loc(business(id.getAsString())));
            return obj("list", rests);
        });
        routes.put("api/v1/rest_business", this::restBusiness);
        routes.put("api/v1/businessItems", this::businessItems);
        routes.put("api/v1/getMenu", this::getMenu);
        routes.put("api/v1/setMenu", this::setMenu);
        routes.put("api/v1/RestReminders", this::reminders);
        routes.put("api/v1/getBusinessStatus", r -> {
            JsonObject b = business(s(r, "businessid"));
            return obj("businessstatus", closedByPartner(b) ? "closed" : "open", "autoenable", autoEnable.get(s(b, "id")));
        });
        routes.put("api/v1/setBusinessStatus", this::setBusinessStatus);
        routes.put("api/v1/BusinessCoupons", r -> obj("discounts", business(s(r, "business_id")).getAsJsonArray("coupons")));
        routes.put("api/v1/lastStep", r -> log("lastStep " + s(r, "action") + " at business " + s(r, "business") + " by user " + user(r)));
        routes.put("ionicapp/placeorder_rest_extras.php", this::placeOrder);
        routes.put("ionicapp/myorder_rest_new.php", this::history);
        routes.put("api/v1/partner/activeOrders", this::activeOrders);
        routes.put("api/v1/partner/orderReady", this::orderReady);
        routes.put("api/v1/ranking/business", r -> {
            String id = s(business(s(r, "business")), "id");
            if (!canRank(user(r), id)) throw new Fail("You can't rate this restaurant now");
            rated.add(user(r) + "/" + id);
            return log("user " + user(r) + " rated " + id + ": " + s(r, "rating") + " " + s(r, "comments"));
        });
        routes.put("ionicapp/get_ads_new.php", r -> obj("ads_files", ads(s(r, "country"))));
        routes.put("api/v1/popup", r -> obj("messages", messages(s(r, "country"))));
        routes.put("api/v1/ChangeLanguage", r -> {
            languages.put(user(r), s(r, "lang"));
            return log("user " + user(r) + " language " + s(r, "lang"));
        });
        routes.put("api/v1/player_id", r -> {
            playerIds.add(user(r) + " " + s(r, "player_id"));
            return log("user " + user(r) + " push player id " + s(r, "player_id"));
        });
        routes.put("ionicapp/gcm_user.php", r -> log("user " + user(r) + " push device " + s(r, "device_id")));
        routes.put("ionicapp/sendemail_complaint_new.php", r -> {
            complaints.add(user(r) + ": " + s(r, "complaint"));
            return log("complaint from user " + user(r) + ": " + s(r, "complaint"));
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Function<JsonObject, JsonObject> handler = routes.get(path);
        File file = new File(dataDir, path);
        byte[] out = new byte[0];
        if (handler != null) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject answer;
            synchronized (this) {
                host = ex.getRequestHeaders().getFirst("Host");
                try {
                    JsonObject request = type != null && type.contains("x-www-form-urlencoded") ? form(body)
                            : body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
                    answer = handler.apply(request);
                    answer.addProperty("status", true);
                } catch (Fail f) {
                    answer = obj("status", false, "error", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = obj("status", false, "error", "Server error: " + e);
                }
            }
            out = new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (path.startsWith("files/") && file.isFile()) {
            out = Files.readAllBytes(file.toPath());
            ex.getResponseHeaders().set("Content-Type", Files.probeContentType(file.toPath()));
        }
        ex.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- start info and places

    private JsonObject start(JsonObject r) {
        String country = s(r, "country");
        JsonArray detected = new JsonArray();
        for (JsonObject a : detect(r)) {
            JsonObject c = find("cities", "id", s(a, "city"));
            if (country == null) country = s(c, "country");
            detected.add(obj("neighborhood_id", a.get("id"), "city_id", c.get("id"), "country_id", c.get("country"),
                    "neighborhood_name", a.get("name"), "city_name", c.get("name"), "is_company", a.get("is_company")));
        }
        JsonObject statics = obj("country_id", country, "countries", locs(list("countries")));
        if (country != null) statics.add("cities", locs(where("cities", "country", country)));
        boolean pending = false;
        for (JsonObject o : orders) pending |= Objects.equals(s(o, "user"), user(r)) && "pending".equals(s(o, "status"));
        JsonObject info = obj("location", obj("static", statics, "detected", detected),
                "popups", messages(country), "TrackPendingOrders", pending);
        JsonObject upgrade = seed.getAsJsonObject("upgrade");
        if (r.has("version") && older(s(r, "version"), s(upgrade, "version"))) info.add("upgrade", upgrade);
        return obj("data", info);
    }

    /** Areas whose circle (centre lat/lng, radius_km) holds the request's location. */
    private List<JsonObject> detect(JsonObject r) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject l = r.getAsJsonObject("location");
        if (l == null) return found;
        double lat = l.get("latitude").getAsDouble(), lng = l.get("longitude").getAsDouble();
        for (JsonObject a : list("areas")) {
            double dy = (a.get("lat").getAsDouble() - lat) * 111.2;
            double dx = (a.get("lng").getAsDouble() - lng) * 111.2 * Math.cos(Math.toRadians(lat));
            if (Math.hypot(dx, dy) <= a.get("radius_km").getAsDouble()) found.add(a);
        }
        return found;
    }

    private JsonArray ids(List<JsonObject> areas, String level) {
        JsonArray ids = new JsonArray();
        for (JsonObject a : areas) {
            JsonObject c = find("cities", "id", s(a, "city"));
            JsonElement id = level.equals("city") ? c.get("id") : c.get("country");
            if (!ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    private static boolean older(String version, String latest) {
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private JsonArray messages(String country) {
        JsonArray out = new JsonArray();
        for (JsonObject m : list("messages"))
            if (country == null || !m.has("country") || country.equals(s(m, "country"))) out.add(m);
        return out;
    }

    private JsonArray ads(String country) {
        JsonArray out = new JsonArray();
        JsonArray files = seed.getAsJsonObject("ads").getAsJsonArray(country);
        if (files != null) for (JsonElement f : files) out.add(url(f.getAsString()));
        return out;
    }

    /**
     * Relative image and ad paths are turned into links back to this server, through the Host
     * header of the request being answered, so the app fetches them from the data directory's
     * files/ folder through serve.
     */
    private String url(String path) {
        return path.startsWith("http") ? path : "http://" + host + "/" + path;
    }

    // ---- sign-in

    private JsonObject requestCode(JsonObject r) {
        String phone = s(r, "msisdn");
        if (phone == null || !sha512(phone).equalsIgnoreCase(s(r, "hash"))) throw new Fail("Invalid request");
        String code = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
        codes.put(phone, code);
        return log("SMS to " + phone + ": Your Melterel code is " + code);
    }

    private JsonObject verify(JsonObject r) {
        String phone = s(r, "msisdn"), pin = s(r, "pin");
        if (pin == null || !pin.equals(codes.get(phone)) || !sha512(phone + pin).equalsIgnoreCase(s(r, "hash")))
            throw new Fail("Wrong code");
        verified.add(phone);
        return new JsonObject();
    }

    private JsonObject registerRest(JsonObject r) {
        String phone = s(r, "cel");
        if (!verified.contains(phone)) throw new Fail("This phone number is not verified");
        JsonObject p = find("partners", "phone", phone);
        if (p == null) throw new Fail("This phone number does not belong to a partner");
        return obj("id", p.get("id"), "city", p.get("city"), "enable_order", p.get("enable_order"),
                "enable_edit", p.get("enable_edit"), "enable_close", p.get("enable_close"));
    }

    private static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- restaurants and menus

    private JsonObject restBusiness(JsonObject r) {
        JsonObject b = business(s(r, "business"));
        JsonArray businesses = new JsonArray(), categories = new JsonArray();
        if (holds(b.getAsJsonArray("areas"), s(r, "neighborhood"))) {
            JsonObject out = b.deepCopy();
            for (String k : new String[]{"menu", "coupons", "areas", "address", "status"}) out.remove(k);
            out.addProperty("open", open(b));
            out.addProperty("promooffer", b.getAsJsonArray("coupons").size() > 0);
            out.addProperty("can_rank", canRank(user(r), s(b, "id")));
            businesses.add(out);
            JsonArray ids = new JsonParser().parse(s(b, "buscategories")).getAsJsonArray();
            for (JsonObject c : list("categories")) if (holds(ids, s(c, "id"))) categories.add(c);
        }
        return obj("categories", categories, "businesses", businesses);
    }

    private JsonObject businessItems(JsonObject r) {
        JsonObject b = business(s(r, "business"));
        String id = s(b, "id"), only = s(r, "category");
        JsonArray categories = new JsonArray();
        for (JsonObject c : objs(b.getAsJsonArray("menu"))) {
            if (!enabled(id, "category", c) || only != null && !only.equals(s(c, "id"))) continue;
            JsonArray dishes = new JsonArray();
            for (JsonObject d : objs(c.getAsJsonArray("dishes"))) {
                if (!enabled(id, "dish", d)) continue;
                JsonObject dish = d.deepCopy();
                dish.add("category", c.get("id"));
                dish.add("currency", b.get("currency"));
                dish.addProperty("image", url(s(d, "image")));
                if (dish.has("extras"))
                    for (JsonObject o : objs(dish.getAsJsonArray("extras")))
                        for (JsonObject item : objs(o.getAsJsonArray("items"))) item.add("currency", b.get("currency"));
                dishes.add(dish);
            }
            categories.add(obj("id", c.get("id"), "name", c.get("name"), "image", url(s(c, "image")), "dishes", dishes));
        }
        return obj("categories", categories);
    }

    private JsonObject getMenu(JsonObject r) {
        JsonObject b = business(s(r, "businessid"));
        JsonArray categories = new JsonArray();
        for (JsonObject c : objs(b.getAsJsonArray("menu"))) {
            JsonArray dishes = new JsonArray();
            for (JsonObject d : objs(c.getAsJsonArray("dishes")))
                dishes.add(obj("id", d.get("id"), "name", d.get("name"), "enabled", enabled(s(b, "id"), "dish", d)));
            categories.add(obj("id", c.get("id"), "name", c.get("name"), "enabled", enabled(s(b, "id"), "category", c), "dishes", dishes));
        }
        return obj("categories", categories);
    }

    /** Switches a category or dish, found by its own id (unique across the menus), in its own restaurant. */
    private JsonObject setMenu(JsonObject r) {
        String type = s(r, "updatetype"), id = s(r, "updateid"), owner = null;
        if (!type.equals("category") && !type.equals("dish")) throw new Fail("Unknown update type");
        for (JsonObject b : list("businesses")) {
            boolean holds = type.equals("dish") && dish(b, id) != null;
            for (JsonObject c : objs(b.getAsJsonArray("menu"))) holds |= type.equals("category") && s(c, "id").equals(id);
            if (holds) owner = s(b, "id");
        }
        if (owner == null) throw new Fail("Unknown " + type + " " + id);
        String key = owner + "/" + type + "/" + id;
        if ("false".equals(s(r, "updatestate"))) disabled.add(key);
        else disabled.remove(key);
        return new JsonObject();
    }

    private JsonObject reminders(JsonObject r) {
        JsonArray categories = new JsonArray(), dishes = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("businesses")) {
            JsonObject b = find("businesses", "id", id.getAsString());
            if (b == null) continue;
            for (JsonObject c : objs(b.getAsJsonArray("menu"))) {
                if (!enabled(id.getAsString(), "category", c))
                    categories.add(obj("business", b.get("id"), "id", c.get("id"), "name_lang", c.get("name"), "enabled", false));
                for (JsonObject d : objs(c.getAsJsonArray("dishes")))
                    if (!enabled(id.getAsString(), "dish", d))
                        dishes.add(obj("business", b.get("id"), "id", d.get("id"), "category", c.get("id"), "name_lang", d.get("name"), "enabled", false));
            }
        }
        return obj("categories", categories, "dishes", dishes);
    }

    private boolean enabled(String business, String type, JsonObject item) {
        return !disabled.contains(business + "/" + type + "/" + s(item, "id"));
    }

    private JsonObject setBusinessStatus(JsonObject r) {
        String id = s(business(s(r, "businessid")), "id");
        autoEnable.remove(id);
        if ("enable".equals(s(r, "updatetype"))) closedUntil.remove(id);
        else if (r.has("autoenable")) {
            int hours = r.get("autoenable").getAsInt();
            autoEnable.put(id, hours);
            closedUntil.put(id, System.currentTimeMillis() + hours * 3600_000L);
        } else closedUntil.put(id, Long.MAX_VALUE);
        return new JsonObject();
    }

    private boolean closedByPartner(JsonObject b) {
        String id = s(b, "id");
        Long until = closedUntil.get(id);
        if (until != null && System.currentTimeMillis() >= until) {
            closedUntil.remove(id);
            autoEnable.remove(id);
            until = null;
        }
        return until != null;
    }

    /** Within opentime..closetime ("HH:mm", over midnight when closetime is earlier) and not closed by the partner. */
    private boolean open(JsonObject b) {
        String now = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());
        String from = s(b, "opentime"), to = s(b, "closetime");
        boolean hours = from.compareTo(to) <= 0 ? now.compareTo(from) >= 0 && now.compareTo(to) <= 0
                : now.compareTo(from) >= 0 || now.compareTo(to) <= 0;
        return hours && !closedByPartner(b);
    }

    // ---- orders

    private JsonObject placeOrder(JsonObject r) {
        String raw = s(r, "data");
        JsonObject data = new JsonParser().parse(raw).getAsJsonObject();
        JsonObject sent = data.getAsJsonArray("business").get(0).getAsJsonObject();
        JsonObject b = business(s(sent, "id"));
        String id = s(b, "id");
        if (!open(b)) throw new Fail(s(b, "name") + " is closed now");
        int subtotal = 0;
        for (JsonObject d : objs(sent.getAsJsonArray("dishes"))) {
            JsonObject[] found = dish(b, s(d, "id"));
            if (found == null || !enabled(id, "category", found[0]) || !enabled(id, "dish", found[1]))
                throw new Fail(s(d, "name") + " is not available");
            int price = (int) found[1].get("dish_price").getAsFloat();
            if (d.has("extras")) for (JsonObject o : objs(d.getAsJsonArray("extras")))
                for (JsonObject item : objs(o.getAsJsonArray("items"))) price += Math.round(menuItemPrice(found[1], s(o, "id"), s(item, "id")));
            subtotal += price * d.get("quantity").getAsInt();
        }
        if (subtotal < Integer.parseInt(s(b, "minimum")))
            throw new Fail("The order is below the minimum of " + s(b, "minimum") + " " + s(b, "currency"));
        String code = s(data, "promocode");
        if (code != null) {
            JsonObject coupon = null;
            for (JsonObject c : objs(b.getAsJsonArray("coupons"))) if (s(c, "code").equalsIgnoreCase(code)) coupon = c;
            if (coupon == null || subtotal < Integer.parseInt(s(coupon, "minimum"))) throw new Fail("Invalid promo code " + code);
        }
        JsonObject buyer = data.getAsJsonObject("buyer");
        List<JsonObject> drivers = where("drivers", "city", s(b, "city"));
        JsonObject driver = drivers.isEmpty() ? new JsonObject() : drivers.get(orders.size() % drivers.size());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date now = new Date();
        JsonObject order = obj("id", String.valueOf(1001 + orders.size()), "user", user(r), "business", id,
                "status", "pending", "date", time.format(now), "data", raw,
                "driver_name", driver.get("name"), "driver_mobile", driver.get("mobile"),
                "address", buyer.get("address"), "dishes", sent.get("dishes"));
        orders.add(order);
        long prepare = b.has("pickuptime") ? prepMinutes(s(b, "pickuptime")) * 60_000L : 0;
        Date ready;
        try {
            ready = data.has("expected_time") ? new Date(time.parse(s(data, "expected_time")).getTime() - prepare) : new Date(now.getTime() + prepare);
        } catch (java.text.ParseException e) {
            throw new Fail("Invalid time " + s(data, "expected_time"));
        }
        JsonObject city = find("cities", "id", s(b, "city"));
        return obj("id", order.get("id"), "preparetime", time.format(ready), "name", buyer.get("name"), "tel", buyer.get("tel"),
                "customeraddress", buyer.get("address"), "deliverytype", buyer.get("deliveryType"),
                "businessaddress", b.get("address"), "ads_files", ads(s(city, "country")));
    }

    private static long prepMinutes(String hm) {
        String[] p = hm.split(":");
        return Long.parseLong(p[0]) * 60 + (p.length > 1 ? Long.parseLong(p[1]) : 0);
    }

    /** {category, dish} of a dish id in the business's menu, or null. */
    private static JsonObject[] dish(JsonObject b, String dishId) {
        for (JsonObject c : objs(b.getAsJsonArray("menu")))
            for (JsonObject d : objs(c.getAsJsonArray("dishes")))
                if (s(d, "id").equals(dishId)) return new JsonObject[]{c, d};
        return null;
    }

    private static float menuItemPrice(JsonObject dish, String optionId, String itemId) {
        if (dish.has("extras")) for (JsonObject o : objs(dish.getAsJsonArray("extras")))
            if (s(o, "id").equals(optionId)) for (JsonObject item : objs(o.getAsJsonArray("items")))
                if (s(item, "id").equals(itemId)) return item.get("price").getAsFloat();
        throw new Fail("Unknown option in the order");
    }

    private JsonObject history(JsonObject r) {
        JsonArray out = new JsonArray();
        JsonObject statuses = seed.getAsJsonObject("statuses");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (Objects.equals(s(o, "user"), s(r, "usr")))
                out.add(obj("id", o.get("id"), "date", o.get("date"), "statustext", statuses.get(s(o, "status")), "data", o.get("data")));
        }
        return obj("orders", out);
    }

    /** A user may rate a business once an order of theirs there has left the kitchen (no longer pending). */
    private boolean canRank(String user, String business) {
        if (rated.contains(user + "/" + business)) return false;
        for (JsonObject o : orders)
            if (Objects.equals(s(o, "user"), user) && s(o, "business").equals(business) && !"pending".equals(s(o, "status"))) return true;
        return false;
    }

    private JsonObject activeOrders(JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders)
            if (s(o, "business").equals(s(r, "businessid")) && "pending".equals(s(o, "status")))
                out.add(obj("id", o.get("id"), "driver_name", o.get("driver_name"), "driver_mobile", o.get("driver_mobile"),
                        "address", o.get("address"), "dishes", o.get("dishes")));
        return obj("active_orders", out);
    }

    private JsonObject orderReady(JsonObject r) {
        for (JsonObject o : orders)
            if (s(o, "id").equals(s(r, "order")) && s(o, "business").equals(s(r, "businessid")) && "pending".equals(s(o, "status"))) {
                o.addProperty("status", "ready");
                return log("driver " + s(o, "driver_name") + " (" + s(o, "driver_mobile") + ") notified: order " + s(o, "id") + " is ready");
            }
        throw new Fail("Order " + s(r, "order") + " is not waiting for a driver");
    }

    // ---- data helpers

    private JsonObject business(String id) {
        JsonObject b = find("businesses", "id", id);
        if (b == null) throw new Fail("Unknown restaurant " + id);
        return b;
    }

    private JsonObject partner(String userId) {
        JsonObject p = find("partners", "id", userId);
        if (p == null) throw new Fail("This account is not a partner");
        return p;
    }

    private static String user(JsonObject r) {
        return r.has("userid") ? s(r, "userid") : s(r, "user_id");
    }

    private List<JsonObject> list(String key) {
        return objs(seed.getAsJsonArray(key));
    }

    private List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(key)) if (s(o, field) != null && s(o, field).equals(value)) out.add(o);
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> found = where(key, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean holds(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static List<JsonObject> objs(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The app's Location: id, name and is_company. */
    private static JsonObject loc(JsonObject o) {
        return obj("id", s(o, "id"), "name", o.get("name"), "is_company", o.get("is_company"));
    }

    private static JsonArray locs(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(loc(o));
        return out;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private static JsonObject log(String line) {
        System.out.println("[melterel-server] " + line);
        return new JsonObject();
    }

    private static JsonObject form(String body) {
        JsonObject o = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) o.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return o;
    }
}
