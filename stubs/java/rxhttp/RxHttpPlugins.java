// Stand-in for the RxHttp library (not served by any reachable registry): the settings every
// request goes through (client, converter, the hook that assembles each Param).
package rxhttp;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.FastJsonConverter;
import rxhttp.wrapper.param.Param;

public class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private static OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Fastjson by default here; RxHttp's own default converter is Gson-based.
     */
    private static IConverter converter = FastJsonConverter.create();
    private static Consumer<Param> onParamAssembly;
    private static boolean debug;

    public static RxHttpPlugins init(OkHttpClient client) {
        okHttpClient = client;
        return INSTANCE;
    }

    public RxHttpPlugins setDebug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    public RxHttpPlugins setConverter(IConverter iConverter) {
        converter = iConverter;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<Param> assembly) {
        onParamAssembly = assembly;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static IConverter getConverter() {
        return converter;
    }

    static void onParamAssembly(Param param) {
        if (onParamAssembly != null) {
            try {
                onParamAssembly.accept(param);
            } catch (Throwable e) {
                throw Exceptions.propagate(e);
            }
        }
        // Only the URL goes to standard output, whereas RxHttp's debug mode logs each request and
        // response through Android's log.
        if (debug) {
            System.out.println("RxHttp " + param.getUrl());
        }
    }
}
