// Stand-in for the two servers the app talks to and that are not here: the PBX's web API (what
// webservices/orchestra's OrchestraNGService and interceptors call) and the call-statistics service
// (what webservices/jumble's JumbleService posts to under JumbleModule's base URL). One HTTPS server
// on 127.0.0.1, JDK classes only, answering from data.json beside this file and from each request;
// the PDFs it serves lie beside it too. Certificate: standin.p12 (password changeit).
// Start: java stubs/server/StandInServer.java [port, default 443] [data folder, default this file's folder]
// In-process: HttpsServer s = server.StandInServer.start(port, dataFolder); ... s.stop(0);
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    /** Click-and-dial calls the PBX was asked to place, in arrival order (user, number_to_call, number_to_connect, time). */
    public static final List<Map<String, Object>> calls = Collections.synchronizedList(new ArrayList<>());
    /** Call-statistics reports received, in arrival order, as parsed from their JSON bodies. */
    public static final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    static final String STATS_PATH = "/api/apps/connect/android/call_event";
    static final String TOKEN_CHECK = "/jsonrpc/extjs/sessionHandler/";
    static final String LICENSE_CREATE = "/jsondata/extjs/applicenseHandler/create";
    static final String READ_MY_EXTENSIONS = "/jsondata/extjs/userHandler/read_myextensions";
    static final String READ_OWN = "/jsondata/extjs/userHandler/read_own";
    static final String GET_CONTACTS = "/jsondata/extjs/authedPhonebookHandler/get_contact";
    static final String GET_RECENT_CALLS = "/jsondata/extjs/registryHandler/read_latest";
    static final String GET_FAXES = "/jsondata/extjs/fdrHandler/user_read";
    static final String GET_FAX_URL = "/jsondata/extjs/fdrHandler/getUserFax";
    static final String CLICK_AND_DIAL = "/jsondata/extjs/dialerHandler/click_and_dial";
    static final Set<String> SESSION_PATHS = Set.of(READ_MY_EXTENSIONS, READ_OWN, GET_CONTACTS, GET_RECENT_CALLS,
            GET_FAXES, GET_FAX_URL, CLICK_AND_DIAL);
    /** LDAP compares telephone numbers ignoring spaces and hyphens. */
    static final Set<String> PHONE_ATTRIBUTES = Set.of("telephoneNumber", "mobile", "facsimileTelephoneNumber", "homePhone");
    /** Keys of CallEvent.CallRequest (rating is optional: Gson leaves out a null one). */
    static final Map<String, Class<?>> REPORT_KEYS = keys("timestamp", Number.class, "appid", String.class,
            "version", String.class, "domain", String.class, "duration", Number.class, "direction", String.class,
            "conn_type", String.class, "audio_codec", String.class, "hangup_cause", String.class, "rating", Number.class,
            "call_type", String.class, "device_info", Map.class, "rtp_stats", Map.class);
    static final Map<String, Class<?>> DEVICE_INFO_KEYS = keys("vendor", String.class, "model", String.class,
            "os_version", String.class, "api_version", String.class);
    static final Map<String, Class<?>> RTP_STATS_KEYS = keys("rx", Map.class, "tx", Map.class);

    record Session(Map<String, Object> user, long expiry) {
        boolean alive() {
            return expiry > System.currentTimeMillis();
        }
    }

    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Download paths handed out by getUserFax, each leading to a fax document. */
    private static final Map<String, Path> faxLinks = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static volatile Map<String, Object> data;
    private static volatile Path dir;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path dataDir = args.length > 1 ? Path.of(args[1])
                : Path.of(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
        start(port, dataDir);
        System.out.println("[stand-in] listening on https://127.0.0.1:" + port + "/ with the data of " + dataDir);
    }

    /** Starts the server on 127.0.0.1:port with the data of dataDir and a fresh state; stop it with stop(0). */
    public static HttpsServer start(int port, Path dataDir) throws Exception {
        Map<String, Object> loaded = obj(parse(Files.readString(dataDir.resolve("data.json"))));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dataDir.resolve("standin.p12"))) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        data = loaded;
        dir = dataDir;
        sessions.clear();
        faxLinks.clear();
        calls.clear();
        reports.clear();

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (ex.getRequestMethod().equals("GET")) {
                // A fax document, at a path that getUserFax handed out; plain bytes, not gzipped.
                Path file = faxLinks.get(path);
                if (file == null) send(ex, 404, "text/plain", ("no document at " + path).getBytes(UTF_8), false);
                else send(ex, 200, "application/pdf", Files.readAllBytes(file), false);
            } else if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "text/plain", "POST or GET only".getBytes(UTF_8), false);
            } else if (path.equals(STATS_PATH)) {
                report(ex, body);
            } else if (path.equals(TOKEN_CHECK)) {
                json(ex, 200, validateToken(body));
            } else {
                Map<String, List<String>> form = new LinkedHashMap<>();
                formFields(form, ex.getRequestURI().getRawQuery());
                formFields(form, body);
                json(ex, path.equals("/") || path.equals(LICENSE_CREATE) || SESSION_PATHS.contains(path) ? 200 : 404,
                        answer(path, form));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                json(ex, 500, error(500, String.valueOf(e)));
            } catch (IOException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    static Object answer(String path, Map<String, List<String>> form) {
        try {
            if (path.equals("/")) return login(form);
            // This is a licence server that has none left to give.
            if (path.equals(LICENSE_CREATE)) return map("success", false, "errcode", 5126);
            if (!SESSION_PATHS.contains(path)) return error(404, "no handler at " + path);
            Session session = session(form);
            // Authorization errors come in the body of a 200 answer; UnauthorizedInterceptor turns them into 401.
            if (session == null) {
                return path.equals(CLICK_AND_DIAL) ? map("result", false, "msg", "session not valid", "errcode", 401)
                        : error(401, "session not valid");
            }
            Map<String, Object> user = session.user();
            switch (path) {
                case READ_MY_EXTENSIONS:
                    List<Object> extensions = list(user.get("extensions"));
                    return map("data", page(extensions, form), "results", extensions.size());
                case READ_OWN:
                    return user.get("own");
                case GET_CONTACTS:
                    return contacts(form);
                case GET_RECENT_CALLS:
                    return map("data", page(sorted(list(user.get("recentCalls")), form), form));
                case GET_FAXES:
                    return map("data", page(sorted(list(user.get("faxes")), form), form));
                case GET_FAX_URL:
                    return faxUrl(user, field(form, "ids"));
                default:
                    return clickAndDial(user, field(form, "data"));
            }
        } catch (IllegalArgumentException e) {
            return path.equals(CLICK_AND_DIAL) ? map("result", false, "msg", e.getMessage(), "errcode", 400)
                    : error(400, e.getMessage());
        }
    }

    static Object login(Map<String, List<String>> form) {
        for (Object o : list(data.get("users"))) {
            Map<String, Object> user = obj(o);
            if (user.get("username").equals(field(form, "username")) && user.get("password").equals(field(form, "password"))) {
                String token = newToken();
                long expiry = System.currentTimeMillis() + ((Number) data.get("sessionLifetime")).longValue() * 1000;
                sessions.put(token, new Session(user, expiry));
                return map("token", token, "sessionexpiry",
                        DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(expiry).atOffset(ZoneOffset.UTC)),
                        "reason", 0);
            }
        }
        return map("token", null, "sessionexpiry", null, "reason", 1);
    }

    /** JSON-RPC: {"params":[token],"id":n,"method":"isValid"} → {"id":n,"result":bool,"error":null}. */
    static Object validateToken(String body) {
        Map<String, Object> request;
        try {
            request = obj(parse(body));
        } catch (IllegalArgumentException e) {
            return map("id", null, "result", false, "error", -32700);
        }
        if (!"isValid".equals(request.get("method"))) return map("id", request.get("id"), "result", false, "error", -32601);
        List<Object> params = list(request.get("params"));
        Session session = params.isEmpty() ? null : sessions.get(String.valueOf(params.get(0)));
        return map("id", request.get("id"), "result", session != null && session.alive(), "error", null);
    }

    /** The session of the request's token; the last non-empty "token" field counts. */
    static Session session(Map<String, List<String>> form) {
        String token = null;
        for (String value : form.getOrDefault("token", List.of())) if (!value.isEmpty()) token = value;
        Session session = token == null ? null : sessions.get(token);
        return session != null && session.alive() ? session : null;
    }

    static Object contacts(Map<String, List<String>> form) {
        List<Object> book = list(obj(data.get("phonebooks")).getOrDefault(field(form, "phonebooktype"), List.of()));
        String filter = field(form, "filter");
        Predicate<Map<String, Object>> test = filter == null ? contact -> true : new Filter(filter).parse();
        List<Object> found = book.stream().filter(contact -> test.test(obj(contact))).collect(Collectors.toList());
        int limit = intField(form, "limit", found.size());
        return map("success", true, "results", found.size(), "pages", limit > 0 ? (found.size() + limit - 1) / limit : 1,
                "data", page(found, form));
    }

    static Object faxUrl(Map<String, Object> user, String id) {
        for (Object o : list(user.get("faxes"))) {
            Map<String, Object> fax = obj(o);
            if (String.valueOf(fax.get("id")).equals(id)) {
                String name = String.valueOf(fax.get("filename"));
                if (name.isEmpty() || !Files.isRegularFile(dir.resolve(name))) return error(404, "fax " + id + " has no document");
                String link = "fax/" + newToken() + "/" + name;
                faxLinks.put("/" + link, dir.resolve(name));
                return map("success", true, "data", link);
            }
        }
        return error(404, "no fax " + id);
    }

    /** data=[{"number_to_call","number_to_connect"}]: the PBX rings number_to_connect, then calls number_to_call. */
    static Object clickAndDial(Map<String, Object> user, String data) {
        Map<String, Object> request = obj(list(parse(data)).get(0));
        Object toCall = request.get("number_to_call");
        Object toConnect = request.get("number_to_connect");
        for (Object number : Arrays.asList(toCall, toConnect)) {
            if (!(number instanceof String) || !((String) number).replaceAll("[ ()/.-]", "").matches("\\+?[0-9*#]+")) {
                return map("result", false, "msg", "not a dialable number: " + number, "errcode", 400);
            }
        }
        Map<String, Object> call = map("user", user.get("username"), "number_to_call", toCall,
                "number_to_connect", toConnect, "time", System.currentTimeMillis());
        // This stub only records the request in the calls list and prints it. Unlike the PBX,
        // which rings number_to_connect and then calls number_to_call, it rings no phone and
        // places no call, so the answer's "calling" message describes nothing that happens.
        calls.add(call);
        System.out.println("[stand-in] click_and_dial " + write(call));
        return map("result", true, "msg", "calling " + toConnect + ", then " + toCall, "errcode", 0);
    }

    static void report(HttpExchange ex, String body) throws IOException {
        Map<String, Object> report = null;
        String problem;
        try {
            report = obj(parse(body));
            problem = check(report, REPORT_KEYS, Set.of("rating"));
            if (problem == null) problem = check(obj(report.get("device_info")), DEVICE_INFO_KEYS, Set.of());
            if (problem == null) problem = check(obj(report.get("rtp_stats")), RTP_STATS_KEYS, Set.of());
        } catch (IllegalArgumentException e) {
            problem = e.getMessage();
        }
        if (problem != null) {
            json(ex, 400, map("type", "error", "message", problem));
            return;
        }
        reports.add(report);
        System.out.println("[stand-in] call report " + write(report));
        json(ex, 200, map("type", "success", "message", "call report " + reports.size() + " stored"));
    }

    /** The first problem with the object's keys: one missing, of the wrong type, or unknown; null when none. */
    static String check(Map<String, Object> object, Map<String, Class<?>> keys, Set<String> optional) {
        for (Map.Entry<String, Class<?>> key : keys.entrySet()) {
            Object value = object.get(key.getKey());
            if (value == null ? !optional.contains(key.getKey()) : !key.getValue().isInstance(value)) {
                return "\"" + key.getKey() + "\" is missing or not a " + key.getValue().getSimpleName();
            }
        }
        for (String key : object.keySet()) if (!keys.containsKey(key)) return "unknown key \"" + key + "\"";
        return null;
    }

    // region Paging, sorting and the phonebook filter

    static List<Object> page(List<Object> items, Map<String, List<String>> form) {
        int start = Math.min(Math.max(intField(form, "start", 0), 0), items.size());
        int limit = Math.max(intField(form, "limit", items.size()), 0);
        return new ArrayList<>(items.subList(start, Math.min(start + limit, items.size())));
    }

    static List<Object> sorted(List<Object> items, Map<String, List<String>> form) {
        List<Object> result = new ArrayList<>(items);
        String sort = field(form, "sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<Object> order = (a, b) -> compare(obj(a).get(sort), obj(b).get(sort));
            result.sort("DESC".equalsIgnoreCase(field(form, "dir")) ? order.reversed() : order);
        }
        return result;
    }

    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    /**
     * The LDAP-like filter that the app builds: "attr=value" terms ("*" in a value matches anything, "attr=*"
     * asks for a present attribute), joined with " or " / " and " ("and" binds tighter) and grouped in parentheses.
     */
    static final class Filter {
        private final String text;
        private int at;

        Filter(String text) {
            this.text = text;
        }

        Predicate<Map<String, Object>> parse() {
            Predicate<Map<String, Object>> result = expression();
            spaces();
            if (at != text.length()) throw new IllegalArgumentException("bad filter at " + at + ": " + text);
            return result;
        }

        private Predicate<Map<String, Object>> expression() {
            Predicate<Map<String, Object>> any = null;
            Predicate<Map<String, Object>> all = term();
            while (true) {
                spaces();
                if (text.regionMatches(true, at, "or ", 0, 3)) {
                    at += 3;
                    any = any == null ? all : any.or(all);
                    all = term();
                } else if (text.regionMatches(true, at, "and ", 0, 4)) {
                    at += 4;
                    all = all.and(term());
                } else {
                    return any == null ? all : any.or(all);
                }
            }
        }

        private Predicate<Map<String, Object>> term() {
            spaces();
            if (at < text.length() && text.charAt(at) == '(') {
                at++;
                Predicate<Map<String, Object>> inner = expression();
                spaces();
                if (at >= text.length() || text.charAt(at) != ')') throw new IllegalArgumentException("missing ) in filter: " + text);
                at++;
                return inner;
            }
            int equals = text.indexOf('=', at);
            if (equals < 0) throw new IllegalArgumentException("missing = in filter: " + text);
            String attribute = text.substring(at, equals).trim();
            int end = equals + 1;
            while (end < text.length() && text.charAt(end) != ')'
                    && !text.regionMatches(true, end, " or ", 0, 4) && !text.regionMatches(true, end, " and ", 0, 5)) end++;
            String value = text.substring(equals + 1, end);
            at = end;
            return contact -> matches(contact.get(attribute), PHONE_ATTRIBUTES.contains(attribute), value);
        }

        private void spaces() {
            while (at < text.length() && text.charAt(at) == ' ') at++;
        }
    }

    static boolean matches(Object attribute, boolean phone, String value) {
        List<?> values = attribute instanceof List ? (List<?>) attribute : attribute == null ? List.of() : List.of(attribute);
        if (value.equals("*")) return values.stream().anyMatch(v -> !String.valueOf(v).isEmpty());
        String wanted = phone ? value.replaceAll("[ -]", "") : value;
        Pattern pattern = Pattern.compile(Arrays.stream(wanted.split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*")),
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        return values.stream().anyMatch(v -> pattern.matcher(phone ? String.valueOf(v).replaceAll("[ -]", "") : String.valueOf(v)).matches());
    }

    // endregion

    // region Requests and answers

    static void formFields(Map<String, List<String>> form, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), UTF_8);
            form.computeIfAbsent(name, n -> new ArrayList<>()).add(equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), UTF_8));
        }
    }

    static String field(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null ? null : values.get(values.size() - 1);
    }

    static int intField(Map<String, List<String>> form, String name, int fallback) {
        String value = field(form, name);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a number: " + value);
        }
    }

    static Map<String, Object> error(int code, String message) {
        return map("success", false, "errcode", code, "msg", message);
    }

    static String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    /** A JSON answer, gzipped when the client accepts it (OkHttp asks for gzip, and UnauthorizedInterceptor unzips). */
    static void json(HttpExchange ex, int status, Object value) throws IOException {
        String accepted = ex.getRequestHeaders().getFirst("Accept-Encoding");
        send(ex, status, "application/json; charset=utf-8", write(value).getBytes(UTF_8), accepted != null && accepted.contains("gzip"));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(bytes);
            }
            bytes = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // endregion

    // region JSON

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Map<String, Class<?>> keys(Object... keysAndTypes) {
        Map<String, Class<?>> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndTypes.length; i += 2) map.put((String) keysAndTypes[i], (Class<?>) keysAndTypes[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object value) {
        if (value instanceof Map) return (Map<String, Object>) value;
        throw new IllegalArgumentException("not a JSON object: " + write(value));
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        if (value instanceof List) return (List<Object>) value;
        throw new IllegalArgumentException("not a JSON array: " + write(value));
    }

    static Object parse(String text) {
        if (text == null) throw new IllegalArgumentException("no JSON");
        JsonReader reader = new JsonReader(text);
        Object value = reader.value();
        reader.spaces();
        if (reader.at != text.length()) throw new IllegalArgumentException("text after the JSON value at " + reader.at);
        return value;
    }

    static final class JsonReader {
        private final String text;
        int at;

        JsonReader(String text) {
            this.text = text;
        }

        Object value() {
            spaces();
            if (at >= text.length()) throw new IllegalArgumentException("JSON ends early");
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                spaces();
                if (take('}')) return object;
                do {
                    spaces();
                    if (at >= text.length() || text.charAt(at) != '"') throw new IllegalArgumentException("JSON key expected at " + at);
                    String key = string();
                    spaces();
                    expect(':');
                    object.put(key, value());
                    spaces();
                } while (take(','));
                expect('}');
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                spaces();
                if (take(']')) return array;
                do {
                    array.add(value());
                    spaces();
                } while (take(','));
                expect(']');
                return array;
            }
            if (c == '"') return string();
            if (text.startsWith("true", at)) { at += 4; return true; }
            if (text.startsWith("false", at)) { at += 5; return false; }
            if (text.startsWith("null", at)) { at += 4; return null; }
            int start = at;
            while (at < text.length() && "+-.eE0123456789".indexOf(text.charAt(at)) >= 0) at++;
            String number = text.substring(start, at);
            try {
                return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad JSON value at " + start);
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            at++;
            while (at < text.length() && text.charAt(at) != '"') {
                char c = text.charAt(at++);
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                if (at >= text.length()) break;
                char escaped = text.charAt(at++);
                switch (escaped) {
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'u':
                        if (at + 4 > text.length()) throw new IllegalArgumentException("bad \\u escape at " + at);
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                        break;
                    default: out.append(escaped);
                }
            }
            expect('"');
            return out.toString();
        }

        void spaces() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        }

        private boolean take(char c) {
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!take(c)) throw new IllegalArgumentException("'" + c + "' expected at " + at);
        }
    }

    static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    static void write(StringBuilder out, Object value) {
        if (value instanceof Map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(separator);
                write(out, String.valueOf(entry.getKey()));
                out.append(':');
                write(out, entry.getValue());
                separator = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String separator = "";
            for (Object item : (List<?>) value) {
                out.append(separator);
                write(out, item);
                separator = ",";
            }
            out.append(']');
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else {
            out.append(value); // numbers, booleans, null
        }
    }

    // endregion
}
