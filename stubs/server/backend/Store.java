// Stand-in for the app's HTTP backend: the data every area reads and writes, in memory. Rows are the
// JSON objects the app reads (field names as its beans' getters).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {
    /** Knowledge posts. */
    public final List<Map<String, Object>> articles = new CopyOnWriteArrayList<>();
    /** Adverts, pushed (advert/add) and shown for days (fixadvert/add). */
    public final List<Map<String, Object>> adverts = new CopyOnWriteArrayList<>();
    /** Payment orders: order_code, u_id, kind, money, pay_details, paid, pay_time. */
    public final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    /** System notices: u_id, title, content, create_time. */
    public final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    /** Multi-person video rooms. */
    public final List<Map<String, Object>> callRooms = new CopyOnWriteArrayList<>();
    /** Live rooms while they live. */
    public final List<Map<String, Object>> lives = new CopyOnWriteArrayList<>();
    /** Who follows whom: follower id to the host ids. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Student groups: host id to member ids. */
    public final Map<String, Set<String>> groups = new ConcurrentHashMap<>();

    /** Now as the Unix seconds the app's beans carry. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The rows of the asked page (page from 1, limit 10 unless given). */
    public static <T> List<T> page(List<T> rows, Backend.Call call) {
        int limit = Math.max(1, call.num("limit", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * limit;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size())));
    }

    /** Writes a system notice to a user. */
    public void notice(String userId, String title, String content) {
        Map<String, Object> notice = new ConcurrentHashMap<>();
        notice.put("u_id", userId);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("create_time", now());
        notices.add(notice);
    }
}
