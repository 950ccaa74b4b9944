/*
 * Stand-in for the app's REST backend, which cannot be had here: a small working server on the
 * JDK's HTTP server, on 127.0.0.1. Its store starts from the seed data beside it
 * (backend/seed.json; dates there are hours or minutes from the server's start) and every answer
 * is computed from the store and the request. See README "Stand-ins".
 *
 * Sign-in tokens that the stand-ins of the sign-in services hand over:
 * - Firebase phone auth: s_firebase_token is "firebase:" and the verified number, which must be
 *   the number sent in s_mobile_number.
 * - Account Kit: s_account_kit_token is "accountkit:" and the number; the user is that number's.
 * Numbers compare with a leading "+" read as "00".
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final int CODE_OK = 0;
    private static final int CODE_ERROR = 1;
    private static final int CODE_LOGOUT = 5;

    private final HttpServer server;
    private final long startMillis = System.currentTimeMillis();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Company> companies = new LinkedHashMap<>();
    private final Map<Integer, Branch> branches = new LinkedHashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final List<CouponRow> rows = new ArrayList<>();
    private final List<Map<String, Object>> constants = new ArrayList<>();
    private final List<Map<String, Object>> walkthroughs = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final List<Win> wins = new ArrayList<>();
    private final Set<String> friendships = new HashSet<>();
    /** "winner user id:coupon id" or "winner user id:c<company id>", thanked by a user. */
    private final Map<Integer, Set<String>> grates = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The requests served, as "METHOD /path", oldest first. */
    public final List<String> requests = new ArrayList<>();
    /** The messages sent through Contact us. */
    public final List<Map<String, String>> contactMessages = new ArrayList<>();
    private int nextUserId = 1;

    public BackendServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app: its endpoint. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.baseUrl());
    }

    // ------------------------------------------------------------------ store

    static class User {
        int id;
        String name, mobile, email, dob, avatar, token, pnsToken;
        Integer gender;
        boolean acceptTerms, enabled = true;
        Company company;

        boolean complete() {
            return notEmpty(name) && notEmpty(email) && notEmpty(dob) && gender != null;
        }
    }

    static class Company {
        int id;
        String name, description, avatar;
        List<String> images = new ArrayList<>();
        Set<Integer> followers = new HashSet<>();
    }

    static class Branch {
        int id;
        Company company;
        String name;
        double latitude, longitude;
    }

    static class Coupon {
        int id, quantity, remaining, winReceiveMinutes;
        String number, title, image, itemImage;
        Company company;
        Date expires;
        Map<String, Object> sponsor;
        Set<Integer> likes = new HashSet<>(), sponsorSeen = new HashSet<>();
        int shares;
    }

    /** One coupon at one branch: a row of the coupon lists. */
    static class CouponRow {
        int id;
        Coupon coupon;
        Branch branch;
    }

    static class Win {
        User user;
        Coupon coupon;
        Branch branch;
        Date won, expires;
        boolean confirmed;
    }

    static class Notification {
        int id;
        Integer userId;
        String text, details, actorName, actorAvatar;
        Date created;
    }

    private void load() throws IOException {
        JsonNode seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = JSON.readTree(in);
        }
        for (JsonNode c : seed.get("companies")) {
            Company company = new Company();
            company.id = c.get("id").asInt();
            company.name = c.get("name").asText();
            company.description = c.get("description").asText();
            company.avatar = c.get("avatar").asText();
            c.get("images").forEach(i -> company.images.add(i.asText()));
            c.get("followers").forEach(f -> company.followers.add(f.asInt()));
            companies.put(company.id, company);
            for (JsonNode b : c.get("branches")) {
                Branch branch = new Branch();
                branch.id = b.get("id").asInt();
                branch.company = company;
                branch.name = b.get("name").asText();
                branch.latitude = b.get("lat").asDouble();
                branch.longitude = b.get("lng").asDouble();
                branches.put(branch.id, branch);
            }
        }
        for (JsonNode u : seed.get("users")) {
            User user = new User();
            user.id = u.get("id").asInt();
            user.name = text(u, "name");
            user.mobile = normalize(u.get("mobile").asText());
            user.email = text(u, "email");
            user.dob = text(u, "dob");
            user.avatar = text(u, "avatar");
            user.gender = u.has("gender") ? u.get("gender").asInt() : null;
            user.acceptTerms = u.path("accept_terms").asBoolean();
            user.enabled = u.path("enabled").asBoolean(true);
            user.token = text(u, "token");
            users.put(user.id, user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        int rowId = 1000;
        for (JsonNode c : seed.get("coupons")) {
            Coupon coupon = new Coupon();
            coupon.id = c.get("id").asInt();
            coupon.number = c.get("number").asText();
            coupon.title = c.get("title").asText();
            coupon.image = c.get("image").asText();
            coupon.itemImage = c.get("item_image").asText();
            coupon.company = companies.get(c.get("company").asInt());
            coupon.quantity = c.get("quantity").asInt();
            coupon.remaining = c.get("remaining").asInt();
            coupon.winReceiveMinutes = c.get("win_receive_minutes").asInt();
            coupon.expires = new Date(startMillis + c.get("expires_in_hours").asLong() * 3600_000L);
            if (c.hasNonNull("sponsor")) {
                coupon.sponsor = JSON.convertValue(c.get("sponsor"), Map.class);
            }
            c.get("likes").forEach(l -> coupon.likes.add(l.asInt()));
            coupons.put(coupon.id, coupon);
            for (JsonNode b : c.get("branches")) {
                CouponRow row = new CouponRow();
                row.id = ++rowId;
                row.coupon = coupon;
                row.branch = branches.get(b.asInt());
                rows.add(row);
            }
        }
        for (JsonNode w : seed.get("wins")) {
            Win win = new Win();
            win.user = users.get(w.get("user").asInt());
            win.coupon = coupons.get(w.get("coupon").asInt());
            win.branch = branches.get(w.get("branch").asInt());
            win.won = new Date(startMillis - w.get("hours_ago").asLong() * 3600_000L);
            win.expires = new Date(win.won.getTime() + win.coupon.winReceiveMinutes * 60_000L);
            win.confirmed = true;
            wins.add(win);
        }
        for (JsonNode f : seed.get("friends")) {
            befriend(f.get(0).asInt(), f.get(1).asInt());
        }
        seed.get("constants").forEach(c -> constants.add(JSON.convertValue(c, Map.class)));
        seed.get("walkthroughs").forEach(w -> walkthroughs.add(JSON.convertValue(w, Map.class)));
        seed.get("ads").forEach(a -> ads.add(JSON.convertValue(a, Map.class)));
        int notificationId = 0;
        for (JsonNode n : seed.get("notifications")) {
            Notification notification = new Notification();
            notification.id = ++notificationId;
            notification.userId = n.hasNonNull("user") ? n.get("user").asInt() : null;
            notification.text = n.get("text").asText();
            notification.details = n.get("details").asText();
            notification.actorName = n.get("actor_name").asText();
            notification.actorAvatar = n.get("actor_avatar").asText();
            notification.created = new Date(startMillis - n.get("minutes_ago").asLong() * 60_000L);
            notifications.add(notification);
        }
    }

    private void befriend(int a, int b) {
        friendships.add(a + ":" + b);
        friendships.add(b + ":" + a);
    }

    // ------------------------------------------------------------------ HTTP

    /** One request: its parameters, its user and the answer being built. */
    class Call {
        final HttpExchange exchange;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final User user;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization != null && authorization.toLowerCase(Locale.ROOT).startsWith("bearer ")
                    ? authorization.substring(7).trim() : null;
            user = token == null || token.isEmpty() ? null
                    : users.values().stream().filter(u -> token.equals(u.token)).findFirst().orElse(null);
        }

        String param(String name) {
            String value = params.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        Integer intParam(String name) {
            try {
                return param(name) == null ? null : Integer.valueOf(param(name));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                int nameAt = headers.indexOf("name=\"");
                if (nameAt < 0) continue;
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=\"")) {
                    files.put(name, bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring(7));
                return;
            }
            Map<String, Object> answer;
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + path);
                answer = route(exchange.getRequestMethod(), path, new Call(exchange));
            }
            byte[] json = JSON.writeValueAsBytes(answer);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/files/" + name)) {
                bytes = in == null ? null : in.readAllBytes();
            }
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> route(String method, String path, Call call) {
        switch (method + " " + path) {
            case "POST /users/user_login": return login(call);
            case "POST /users/user_login2": return accountKitLogin(call);
            case "GET /constants/list": return constantsList(call);
            case "GET /walkthrough/list": return ok("walkthroughs", walkthroughs.stream().map(this::withUrls).collect(Collectors.toList()));
            case "GET /companies/list": return companiesList(call);
            case "GET /company": return company(call);
            case "GET /coupons/list/new": return couponsList(call);
            case "GET /coupons/list": return coupon(call);
            case "POST /users/contact": return contactUs(call);
            default:
        }
        if (call.user == null || !call.user.enabled) {
            return status(false, CODE_LOGOUT, call.user == null ? "Please sign in again" : "Your account is disabled");
        }
        User me = call.user;
        switch (method + " " + path) {
            case "POST /users/agree":
                me.acceptTerms = true;
                return ok("users", List.of(userJson(me, me)));
            case "POST /users/updateProfile": return updateProfile(call);
            case "POST /users/logout":
                me.token = null;
                return ok("users", List.of());
            case "POST /users/updatePnsToken":
                me.pnsToken = call.header("X-Client-PNS-Token");
                return ok("users", List.of(userJson(me, me)));
            case "GET /users/mine": return ok("users", List.of(userJson(me, me)));
            case "GET /users/byId": {
                User other = users.get(call.intParam("user_id") == null ? -1 : call.intParam("user_id"));
                return other == null ? status(false, CODE_ERROR, "No such user") : ok("users", List.of(userJson(other, me)));
            }
            case "POST /company/follow": return follow(call);
            case "POST /company/grate": return grate(call);
            case "GET /fanof/list": return page(call, "users", followedCompanies(listUser(call)).stream().map(c -> companyJson(c, me, false)).collect(Collectors.toList()));
            case "GET /friends/list": return page(call, "users", friendsOf(listUser(call)).stream().map(u -> userJson(u, me)).collect(Collectors.toList()));
            case "GET /wons/list": return page(call, "users", wonsOf(listUser(call), me));
            case "POST /contacts": return contacts(call);
            case "GET /notifications/list": return page(call, "notifications", notifications.stream()
                    .filter(n -> n.userId == null || n.userId == me.id).map(this::notificationJson).collect(Collectors.toList()));
            case "POST /coupons/reserve": return reserve(call);
            case "POST /coupons/like": return like(call);
            case "POST /coupons/share": {
                CouponRow row = rowFor(call.intParam("coupon_id"), null);
                if (row == null) return status(false, CODE_ERROR, "No such coupon");
                row.coupon.shares++;
                return ok("coupons", List.of(rowJson(row, me, false)));
            }
            case "POST /see_sponsor": {
                CouponRow row = rowFor(call.intParam("coupon_id"), null);
                if (row == null || row.coupon.sponsor == null) return status(false, CODE_ERROR, "No such sponsor");
                row.coupon.sponsorSeen.add(me.id);
                return ok("coupons", List.of(rowJson(row, me, false)));
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ users

    private Map<String, Object> login(Call call) {
        String mobile = call.param("s_mobile_number");
        if (mobile == null || !normalize(mobile).matches("[0-9]{8,16}")) {
            return errors("The phone number is not valid", "s_mobile_number", "Enter a valid phone number");
        }
        String token = call.param("s_firebase_token");
        if (token == null || !token.startsWith("firebase:") || !normalize(token.substring(9)).equals(normalize(mobile))) {
            return status(false, CODE_ERROR, "The phone number could not be verified");
        }
        return signIn(normalize(mobile));
    }

    private Map<String, Object> accountKitLogin(Call call) {
        String token = call.param("s_account_kit_token");
        if (token == null || !token.startsWith("accountkit:") || !normalize(token.substring(11)).matches("[0-9]{6,16}")) {
            return status(false, CODE_ERROR, "The sign-in could not be verified");
        }
        return signIn(normalize(token.substring(11)));
    }

    private Map<String, Object> signIn(String mobile) {
        User user = users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.mobile = mobile;
            users.put(user.id, user);
        }
        user.token = UUID.randomUUID().toString();
        Map<String, Object> answer = ok("users", List.of(userJson(user, user)));
        return user.enabled ? answer : message(answer, "Your account is disabled");
    }

    private Map<String, Object> updateProfile(Call call) {
        User me = call.user;
        Map<String, String> errors = new LinkedHashMap<>();
        String name = call.param("s_name");
        String email = call.param("s_email");
        String dob = call.param("dt_dob_date");
        Integer gender = call.intParam("i_gender");
        if (name == null) errors.put("s_username", "The name is required");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("s_email", "Enter a valid email");
        if (dob == null || !validPastDate(dob)) errors.put("dt_dob_date", "Enter a valid birth date");
        if (gender != null && gender != 9 && gender != 10) errors.put("i_gender", "Choose a gender");
        if (!errors.isEmpty()) {
            Map<String, Object> answer = status(false, CODE_ERROR, errors.values().iterator().next());
            answer.put("error_fields", errors);
            return answer;
        }
        me.name = name;
        me.email = email;
        me.dob = dob;
        if (gender != null) me.gender = gender;
        byte[] avatar = call.files.get("s_avatar");
        if (avatar != null && avatar.length > 0) {
            String file = "avatar-" + me.id + "-" + UUID.randomUUID() + ".png";
            uploads.put(file, avatar);
            me.avatar = file;
        }
        return message(ok("users", List.of(userJson(me, me))), "Your profile has been saved");
    }

    private Map<String, Object> contactUs(Call call) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String field : new String[]{"s_subject", "s_details"}) {
            if (call.param(field) == null) errors.put(field, "This field is required");
        }
        if (!errors.isEmpty()) {
            Map<String, Object> answer = status(false, CODE_ERROR, "Please fill in the subject and the message");
            answer.put("error_fields", errors);
            return answer;
        }
        Map<String, String> message = new LinkedHashMap<>();
        for (String field : new String[]{"s_mobile_number", "s_email", "s_subject", "s_details"}) {
            message.put(field, call.param(field));
        }
        contactMessages.add(message);
        return message(ok("users", List.of()), "Thank you, your message has been sent");
    }

    private User listUser(Call call) {
        Integer id = call.intParam("user_id");
        return id != null && users.containsKey(id) ? users.get(id) : call.user;
    }

    private List<User> friendsOf(User user) {
        return users.values().stream().filter(u -> friendships.contains(user.id + ":" + u.id)).collect(Collectors.toList());
    }

    private List<Company> followedCompanies(User user) {
        return companies.values().stream().filter(c -> c.followers.contains(user.id)).collect(Collectors.toList());
    }

    private List<Map<String, Object>> wonsOf(User user, User me) {
        Map<Company, Win> last = new LinkedHashMap<>();
        for (Win win : wins) {
            if (win.user == user && (!last.containsKey(win.coupon.company) || last.get(win.coupon.company).won.before(win.won))) {
                last.put(win.coupon.company, win);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Win win : last.values()) {
            Map<String, Object> json = companyJson(win.coupon.company, me, false);
            json.put("dt_last_won_coupon", dateTime(win.won));
            json.put("s_last_coupon_number", win.coupon.number);
            json.put("b_grates", grates.getOrDefault(me.id, Set.of()).contains(user.id + ":c" + win.coupon.company.id));
            list.add(json);
        }
        return list;
    }

    private Map<String, Object> contacts(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; call.params.containsKey("s_mobile_number[" + i + "]"); i++) {
            String number = call.params.get("s_mobile_number[" + i + "]");
            String normalized = normalize(number);
            User user = users.values().stream().filter(u -> normalized.equals(u.mobile)).findFirst().orElse(null);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("pk_i_id", i + 1);
            json.put("s_mobile_number", number);
            json.put("b_user", user != null);
            json.put("s_name", user != null ? user.name : null);
            json.put("s_avatar", user != null ? url(user.avatar) : null);
            json.put("user_id", user != null ? user.id : null);
            list.add(json);
        }
        return ok("contacts", list);
    }

    // ------------------------------------------------------------------ companies

    private Map<String, Object> companiesList(Call call) {
        String key = call.param("s_key");
        Integer only = call.intParam("company_id");
        List<Map<String, Object>> list = companies.values().stream()
                .filter(c -> only == null || c.id == only)
                .filter(c -> key == null || c.name.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))
                .map(c -> companyJson(c, call.user, false)).collect(Collectors.toList());
        Map<String, Object> answer = page(call, "companies", list);
        Integer pageNumber = call.intParam("i_page_number");
        answer.put("ads", pageNumber == null || pageNumber <= 1
                ? ads.stream().map(this::withUrls).collect(Collectors.toList()) : List.of());
        return answer;
    }

    private Map<String, Object> company(Call call) {
        Company company = companies.get(call.intParam("i_company_id") == null ? -1 : call.intParam("i_company_id"));
        return company == null ? status(false, CODE_ERROR, "No such restaurant") : ok("users", List.of(companyJson(company, call.user, true)));
    }

    private Map<String, Object> follow(Call call) {
        Company company = companies.get(call.intParam("i_company_id") == null ? -1 : call.intParam("i_company_id"));
        if (company == null) return status(false, CODE_ERROR, "No such restaurant");
        boolean follows = !company.followers.remove(call.user.id);
        if (follows) {
            company.followers.add(call.user.id);
        }
        return message(ok("users", List.of(companyJson(company, call.user, true))),
                (follows ? "You follow " : "You no longer follow ") + company.name);
    }

    private Map<String, Object> grate(Call call) {
        Integer winner = call.intParam("user_id");
        if (winner == null || !users.containsKey(winner)) return status(false, CODE_ERROR, "No such user");
        CouponRow row = rowFor(call.intParam("coupon_id"), null);
        Integer companyId = call.intParam("company_id");
        String key = row != null ? winner + ":" + row.coupon.id : companyId != null ? winner + ":c" + companyId : null;
        if (key == null) return status(false, CODE_ERROR, "Nothing to thank for");
        grates.computeIfAbsent(call.user.id, k -> new HashSet<>()).add(key);
        Map<String, Object> json = userJson(users.get(winner), call.user);
        json.put("b_grates", true);
        return message(ok("users", List.of(json)), "Thanks sent to " + users.get(winner).name);
    }

    // ------------------------------------------------------------------ coupons

    private Map<String, Object> couponsList(Call call) {
        Integer company = call.intParam("company_id") != null ? call.intParam("company_id") : call.intParam("i_company_id");
        Integer status = call.intParam("i_status");
        Date now = new Date();
        List<Map<String, Object>> list = rows.stream()
                .filter(r -> company == null || r.coupon.company.id == company)
                .filter(r -> status == null || status != 1 || r.coupon.expires.after(now))
                .map(r -> rowJson(r, call.user, false)).collect(Collectors.toList());
        if (company == null) {
            // The Home list: the store's ads as rows of their own, one after every two coupons.
            for (int i = 0; i < ads.size(); i++) {
                Map<String, Object> ad = withUrls(ads.get(i));
                ad.put("b_coupon", false);
                list.add(Math.min(list.size(), 3 * i + 2), ad);
            }
        }
        return page(call, "coupons", list);
    }

    private Map<String, Object> coupon(Call call) {
        String id = call.param("i_coupon_id");
        Integer branch = call.intParam("i_branch_id");
        Predicate<CouponRow> isCoupon = r -> id != null && (id.equals(r.coupon.number) || id.equals(String.valueOf(r.coupon.id)));
        // The coupon at the branch, else at its first branch.
        CouponRow row = rows.stream().filter(isCoupon).filter(r -> branch == null || r.branch.id == branch).findFirst()
                .orElseGet(() -> rows.stream().filter(isCoupon).findFirst().orElse(null));
        return row == null ? status(false, CODE_ERROR, "This coupon is no longer available") : ok("coupons", List.of(rowJson(row, call.user, true)));
    }

    /** The row of a coupon: by row id, or by coupon id at the branch (or its first branch). */
    private CouponRow rowFor(Integer id, Integer branchId) {
        if (id == null) return null;
        for (CouponRow row : rows) {
            if (row.id == id) return row;
        }
        CouponRow first = null;
        for (CouponRow row : rows) {
            if (row.coupon.id == id) {
                if (branchId == null || row.branch.id == branchId) return row;
                if (first == null) first = row;
            }
        }
        return first;
    }

    private Map<String, Object> reserve(Call call) {
        CouponRow row = rowFor(call.intParam("coupon_id"), call.intParam("branch_id"));
        if (row == null) return status(false, CODE_ERROR, "No such coupon");
        Coupon coupon = row.coupon;
        Date now = new Date();
        if (activeWin(coupon, call.user) != null) {
            return ok("coupons", List.of(rowJson(row, call.user, true)));
        }
        if (coupon.remaining <= 0 || !coupon.expires.after(now)) {
            return status(false, CODE_ERROR, "Sorry, no coupons are left");
        }
        coupon.remaining--;
        Win win = new Win();
        win.user = call.user;
        win.coupon = coupon;
        win.branch = row.branch;
        win.won = now;
        win.expires = new Date(now.getTime() + coupon.winReceiveMinutes * 60_000L);
        wins.add(win);
        return ok("coupons", List.of(rowJson(row, call.user, true)));
    }

    private Win activeWin(Coupon coupon, User user) {
        Date now = new Date();
        for (Win win : wins) {
            if (user != null && win.user == user && win.coupon == coupon && win.expires.after(now)) return win;
        }
        return null;
    }

    private Map<String, Object> like(Call call) {
        CouponRow row = rowFor(call.intParam("coupon_id"), null);
        if (row == null) return status(false, CODE_ERROR, "No such coupon");
        if (!row.coupon.likes.remove(call.user.id)) {
            row.coupon.likes.add(call.user.id);
        }
        return ok("coupons", List.of(rowJson(row, call.user, false)));
    }

    // ------------------------------------------------------------------ JSON

    private Map<String, Object> userJson(User user, User viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("pk_i_id", user.id);
        json.put("s_name", user.name);
        json.put("s_mobile_number", user.mobile);
        json.put("s_avatar", url(user.avatar));
        json.put("s_email", user.email);
        json.put("dt_dob_date", user.dob);
        json.put("fk_i_gender_id", user.gender);
        json.put("b_accept_terms", user.acceptTerms);
        json.put("b_enabled", user.enabled);
        json.put("b_complete", user.complete());
        json.put("i_fans", followedCompanies(user).size());
        json.put("i_friends", friendsOf(user).size());
        json.put("i_wons", (int) wins.stream().filter(w -> w.user == user).count());
        json.put("b_friend", viewer != null && friendships.contains(viewer.id + ":" + user.id));
        if (viewer == user) {
            json.put("s_access_token", user.token);
        }
        return json;
    }

    private Map<String, Object> companyJson(Company company, User viewer, boolean full) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("pk_i_id", company.id);
        json.put("s_name", company.name);
        json.put("s_username", company.name);
        json.put("s_avatar", url(company.avatar));
        json.put("b_followed", viewer != null && company.followers.contains(viewer.id));
        json.put("i_followers", company.followers.size());
        if (full) {
            json.put("s_description", company.description);
            json.put("i_coupons", (int) coupons.values().stream().filter(c -> c.company == company).count());
            json.put("i_branches", (int) branches.values().stream().filter(b -> b.company == company).count());
            json.put("i_winners", (int) wins.stream().filter(w -> w.coupon.company == company).count());
            json.put("i_activities", coupons.values().stream().filter(c -> c.company == company).mapToInt(c -> c.likes.size() + c.shares).sum());
            json.put("images", company.images.stream().map(i -> Map.of("s_image", url(i))).collect(Collectors.toList()));
        }
        return json;
    }

    private Map<String, Object> rowJson(CouponRow row, User viewer, boolean details) {
        Coupon coupon = row.coupon;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("pk_i_id", row.id);
        json.put("i_coupon_id", coupon.id);
        json.put("i_branch_id", row.branch.id);
        json.put("s_number", coupon.number);
        json.put("s_title", coupon.title);
        json.put("b_coupon", true);
        json.put("s_image", url(coupon.image));
        json.put("fk_i_company_id", coupon.company.id);
        json.put("s_company_name", coupon.company.name);
        json.put("s_company_username", coupon.company.name);
        json.put("s_company_avatar", url(coupon.company.avatar));
        json.put("i_quantity", coupon.quantity);
        json.put("i_remaining_quantity", coupon.remaining);
        json.put("i_likes", coupon.likes.size());
        json.put("b_like", viewer != null && coupon.likes.contains(viewer.id));
        json.put("dt_expired_coupon_date", dateTime(coupon.expires));
        json.put("i_win_receive", coupon.winReceiveMinutes);
        json.put("branchs", branches.values().stream()
                .filter(b -> rows.stream().anyMatch(r -> r.coupon == coupon && r.branch == b))
                .map(b -> Map.of("pk_i_id", b.id, "s_name", b.name, "d_latitude", b.latitude, "d_longitude", b.longitude))
                .collect(Collectors.toList()));
        if (coupon.sponsor != null) {
            Map<String, Object> sponsor = withUrls(coupon.sponsor);
            sponsor.put("b_seen", viewer != null && coupon.sponsorSeen.contains(viewer.id));
            json.put("sponsor", sponsor);
        }
        if (details) {
            Win win = activeWin(coupon, viewer);
            json.put("item", Map.of("s_image", url(coupon.itemImage)));
            json.put("b_taken", win != null);
            json.put("b_company_confirmed", win != null && win.confirmed);
            json.put("dt_win_expire_time", win == null ? null : dateTime(win.expires));
            Set<String> thanked = viewer == null ? Set.of() : grates.getOrDefault(viewer.id, Set.of());
            json.put("winners", wins.stream().filter(w -> w.coupon == coupon).map(w -> {
                Map<String, Object> winner = new LinkedHashMap<>();
                winner.put("pk_i_id", w.user.id);
                winner.put("fk_i_user_id", w.user.id);
                winner.put("s_name", w.user.name);
                winner.put("s_avatar", url(w.user.avatar));
                winner.put("b_grates", thanked.contains(w.user.id + ":" + coupon.id));
                return winner;
            }).collect(Collectors.toList()));
        }
        return json;
    }

    private Map<String, Object> notificationJson(Notification n) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("pk_i_id", n.id);
        json.put("s_text", n.text);
        json.put("s_details", n.details);
        json.put("s_actor_name", n.actorName);
        json.put("s_actor_avatar", url(n.actorAvatar));
        json.put("dt_created_date", dateTime(n.created));
        return json;
    }

    private Map<String, Object> constantsList(Call call) {
        String key = call.param("s_key");
        return ok("constants", constants.stream().filter(c -> key == null || key.equals(c.get("s_key"))).collect(Collectors.toList()));
    }

    /** A copy of a seed row with its file names made into URLs. */
    private Map<String, Object> withUrls(Map<String, Object> row) {
        Map<String, Object> json = new LinkedHashMap<>(row);
        for (String field : new String[]{"s_image", "s_video", "s_company_logo"}) {
            if (json.get(field) instanceof String) json.put(field, url((String) json.get(field)));
        }
        return json;
    }

    private String url(String file) {
        return file == null ? null : file.startsWith("http") ? file : "http://127.0.0.1:" + port() + "/files/" + file;
    }

    private Map<String, Object> page(Call call, String key, List<Map<String, Object>> all) {
        int count = call.intParam("i_page_count") == null || call.intParam("i_page_count") <= 0 ? 20 : call.intParam("i_page_count");
        int number = call.intParam("i_page_number") == null || call.intParam("i_page_number") <= 0 ? 1 : call.intParam("i_page_number");
        int from = Math.min(all.size(), (number - 1) * count);
        List<Map<String, Object>> items = all.subList(from, Math.min(all.size(), from + count));
        Map<String, Object> answer = ok(key, items);
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("i_per_page", count);
        pagination.put("i_total_pages", (all.size() + count - 1) / count);
        pagination.put("i_total_objects", all.size());
        pagination.put("i_current_page", number);
        pagination.put("i_items_on_page", items.size());
        answer.put("pagination", pagination);
        return answer;
    }

    private static Map<String, Object> ok(String key, Object list) {
        Map<String, Object> answer = status(true, CODE_OK, "");
        answer.put(key, list);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> message(Map<String, Object> answer, String message) {
        ((Map<String, Object>) answer.get("status")).put("message", message);
        return answer;
    }

    private static Map<String, Object> status(boolean success, int code, String message) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("success", success);
        status.put("code", code);
        status.put("message", message);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        return answer;
    }

    private static Map<String, Object> errors(String message, String field, String error) {
        Map<String, Object> answer = status(false, CODE_ERROR, message);
        answer.put("error_fields", Map.of(field, error));
        return answer;
    }

    private static String dateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static boolean validPastDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text).before(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    static String normalize(String number) {
        String digits = number.trim().replace(" ", "");
        return digits.startsWith("+") ? "00" + digits.substring(1) : digits;
    }

    private static boolean notEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    private static String text(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).asText() : null;
    }
}
