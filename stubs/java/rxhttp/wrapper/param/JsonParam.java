// Stand-in for the RxHttp library (not served by any reachable registry): a request whose fields
// go out as one JSON object.
package rxhttp.wrapper.param;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public Param add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(JSON.toJSONString(params), MediaType.get("application/json; charset=utf-8"));
    }
}
