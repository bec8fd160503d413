// Stand-in for the app's HTTP backend (the real server is not available): a JDK HttpServer on this
// machine, state in memory. Each request is a form POST (or multipart for uploads) under /api/,
// signed in by its `token` header; each reply is {code, msg, data}: 200 ok, any other code an error
// with its msg (10004: not signed in). Areas register their paths in their own classes.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    /** A failed request: its code and the message the app shows. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields, uploaded files and the signed-in user (null on open paths). */
    public static class Call {
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        public Map<String, Object> user;

        public String get(String key) throws ApiError {
            String value = form.get(key);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "缺少参数" + key);
            }
            return value;
        }

        public String opt(String key, String def) {
            String value = form.get(key);
            return value == null || value.isEmpty() ? def : value;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(opt(key, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> openRoutes = new HashMap<>();
    /** The stored users by id; each is the JSON object the app reads (field names as its beans' getters). */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private int nextId = 10000;
    final Common common;
    final Pay pay;
    final Adverts adverts;
    public final Store store = new Store();
    private final Users accounts;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/", this::serve);
        server.createContext("/files/", this::serveFile);
        common = new Common(this);
        pay = new Pay(this);
        accounts = new Users(this);
        adverts = new Adverts(this);
        new Mine(this, accounts);
        new Home(this);
        new Knowledge(this);
        new Live(this);
        server.start();
    }

    /** Starts alone: java backend.Backend [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] serving " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The service side of a user who signed up earlier: a user of the given type (0 none chosen,
     * 1 personal, 2 company) and name, signed in; the reply carries the token.
     */
    public Map<String, Object> signUp(String phone, int type, String name) {
        Map<String, Object> user = accounts.newUser(phone);
        user.put("type", type);
        user.put("username", name);
        return accounts.signIn(user);
    }

    /** The billing side's confirmation that an order is paid (no request of the app does this). */
    public void confirmPayment(String orderCode) {
        pay.confirm(orderCode);
    }

    /** Registers a path; an open one needs no signed-in user. */
    public void route(String path, boolean open, Route route) {
        routes.put(path, route);
        openRoutes.put(path, open);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Keeps uploaded bytes and gives the URL they are served back at. */
    public String store(Upload upload) {
        String name = newId() + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        stored.put(name, upload.bytes);
        return baseUrl().replace("/api/", "/files/") + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Route route = routes.get(path);
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Call call = parse(exchange);
            String userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
            call.user = userId == null ? null : users.get(userId);
            if (call.user == null && !openRoutes.get(path)) {
                throw new ApiError(10004, "登录已失效，请重新登录");
            }
            Object data = route.handle(call);
            reply.put("code", 200);
            reply.put("msg", "成功");
            reply.put("data", data);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        }
        byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes = stored.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    private static Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.form);
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (type.startsWith("application/json")) {
            JSON.parseObject(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> call.form.put(k, String.valueOf(v)));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.form);
        }
        return call;
    }

    private static void parseForm(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                call.files.put(name, new Upload(fileName, content));
            } else if (name != null) {
                call.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
