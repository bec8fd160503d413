// Stand-in for the RxHttp library (not served by any reachable registry): base of the reply
// parsers; mType is the type the reply's data is read as.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public abstract class AbstractParser<T> {
    protected Type mType;

    /**
     * For anonymous subclasses: the type comes from the subclass's type argument.
     */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    protected <R> R convert(Response response, Type type) throws IOException {
        return RxHttpPlugins.getConverter().convert(response.body(), type);
    }
}
