// Stand-in for the RxHttp library (not served by any reachable registry): a request whose fields
// go in the URL's query.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

public class NoBodyParam extends Param {
    private final List<KeyValuePair> keyValuePairs = new ArrayList<>();

    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public Param add(String key, Object value) {
        keyValuePairs.add(new KeyValuePair(key, value));
        return this;
    }

    public List<KeyValuePair> getKeyValuePairs() {
        return keyValuePairs;
    }

    @Override
    public HttpUrl getHttpUrl() {
        HttpUrl.Builder builder = HttpUrl.get(getUrl()).newBuilder();
        for (KeyValuePair pair : keyValuePairs) {
            builder.addQueryParameter(pair.getKey(), String.valueOf(pair.getValue()));
        }
        return builder.build();
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }
}
