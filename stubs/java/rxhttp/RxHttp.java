// Stand-in for the RxHttp library (not served by any reachable registry): the request factory that
// RxHttp's annotation processor would generate for this app's params and parser. A path without a
// scheme is resolved against Url.baseUrl, the app's default domain.
package rxhttp;

import android.content.Context;
import android.net.Uri;

import com.bradanix.gxqlibrary.http.GetMyFormParam;
import com.bradanix.gxqlibrary.http.PostMyFormParam;
import com.bradanix.gxqlibrary.http.PostMyJsonFormParam;
import com.bradanix.gxqlibrary.http.ResponseParser;
import com.bradanix.gxqlibrary.http.Url;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Response;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.AbstractParser;

public class RxHttp {
    private final Param param;

    private RxHttp(Param param) {
        this.param = param;
    }

    private static String format(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : Url.baseUrl + url;
    }

    public static RxHttp GetMyForm(String url) {
        return new RxHttp(new GetMyFormParam(format(url)));
    }

    public static RxHttp PostMyFormParam(String url) {
        return new RxHttp(new PostMyFormParam(format(url)));
    }

    public static RxHttp PostMyJsonFormParam(String url) {
        return new RxHttp(new PostMyJsonFormParam(format(url)));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new FormParam(format(url), Method.POST));
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public RxHttp addPart(Context context, String key, Uri uri) {
        ((FormParam) param).addPart(context, key, uri);
        return this;
    }

    public RxHttp addParts(Context context, Map<String, Uri> uris) {
        ((FormParam) param).addParts(context, uris);
        return this;
    }

    public RxHttp addFiles(List<UpFile> files) {
        ((FormParam) param).addFiles(files);
        return this;
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseParser<>(ParameterizedTypeImpl.get(List.class, type)));
    }

    /**
     * Sends the request on the IO scheduler when subscribed and emits what the parser makes of
     * the reply.
     */
    public <T> Observable<T> asParser(AbstractParser<T> parser) {
        return Observable.fromCallable(() -> {
            RxHttpPlugins.onParamAssembly(param);
            try (Response response = RxHttpPlugins.getOkHttpClient().newCall(param.buildRequest()).execute()) {
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }
}
