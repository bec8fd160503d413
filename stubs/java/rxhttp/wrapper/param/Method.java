// Stand-in for the RxHttp library (not served by any reachable registry): HTTP methods of a Param.
package rxhttp.wrapper.param;

public enum Method {
    GET, POST
}
