// Stand-in for the RxHttp library (not served by any reachable registry): a request being built
// (URL, method, headers, fields); subclasses give the body.
package rxhttp.wrapper.param;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param {
    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Param addHeader(String key, String value) {
        // Replaces any earlier value of this header; RxHttp's own addHeader adds one more value
        // and keeps the earlier ones.
        headers.set(key, value == null ? "" : value);
        return this;
    }

    public abstract Param add(String key, Object value);

    public Param addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                add(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public HttpUrl getHttpUrl() {
        return HttpUrl.get(url);
    }

    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        return new Request.Builder()
                .url(getHttpUrl())
                .headers(headers.build())
                .method(method.name(), method == Method.GET ? null : getRequestBody())
                .build();
    }
}
