// Stand-in for the app's HTTP backend: knowledge posts (type 0 an article in HTML, 1 a video whose
// URL is in image). Posts live in Store.articles, newest first; each carries its author as the
// Knowledge bean's user, and u_id / category_id for the lists that filter by them.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Knowledge {
    private final Backend backend;

    Knowledge(Backend backend) {
        this.backend = backend;
        backend.route("article/datalist", false, this::list);
        backend.route("article/details", false, call -> find(call.get("id")));
        backend.route("article/add", false, this::add);
    }

    /** Posts of one type whose title holds the search text, of the sub-industry when one is given. */
    private Object list(Backend.Call call) {
        String title = call.opt("title", "");
        int type = call.num("type", 0);
        int category = call.num("category_id", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : backend.store.articles) {
            if ((int) post.get("type") == type && ((String) post.get("title")).contains(title)
                    && (category == 0 || (int) post.get("category_id") == category)) {
                rows.add(post);
            }
        }
        return Store.page(rows, call);
    }

    private Map<String, Object> find(String id) throws Backend.ApiError {
        for (Map<String, Object> post : backend.store.articles) {
            if (post.get("id").equals(id)) {
                return post;
            }
        }
        throw new Backend.ApiError(400, "内容不存在");
    }

    private Object add(Backend.Call call) throws Backend.ApiError {
        int type = call.num("type", 0);
        int category = call.num("category_id", 0);
        if (backend.common.industryName(category).isEmpty()) {
            throw new Backend.ApiError(400, "请选择行业");
        }
        Map<String, Object> post = new ConcurrentHashMap<>();
        post.put("id", backend.newId());
        post.put("title", call.get("title"));
        post.put("content", call.get("content"));
        post.put("description", call.opt("description", ""));
        post.put("image", type == 1 ? call.get("image") : call.opt("image", ""));
        post.put("type", type);
        post.put("category_id", category);
        post.put("u_id", call.user.get("id"));
        post.put("user", author(call.user));
        post.put("create_time", date());
        backend.store.articles.add(0, post);
        return post.get("id");
    }

    /** Now as the lists show a post's time. */
    static String date() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** A user as the app's Knowledge.UserBean reads it. */
    static Map<String, Object> author(Map<String, Object> user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", user.get("id"));
        bean.put("headimg", user.getOrDefault("headimg", ""));
        bean.put("username", user.getOrDefault("username", ""));
        bean.put("category_name", user.getOrDefault("categoryname", ""));
        return bean;
    }
}
