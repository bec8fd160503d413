package support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.Backend;

/**
 * Another user's app, as a test plays it: signed up on the backend, posting forms as the app does.
 */
public final class Client {
    public final String id;
    private final String token;
    private final Backend backend;

    public Client(Backend backend, String phone, int type, String name) {
        Map<String, Object> user = backend.signUp(phone, type, name);
        this.backend = backend;
        this.id = (String) user.get("id");
        this.token = (String) user.get("token");
    }

    /** Posts the fields (name, value, ...) and gives the reply's data; a failed reply fails. */
    public Object post(String path, Object... fields) throws IOException {
        return post(backend, token, path, fields);
    }

    /** A form request of the app signed in with the token; the reply's data, a failed reply fails. */
    public static Object post(Backend backend, String token, String path, Object... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(fields[i + 1]), StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        JSONObject reply;
        try {
            reply = JSON.parseObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
        } catch (InterruptedException e) {
            throw new InterruptedIOException(e.getMessage());
        }
        if (reply.getIntValue("code") != 200) {
            throw new AssertionError(path + ": " + reply.getString("msg"));
        }
        return reply.get("data");
    }
}
