// Part of the stand-in for the company's backend (which no package serves): the HTTP proxy-form
// server, routing, the meta/data envelope, parameters, uploads and served files.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String FILES = "http://api.example:10000/files/";
    static final String APP = "/esm-app-service/esm/manager/app/";
    static final String AUTH = "/esm-auth-service/esm/collection/auth/";
    static final List<String> OPEN = Arrays.asList("sms/sendMessageCode", "user/restpassword",
            "user/findenterpriseinfo", "register/save", "version/get");

    private static BackendServer instance;
    private final HttpServer http;
    private final String dataFile;
    private volatile State state;

    /** One request: where it went, its parameters (query, form or multipart fields), body and caller. */
    static class Req {
        String method, path, rel;
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        Map<String, State.Upload> files = new HashMap<>();
        String range, token;
        State.User user;

        String p(String name) {
            String v = params.get(name);
            if (v == null && json.has(name) && !json.get(name).isJsonNull())
                v = json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : json.get(name).toString();
            return v == null ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The path segment after prefix, e.g. the id in "products/detail/{id}". */
        String tail(String prefix) {
            return rel.startsWith(prefix) ? rel.substring(prefix.length()) : null;
        }
    }

    static class Reply {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown by a route on bad input; answered as meta.code "0" with the message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    private BackendServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        this.state = State.load(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        instance = new BackendServer(port, System.getProperty("server.data", "stubs/server/data.json"));
        System.out.println("backend stand-in on 127.0.0.1:" + port);
    }

    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer(Integer.getInteger("http.proxyPort", 18080),
                        System.getProperty("server.data", "stubs/server/data.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Reloads the data file, dropping every change, token and upload. */
    public synchronized void reset() {
        state = State.load(dataFile);
    }

    public State state() {
        return state;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            if (System.getProperty("server.log") != null)
                System.out.println(ex.getRequestMethod() + " " + (uri.getHost() != null ? uri.getHost()
                        : ex.getRequestHeaders().getFirst("Host")) + " " + uri.getPath());
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = uri.getPath().startsWith("/zuul/") ? uri.getPath().substring(5) : uri.getPath();
            r.range = ex.getRequestHeaders().getFirst("Range");
            parseQuery(uri.getRawQuery(), r.params);
            readBody(ex, r);
            synchronized (this) {
                r.token = ex.getRequestHeaders().getFirst("accessToken");
                Integer uid = r.token == null ? null : state.tokens.get(r.token);
                r.user = uid == null ? null : state.user(uid);
                reply = dispatch(r, state);
            }
        } catch (Fail f) {
            reply = envelope("0", f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope("0", "服务器内部错误", null);
            reply.status = 500;
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply dispatch(Req r, State s) {
        String path = r.path;
        if (path.startsWith("/files/")) return file(path.substring(7), r, s);
        if (path.equals("/") || path.equals("/index.html")) return reportPage();
        if (path.startsWith(AUTH)) {
            r.rel = path.substring(AUTH.length());
            return answer(() -> AuthRoutes.auth(r, s));
        }
        if (path.startsWith(APP)) r.rel = path.substring(APP.length());
        else if (path.startsWith("/esm-manager-service/esm/manager/app/")) r.rel = path.substring(37);
        else if (path.startsWith("/esm-manager-service/esm/manager/")) r.rel = path.substring(33);
        else return answer(() -> null);
        if (r.user == null && !OPEN.contains(r.rel)) return new Reply(401, null, new byte[0]);
        return answer(() -> {
            Object o = AuthRoutes.app(r, s);
            if (o == null) o = MonitorRoutes.route(r, s);
            if (o == null) o = StoreRoutes.route(r, s);
            if (o == null) o = MessageRoutes.route(r, s);
            return o;
        });
    }

    interface Route {
        Object run();
    }

    /** Runs a route: a Reply passes as it is, other results go into the envelope as data. */
    private Reply answer(Route route) {
        try {
            Object o = route.run();
            if (o == null) {
                Reply r = envelope("0", "接口不存在", null);
                r.status = 404;
                return r;
            }
            return o instanceof Reply ? (Reply) o : envelope("1", "操作成功", o);
        } catch (Fail f) {
            return envelope("0", f.getMessage(), null);
        }
    }

    static Reply envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        o.add("meta", meta);
        o.add("data", GSON.toJsonTree(data));
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(String message, Object data) {
        return envelope("1", message, data);
    }

    static Reply ok(String message) {
        return envelope("1", message, null);
    }

    static Fail fail(String message) {
        return new Fail(message);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static BigDecimal dec(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP);
    }

    static String pct(double v) {
        return dec(v, 1).toPlainString() + "%";
    }

    static LocalDate date(String s, String what) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (Exception e) {
            throw fail(what + "格式不正确");
        }
    }

    static LocalDateTime dateTime(String s, String what) {
        try {
            return LocalDateTime.parse(s, TIME);
        } catch (Exception e) {
            throw fail(what + "格式不正确");
        }
    }

    /** "yyyy-MM" or "yyyy-M". */
    static java.time.YearMonth month(String s, String what) {
        try {
            String[] p = s.split("-");
            return java.time.YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (Exception e) {
            throw fail(what + "格式不正确");
        }
    }

    /** Paging of a list: page from 1, rows per page. */
    static <T> Map<String, Object> page(List<T> list, Req r) {
        int page = r.i("page", 1), rows = r.i("rows", 20);
        if (page < 1 || rows < 1) throw fail("分页参数不正确");
        int from = Math.min(list.size(), (page - 1) * rows), to = Math.min(list.size(), from + rows);
        return m("list", list.subList(from, to), "total", list.size(), "page", page, "rows", rows);
    }

    // ---- request parsing ----

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) return;
        if (type.contains("x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.contains("json")) {
            try {
                r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("请求体应为JSON对象");
            }
        } else if (type.contains("multipart/form-data") && type.contains("boundary=")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
    }

    /** Splits a multipart body: parts with a filename become uploads, the others parameters. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (name == null) continue;
            if (filename == null) {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                State.Upload u = new State.Upload();
                u.name = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                u.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                u.contentType = ct.find() ? ct.group(1) : "application/octet-stream";
                r.files.put(name, u);
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- files ----

    private Reply file(String name, Req r, State s) {
        State.Upload u = s.uploads.get(name);
        if (u != null) return new Reply(200, u.contentType, u.bytes);
        if (s.images.contains(name)) return new Reply(200, "image/png", png(name, 160, 80));
        JsonObject v = s.version;
        if (v.has("apk") && v.get("apk").getAsString().equals(name)) {
            byte[] apk = new byte[v.get("apkSize").getAsInt()];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) ((i * 31 + i / 251) ^ 0x5A);
            apk[0] = 'P';
            apk[1] = 'K';
            return ranged(apk, r.range, "application/vnd.android.package-archive");
        }
        return new Reply(404, "text/plain;charset=UTF-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves bytes, or the part named by a "bytes=N-" / "bytes=N-M" Range header with 206. */
    static Reply ranged(byte[] all, String range, String type) {
        if (range == null || !range.startsWith("bytes=")) {
            Reply r = new Reply(200, type, all);
            r.headers.put("Accept-Ranges", "bytes");
            return r;
        }
        String[] p = range.substring(6).split("-", -1);
        long from, to = all.length - 1;
        try {
            from = Long.parseLong(p[0].trim());
            if (p.length > 1 && !p[1].trim().isEmpty()) to = Math.min(to, Long.parseLong(p[1].trim()));
        } catch (NumberFormatException e) {
            from = all.length;
        }
        if (from >= all.length || from > to) {
            Reply r = new Reply(416, type, new byte[0]);
            r.headers.put("Content-Range", "bytes */" + all.length);
            return r;
        }
        Reply r = new Reply(206, type, Arrays.copyOfRange(all, (int) from, (int) to + 1));
        r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        r.headers.put("Accept-Ranges", "bytes");
        return r;
    }

    /** A small PNG of one solid colour taken from the name. */
    static byte[] png(String name, int w, int h) {
        float hue = (name.hashCode() & 0xFFFF) / 65536f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.45f, 0.85f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16 & 0xFF);
                        z.write(rgb >> 8 & 0xFF);
                        z.write(rgb & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** The monthly report page (a single-page app reading its parameters from the hash). */
    private static Reply reportPage() {
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>用电报告</title></head><body>"
                + "<h3 id=\"t\">用电报告</h3><p id=\"c\"></p><script>"
                + "var q=(location.hash.split('?')[1]||'').split('&'),p={};"
                + "for(var i=0;i<q.length;i++){var kv=q[i].split('=');p[kv[0]]=decodeURIComponent(kv[1]||'');}"
                + "document.getElementById('t').textContent=(p.countMonth||'')+' 用电报告';"
                + "document.getElementById('c').textContent='客户：'+(p.customerId||'');"
                + "</script></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
