// Stand-in for the app's own back end (the SmartInductAPI, the AnalyticsAPI and the host of the content files), which
// cannot be had: a small working server on 127.0.0.1 that answers every endpoint the app calls. Users, OTPs, security
// keys, tokens and everything the app uploads live in its memory, seeded from content.json; the course content comes
// from content.json and the files it names from files/. Plain JDK + Gson, so it also runs outside Android; from the
// repository root: java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubs/contentserver/ContentServer.java [port]
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {

    static final String API = "/SmartInductAPI/public/index.php/v1/";
    static final String ANALYTICS = "/AnalyticsAPI/public/index.php/Api/v1/";
    private static final long OTP_LIFETIME_MS = 10 * 60 * 1000L;
    private static final String KEY_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Set<String> AUTH_ENDPOINTS = new HashSet<>(Arrays.asList("updateUserDetails",
            "getAndroidVersionDetails", "getUserData", "getMetaDataForSync", "setCompletionDetails", "setUsersAppUsage",
            "getInAppNotifications", "getOnboardQuizDetails", "checkVizaarUssToken", "getOtherData",
            "getSkillLeaderboardDetails", "getCoursewiseUserData", "language", "updateProfileImage"));
    /** Text columns a meta record may leave out of content.json; they are sent as "" (the app reads every key). */
    private static final String[] TEXT_DEFAULTS = {
            "meta_course: description duration image_name intro_image intro_text",
            "meta_faq: question_icon answer_image answer_topline answer1_icon answer1 answer2_icon answer2 answer3_icon"
                    + " answer3 answer4_icon answer4 answer_bottomline",
            "meta_pdfs: description share_text thumbnail_url thumbnail_md5_hash pdf_md5_hash",
            "meta_posters: description image_md5_hash",
            "meta_quiz_unit: url description",
            "meta_sub_topic: description notification_image_url notification_text",
            "meta_feedback_form: form_description",
            "meta_active_content: name description heading headline sub_heading text1 text2 text3 text4 text5 text6"
                    + " text7 footer_text image1 image2 image3 image4 image5 disclaimer key_texts bullet_image company_logo",
            "mile_stone: constant_label description"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final JsonObject meta;
    private final String metaJson;
    private final File filesDir;
    private final File outbox;
    /** "id:type" of every unit (mapping_unit_to_sub_topic) and item (1 course, 2 topic, 3 sub-topic) the content has. */
    private final Set<String> knownUnits = new HashSet<>();
    private final Set<String> knownItems = new HashSet<>();
    private final List<Account> accounts = new ArrayList<>();
    private final List<JsonObject> accessRequests = new ArrayList<>();
    private final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, String> delivered = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final List<JsonObject> analytics = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;

    /** One user: the seed record (updated by uploads) and what the app uploaded for that user. */
    private static final class Account {
        final JsonObject user;
        final Map<String, JsonObject> units = new LinkedHashMap<>();
        final Map<String, JsonObject> overall = new LinkedHashMap<>();
        final Map<String, JsonObject> milestones = new LinkedHashMap<>();
        final Map<String, JsonObject> questions = new LinkedHashMap<>();
        final JsonArray history = new JsonArray();
        final JsonArray feedback = new JsonArray();
        final Map<String, Integer> usage = new TreeMap<>();
        String securityKey;
        String ussToken;
        byte[] profileImage;

        Account(JsonObject user) {
            this.user = user;
        }

        int id() {
            return user.get("user_id").getAsInt();
        }

        String text(String key) {
            return str(user, key);
        }

        boolean active() {
            return !user.has("active") || user.get("active").getAsBoolean();
        }
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body.toString();
        }

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private ContentServer(File dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        outbox = new File(System.getProperty("contentserver.outbox", "target/contentserver-outbox.txt"));
        for (JsonElement e : data.getAsJsonArray("users")) {
            Account a = new Account(e.getAsJsonObject().deepCopy());
            JsonElement progress = a.user.remove("progress");
            if (progress != null) {
                for (JsonElement u : progress.getAsJsonObject().getAsJsonArray("units")) {
                    putUnit(a, u.getAsJsonObject());
                }
            }
            accounts.add(a);
        }
        for (JsonElement e : data.getAsJsonArray("access_requests")) {
            accessRequests.add(e.getAsJsonObject());
        }
        meta = buildMeta(data.getAsJsonObject("meta"));
        metaJson = gson.toJson(meta);
    }

    /** Completes the records the way the app's content tables expect them and notes which ids the content has. */
    private JsonObject buildMeta(JsonObject source) {
        JsonObject result = source.deepCopy();
        Map<String, String[]> defaults = new HashMap<>();
        for (String line : TEXT_DEFAULTS) {
            String[] parts = line.split(":");
            defaults.put(parts[0], parts[1].trim().split(" +"));
        }
        String date = data.get("content_date").getAsString();
        for (Map.Entry<String, JsonElement> table : result.entrySet()) {
            for (JsonElement e : table.getValue().getAsJsonArray()) {
                JsonObject record = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : new ArrayList<>(record.entrySet())) {
                    if (field.getValue().isJsonObject() || field.getValue().isJsonArray()) {
                        record.addProperty(field.getKey(), gson.toJson(field.getValue()));
                    }
                }
                String[] keys = defaults.get(table.getKey());
                for (String key : keys == null ? new String[0] : keys) {
                    if (!record.has(key)) record.addProperty(key, "");
                }
                if (!record.has("created_at")) record.addProperty("created_at", date);
                if (!record.has("updated_at")) record.addProperty("updated_at", date);
            }
        }
        for (JsonObject m : rows(result, "mapping_unit_to_sub_topic")) knownUnits.add(key(m, "unit_id", "unit_type"));
        for (JsonObject c : rows(result, "meta_course")) knownItems.add(num(c, "id") + ":1");
        for (JsonObject t : rows(result, "meta_topic")) knownItems.add(num(t, "id") + ":2");
        for (JsonObject s : rows(result, "meta_sub_topic")) knownItems.add(num(s, "id") + ":3");
        return result;
    }

    // ---------------------------------------------------------------- life cycle and what a test can read or change

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the data file named by contentserver.data. */
    public static ContentServer start(int port) throws IOException {
        ContentServer server = new ContentServer(new File(System.getProperty("contentserver.data", "stubs/contentserver/content.json")));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "contentserver");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server running at " + server.baseUrl()
                + "  (point the app at it with -D" + "dravirex.server=" + server.baseUrl() + "; OTPs and security keys go to "
                + server.outbox.getPath() + ")");
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP "sent" to this mobile number, or null. */
    public synchronized String lastOtp(String mobileNumber) {
        return delivered.get("OTP " + mobileNumber);
    }

    /** The last security key "sent" to this e-mail address, or null. */
    public synchronized String lastSecurityKey(String email) {
        return delivered.get("SECURITY_KEY " + email);
    }

    /** Changes the kill/warn flags getAndroidVersionDetails/ gives for one app version ("default" for all others). */
    public synchronized void setVersionFlags(String appVersion, int killable, int warnable) {
        JsonObject flags = new JsonObject();
        flags.addProperty("killable", killable);
        flags.addProperty("warnable", warnable);
        data.getAsJsonObject("app_versions").add(appVersion, flags);
    }

    public synchronized void setMetaContentVersion(int version) {
        data.addProperty("meta_content_version", version);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                serveFile(exchange, path);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, form, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            Reply reply;
            synchronized (this) {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    reply = new Reply(405, obj("code", 405, "message", "Use POST"));
                } else if (path.startsWith(API)) {
                    reply = api(path.substring(API.length()).replaceAll("/+$", ""), form, files);
                } else if (path.startsWith(ANALYTICS)) {
                    reply = analytics(path.substring(ANALYTICS.length()).replaceAll("/+$", ""), form);
                } else {
                    reply = new Reply(404, obj("code", 404, "message", "No such endpoint"));
                }
            }
            send(exchange, reply.status, "application/json; charset=utf-8",
                    reply.body.replace("{server}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", obj("code", 500, "message", e.toString()).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes = null;
        if (name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) {
            if (path.equals("/files/" + name) && new File(filesDir, name).isFile()) {
                bytes = Files.readAllBytes(new File(filesDir, name).toPath());
            } else if (path.equals("/uploads/" + name)) {
                synchronized (this) {
                    for (Account a : accounts) {
                        if (name.equals("profile_" + a.id() + ".jpg")) bytes = a.profileImage;
                    }
                }
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("pdf") ? "application/pdf" : ext.equals("html") ? "text/html; charset=utf-8"
                : ext.equals("jpg") ? "image/jpeg" : "application/octet-stream";
        send(exchange, 200, type, bytes);
    }

    // ---------------------------------------------------------------- the app's endpoints

    private Reply api(String endpoint, Map<String, String> f, Map<String, byte[]> files) {
        Reply login = login(endpoint, f);
        if (login != null) return login;
        if (!AUTH_ENDPOINTS.contains(endpoint)) return new Reply(404, obj("code", 404, "message", "No such endpoint: " + endpoint));
        // An unknown token is the only case an authenticated call is refused; the app then logs the user out.
        Account a = tokens.get(f.get("access_token"));
        if (a == null) a = tokens.get(f.get("refresh_token"));
        if (a == null) return new Reply(403, obj("code", 403, "message", "Your session has ended. Please log in again."));
        switch (endpoint) {
            case "updateUserDetails": return updateUserDetails(a, f);
            case "getAndroidVersionDetails": {
                JsonObject versions = data.getAsJsonObject("app_versions");
                String version = f.containsKey("app_version") ? f.get("app_version") : "";
                JsonObject flags = versions.has(version) ? versions.getAsJsonObject(version) : versions.getAsJsonObject("default");
                return new Reply(200, obj("code", 200,
                        "app_data", obj("app_version", version, "killable", num(flags, "killable"), "warnable", num(flags, "warnable")),
                        "content_version", obj("meta_content_version", num(data, "meta_content_version"))));
            }
            case "getUserData": return new Reply(200, obj("code", 200, "user", userJson(a)));
            case "getMetaDataForSync":
                if (f.containsKey("id_language")) a.user.addProperty("id_language", toInt(f.get("id_language")));
                return new Reply(200, metaJson);
            case "setCompletionDetails": return setCompletionDetails(a, f);
            case "setUsersAppUsage": {
                for (JsonElement e : array(f.get("app_usage"))) {
                    JsonObject u = e.getAsJsonObject();
                    String day = str(u, "usage_date");
                    Integer before = a.usage.get(day);
                    a.usage.put(day, Math.max(num(u, "time_spent"), before == null ? 0 : before));
                }
                if (f.containsKey("last_app_open")) a.user.addProperty("last_app_open", f.get("last_app_open"));
                return new Reply(200, obj("code", 200, "message", "Usage saved"));
            }
            case "getInAppNotifications": {
                JsonArray list = new JsonArray();
                for (JsonObject s : rows(meta, "meta_sub_topic")) {
                    if (!str(s, "notification_text").isEmpty()) {
                        list.add(obj("type", "sub_topic", "content_id", num(s, "id"), "name", str(s, "name"),
                                "message", str(s, "notification_text"), "image_url", str(s, "notification_image_url")));
                    }
                }
                return new Reply(200, obj("code", 200, "notifications", list));
            }
            case "getOnboardQuizDetails": {
                JsonObject quiz = data.getAsJsonObject("onboard_quiz");
                boolean show = quiz.get("show").getAsBoolean() && num(a.user, "onboard_status") == 0;
                return new Reply(200, obj("code", 200, "onboard_quiz_show", show,
                        "quiz_data", obj("quiz_type", num(quiz, "quiz_type"), "url", str(quiz, "url"))));
            }
            case "checkVizaarUssToken":
                if (a.ussToken == null) a.ussToken = hex(12);
                return new Reply(200, obj("code", 200, "uss_token", a.ussToken));
            case "getOtherData": {
                int pass = num(data, "pass_percentage");
                int[] all = new int[2];
                int[] mine = new int[2];
                for (Account b : accounts) {
                    for (JsonObject u : b.units.values()) {
                        if (num(u, "unit_type") != 2 || num(u, "total") == 0) continue;
                        int passed = num(u, "score") * 100 >= pass * num(u, "total") ? 1 : 0;
                        all[0] += passed;
                        all[1]++;
                        if (b == a) {
                            mine[0] += passed;
                            mine[1]++;
                        }
                    }
                }
                return new Reply(200, obj("code", 200, "overall_pass_perc", all[1] == 0 ? 0 : all[0] * 100 / all[1],
                        "user_pass_perc", mine[1] == 0 ? 0 : mine[0] * 100 / mine[1]));
            }
            case "getSkillLeaderboardDetails": return leaderboard(a);
            case "getCoursewiseUserData": return coursewise(a);
            case "language": {
                JsonArray languages = new JsonArray();
                int chosen = a.user.has("id_language") ? num(a.user, "id_language") : 0;
                for (JsonElement e : data.getAsJsonArray("languages")) {
                    JsonObject language = e.getAsJsonObject().deepCopy();
                    boolean selected = chosen == 0 ? num(language, "is_default") == 1 : num(language, "id_language") == chosen;
                    language.addProperty("is_selected", selected ? 1 : 0);
                    languages.add(language);
                }
                return new Reply(200, languages);
            }
            default: { // updateProfileImage/ (multipart); no file part removes the picture
                byte[] image = files.get("profile_image");
                a.profileImage = image == null || image.length == 0 ? null : image;
                if (a.profileImage == null) {
                    a.user.add("profile_img_url", JsonNull.INSTANCE);
                } else {
                    a.user.addProperty("profile_img_url", "{server}/uploads/profile_" + a.id() + ".jpg");
                }
                return new Reply(200, obj("code", 200, "profile_img_url", a.user.get("profile_img_url")));
            }
        }
    }

    /** The endpoints used before there is a session; null for any other endpoint. */
    private Reply login(String endpoint, Map<String, String> f) {
        String userId = f.get("user_id");
        Account a = find(userId);
        switch (endpoint) {
            case "checkMobileNumber": {
                String mobile = f.get("mobile_number");
                a = findMobile(mobile);
                if (a == null) {
                    return new Reply(401, obj("code", 701, "title", "Number not registered",
                            "message", "The number " + mobile + " is not registered. You can ask for access."));
                }
                if (!a.active()) return inactive();
                String otp = String.format("%04d", random.nextInt(10000));
                otps.put(mobile, new String[]{otp, String.valueOf(System.currentTimeMillis() + OTP_LIFETIME_MS)});
                String signature = f.containsKey("app_signature") ? " " + f.get("app_signature") : "";
                deliver("OTP", mobile, otp, "<#> " + otp + " is your one-time password." + signature);
                return new Reply(200, obj("code", 200, "message", "An OTP was sent to " + mobile));
            }
            case "verifyOTP": {
                String mobile = f.get("mobile_number");
                String[] sent = otps.get(mobile);
                a = findMobile(mobile);
                if (a == null || sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(f.get("otp"))) {
                    return new Reply(401, obj("code", 703, "message", "The OTP does not match."));
                }
                if (!a.active()) return inactive();
                otps.remove(mobile);
                return new Reply(200, session(a));
            }
            case "checkUserExists": {
                if (a == null) {
                    return new Reply(401, obj("code", 701, "title", "Not registered", "message", userId + " has no access yet.",
                            "request_access_status", requested(userId)));
                }
                if (!a.active()) return inactive();
                boolean registered = a.user.has("password");
                if (!registered && a.securityKey == null) sendSecurityKey(a);
                return new Reply(200, obj("code", 200, "email", a.text("email"), "registered_status", registered ? 1 : 0,
                        "title", "", "message", ""));
            }
            case "verifyUserPassword":
                if (a == null || !a.active() || !a.user.has("password") || !a.text("password").equals(f.get("password"))) {
                    return new Reply(403, obj("code", 403, "message", "The e-mail or password is wrong."));
                }
                return new Reply(200, session(a));
            case "verifyUserSecurity":
                if (!keyMatches(a, f.get("security_key"))) return wrongKey();
                return new Reply(200, obj("code", 200, "message", "Security key accepted"));
            case "resendPassword":
            case "sendForgotPassword":
                if (a == null) return new Reply(401, obj("code", 701, "message", userId + " is not registered."));
                if (!a.active()) return inactive();
                sendSecurityKey(a);
                return new Reply(200, obj("code", 200, "message", "A security key was sent to " + a.text("email")));
            case "updateUserPassword": {
                String password = f.get("new_password");
                if (!keyMatches(a, f.get("security_key"))) return wrongKey();
                if (password == null || password.isEmpty()) {
                    return new Reply(422, obj("code", 422, "message", "The new password is empty."));
                }
                a.user.addProperty("password", password);
                a.securityKey = null;
                return new Reply(200, session(a));
            }
            case "requestRegistration": {
                String mobile = f.get("mobile_number");
                String email = f.get("email");
                String name = f.get("name");
                if (find(email) != null || findMobile(mobile) != null) {
                    return new Reply(403, obj("title", "Already registered", "code", 403, "message", "You already have access. Please log in."));
                }
                if (requested(email) || requested(mobile)) {
                    return new Reply(409, obj("title", "Request pending", "code", 409, "message", "Your earlier request is still with the administrator."));
                }
                if (name == null || name.trim().isEmpty() || isEmpty(email) && isEmpty(mobile)) {
                    return new Reply(422, obj("title", "Incomplete", "code", 422, "message", "A name and a mobile number or e-mail are needed."));
                }
                accessRequests.add(obj("name", name, "email", email, "mobile_number", mobile, "location", f.get("location")));
                return new Reply(200, obj("title", "Request sent", "code", 200, "message", "The administrator will let you know."));
            }
            default:
                return null;
        }
    }

    private Reply updateUserDetails(Account a, Map<String, String> f) {
        String email = f.get("email");
        String mobile = f.get("mobile_number");
        if (!isEmpty(email) && !email.contains("@")) return new Reply(422, obj("code", 422, "message", "The e-mail address is not valid."));
        Account other = !isEmpty(email) ? find(email) : null;
        if (other == null && !isEmpty(mobile)) other = findMobile(mobile);
        if (other != null && other != a) return new Reply(409, obj("code", 409, "message", "Another user has this e-mail or number."));
        String[][] fields = {{"name", "name"}, {"email", "email"}, {"mobile_number", "mobile_number"}, {"city", "location"},
                {"gender", "gender"}, {"dob", "dob"}, {"extras", "extras"}};
        for (String[] field : fields) {
            if (!isEmpty(f.get(field[0]))) a.user.addProperty(field[1], f.get(field[0]));
        }
        a.user.addProperty("updated_user_details_previously", 1);
        return new Reply(200, obj("code", 200, "message", "Details updated"));
    }

    /** Stores the upload, checks each completion against the content, and answers in the shape of UserProgressSyncPojo. */
    private Reply setCompletionDetails(Account a, Map<String, String> f) {
        JsonArray unitErrors = new JsonArray();
        for (JsonElement e : array(f.get("unit_data"))) {
            JsonObject u = e.getAsJsonObject();
            if (knownUnits.contains(key(u, "unit_id", "unit_type"))) putUnit(a, u); else unitErrors.add(u);
        }
        JsonArray overallErrors = new JsonArray();
        for (JsonElement e : array(f.get("overall_data"))) {
            JsonObject o = e.getAsJsonObject();
            String k = key(o, "item_id", "item_type");
            if (!knownItems.contains(k)) {
                overallErrors.add(o);
            } else if (!a.overall.containsKey(k)) {
                a.overall.put(k, obj("item_id", num(o, "item_id"), "item_type", num(o, "item_type"), "completed_at", lng(o, "completed_at")));
            }
        }
        for (JsonElement e : array(f.get("milestone_data"))) {
            JsonObject m = e.getAsJsonObject();
            String k = String.valueOf(num(m, "mile_stone_id"));
            if (!a.milestones.containsKey(k)) {
                a.milestones.put(k, obj("mile_stone_id", num(m, "mile_stone_id"), "achieved_at", lng(m, "achieved_at")));
            }
        }
        for (JsonElement e : array(f.get("user_quiz_questions"))) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            JsonObject before = a.questions.get(key(q, "quiz_id", "question_id"));
            if (before == null || num(q, "no_of_options_correct") > num(before, "no_of_options_correct")) {
                q.addProperty("sync", 1);
                a.questions.put(key(q, "quiz_id", "question_id"), q);
            }
        }
        a.history.addAll(array(f.get("user_quiz_history")));
        a.feedback.addAll(array(f.get("feedback_questions")));
        for (String k : new String[]{"recommended_course", "latest_course", "onboard_status"}) {
            if (f.containsKey(k)) a.user.addProperty(k, toInt(f.get(k)));
        }
        JsonObject reply = obj("code", 200, "unit_errors", unitErrors, "overall_errors", overallErrors,
                "contributions", contributions(a), "feed_backs", new JsonArray());
        if ("1".equals(f.get("login"))) { // first sync on a device: hand back everything stored for the user
            reply.add("unit_write", values(a.units));
            reply.add("overall_write", values(a.overall));
            reply.add("milestone_write", values(a.milestones));
            reply.add("quiz_questions", values(a.questions));
        }
        return new Reply(200, reply);
    }

    private Reply leaderboard(Account me) {
        JsonArray ranks = new JsonArray();
        for (JsonObject skill : rows(meta, "meta_skill")) {
            final Map<Account, Integer> scores = new HashMap<>();
            for (Account b : accounts) {
                int value = skillValue(b, num(skill, "id"));
                if (b == me || b.active() && value > 0) scores.put(b, value);
            }
            List<Account> board = new ArrayList<>(scores.keySet());
            Collections.sort(board, (x, y) -> scores.get(y) - scores.get(x) != 0 ? scores.get(y) - scores.get(x) : x.text("name").compareTo(y.text("name")));
            JsonArray users = new JsonArray();
            for (Account b : board) {
                int rank = 1;
                for (Account c : board) {
                    if (scores.get(c) > scores.get(b)) rank++;
                }
                users.add(obj("user_name", b.text("name"), "score", scores.get(b), "same_user", b == me ? 1 : 0, "rank", rank));
            }
            ranks.add(obj("skill_id", num(skill, "id"), "skillName", str(skill, "name"), "users", users));
        }
        return new Reply(200, obj("code", 200, "ranks", ranks));
    }

    private Reply coursewise(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject course : rows(meta, "meta_course")) {
            Set<Integer> topics = select("mapping_topic_to_course", "course_id", Collections.singleton(num(course, "id")), "topic_id");
            Set<Integer> subTopics = select("mapping_sub_topic_to_topic", "topic_id", topics, "sub_topic_id");
            int done = 0;
            for (int s : subTopics) {
                if (a.overall.containsKey(s + ":3")) done++;
            }
            int score = 0;
            int total = 0;
            for (JsonObject m : rows(meta, "mapping_unit_to_sub_topic")) {
                JsonObject u = a.units.get(key(m, "unit_id", "unit_type"));
                if (num(m, "unit_type") == 2 && subTopics.contains(num(m, "sub_topic_id")) && u != null) {
                    score += num(u, "score");
                    total += num(u, "total");
                }
            }
            list.add(obj("course_id", num(course, "id"), "course_name", str(course, "name"), "total_sub_topics", subTopics.size(),
                    "completed_sub_topics", done, "course_completed", a.overall.containsKey(num(course, "id") + ":1") ? 1 : 0,
                    "quiz_score", score, "quiz_total", total));
        }
        return new Reply(200, obj("code", 200, "data", list));
    }

    private Reply analytics(String name, Map<String, String> f) {
        if (!name.equals("setUserEventDetails") && !name.equals("setUserDetails")) {
            return new Reply(404, obj("code", 404, "message", "No such endpoint: " + name));
        }
        try {
            JsonArray batch = new JsonParser().parse(f.get("data")).getAsJsonArray();
            analytics.add(obj("endpoint", name, "app_id", Integer.parseInt(f.get("app_id")), "data", batch,
                    "received_at", System.currentTimeMillis()));
        } catch (RuntimeException e) {
            return new Reply(422, obj("code", 422, "message", "app_id must be a number and data a JSON array"));
        }
        return new Reply(200, new JsonObject());
    }

    // ---------------------------------------------------------------- helpers of the endpoints

    private JsonObject session(Account a) {
        String access = hex(16);
        String refresh = hex(16);
        tokens.put(access, a);
        tokens.put(refresh, a);
        JsonArray usage = new JsonArray();
        List<String> days = new ArrayList<>(a.usage.keySet());
        Collections.reverse(days); // the app keeps the first entry: the latest day
        for (String day : days) usage.add(obj("time_spent", a.usage.get(day), "usage_date", day));
        return obj("code", 200, "user", userJson(a), "token", obj("access_token", access, "refresh_token", refresh),
                "batch_id", num(a.user, "batch_id"), "app_usage", usage);
    }

    private JsonObject userJson(Account a) {
        JsonObject u = a.user.deepCopy();
        u.remove("password");
        u.remove("active");
        for (String k : new String[]{"updated_user_details_previously", "onboard_status", "recommended_course", "latest_course"}) {
            if (!u.has(k)) u.addProperty(k, 0);
        }
        u.addProperty("unique_id", UUID.nameUUIDFromBytes(("user-" + a.id()).getBytes(StandardCharsets.UTF_8)).toString());
        JsonArray properties = new JsonArray();
        for (String k : new String[]{"batch_id", "location", "designation", "user_type_id"}) {
            if (a.user.has(k)) properties.add(obj("key", k, "value", a.text(k)));
        }
        u.add("user_properties", properties);
        return u;
    }

    /** Keeps the best result of a unit. */
    private static void putUnit(Account a, JsonObject u) {
        String k = key(u, "unit_id", "unit_type");
        JsonObject before = a.units.get(k);
        if (before == null || ratio(u) >= ratio(before)) {
            a.units.put(k, obj("unit_id", num(u, "unit_id"), "unit_type", num(u, "unit_type"), "score", num(u, "score"),
                    "total", num(u, "total"), "completed_at", lng(u, "completed_at")));
        }
    }

    private static double ratio(JsonObject u) {
        return num(u, "total") == 0 ? 1 : (double) num(u, "score") / num(u, "total");
    }

    /** A skill's value: each completed unit mapped to it gives its contribution in proportion to the score. */
    private int skillValue(Account a, int skillId) {
        int value = 0;
        for (JsonObject m : rows(meta, "mapping_unit_to_skill")) {
            JsonObject u = a.units.get(key(m, "unit_id", "unit_type"));
            if (num(m, "skill_id") == skillId && u != null) value += (int) Math.round(ratio(u) * num(m, "contribution"));
        }
        return value;
    }

    private JsonArray contributions(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject skill : rows(meta, "meta_skill")) {
            int mine = skillValue(a, num(skill, "id"));
            int atOrBelow = 0;
            int users = 0;
            for (Account b : accounts) {
                if (!b.active()) continue;
                users++;
                if (skillValue(b, num(skill, "id")) <= mine) atOrBelow++;
            }
            list.add(obj("skill_id", num(skill, "id"), "contribution", mine,
                    "contribution_percentile", Math.round(1000.0 * atOrBelow / Math.max(users, 1)) / 10.0));
        }
        return list;
    }

    private Set<Integer> select(String table, String whereKey, Set<Integer> values, String selectKey) {
        Set<Integer> result = new HashSet<>();
        for (JsonObject row : rows(meta, table)) {
            if (values.contains(num(row, whereKey))) result.add(num(row, selectKey));
        }
        return result;
    }

    private Account find(String id) {
        if (isEmpty(id)) return null;
        for (Account a : accounts) {
            if (id.trim().equalsIgnoreCase(a.text("email")) || id.trim().equals(a.text("mobile_number"))
                    || id.trim().equals(a.text("user_id"))) return a;
        }
        return null;
    }

    private Account findMobile(String mobile) {
        if (isEmpty(mobile)) return null;
        for (Account a : accounts) {
            if (mobile.trim().equals(a.text("mobile_number"))) return a;
        }
        return null;
    }

    private boolean requested(String id) {
        if (isEmpty(id)) return false;
        for (JsonObject r : accessRequests) {
            if (id.trim().equalsIgnoreCase(str(r, "email")) || id.trim().equals(str(r, "mobile_number"))) return true;
        }
        return false;
    }

    private static boolean keyMatches(Account a, String key) {
        return a != null && a.securityKey != null && key != null && a.securityKey.equalsIgnoreCase(key.trim());
    }

    private static Reply wrongKey() {
        return new Reply(401, obj("code", 401, "message", "The security key is wrong."));
    }

    private static Reply inactive() {
        return new Reply(401, obj("code", 704, "title", "Account inactive",
                "message", "Your account is not active. Please contact your administrator."));
    }

    private void sendSecurityKey(Account a) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 8; i++) key.append(KEY_LETTERS.charAt(random.nextInt(KEY_LETTERS.length())));
        a.securityKey = key.toString();
        deliver("SECURITY_KEY", a.text("email"), a.securityKey, "Your security key is " + a.securityKey);
    }

    /** "Sends" an OTP or security key: notes it for lastOtp/lastSecurityKey, prints it and appends it to the outbox. */
    private void deliver(String kind, String to, String code, String text) {
        delivered.put(kind + " " + to, code);
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + kind + "\t" + to + "\t" + code + "\t" + text;
        System.out.println("[contentserver] " + kind + " for " + to + ": " + code);
        File dir = outbox.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory()) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(outbox, true)) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("[contentserver] could not write " + outbox + ": " + e);
        }
    }

    private String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    // ---------------------------------------------------------------- JSON and HTTP plumbing

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String k = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v == null) o.add(k, JsonNull.INSTANCE);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static List<JsonObject> rows(JsonObject source, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : source.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray values(Map<String, JsonObject> map) {
        JsonArray list = new JsonArray();
        for (JsonObject o : map.values()) list.add(o);
        return list;
    }

    /** The JSON array a form field holds; empty when the field is absent or not an array. */
    private static JsonArray array(String json) {
        try {
            JsonElement e = new JsonParser().parse(isEmpty(json) ? "[]" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException e) {
            return new JsonArray();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : toInt(e.getAsString());
    }

    private static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : Long.parseLong(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String key(JsonObject o, String first, String second) {
        return num(o, first) + ":" + num(o, second);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> form) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to form. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> form, Map<String, byte[]> files) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundary.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String value = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name.group(1), bytes);
            else form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
