// Stand-in for the app's HTTP backend: adverts. An advert is either pushed to chosen users
// (advert/add, kind "push", 1 yuan a user) or shown in the list of its area for some days
// (fixadvert/add, kind "show", 5 yuan a day). Adding one makes an unpaid order and the advert stays
// unpublished until the billing side confirms that order: only then is it listed, or pushed into
// the inboxes (msg/getadMsg) and badges (msg/getNewad) of its users, with a system notice to each
// of them and to the publisher. Rows keep, beside the Adv bean's fields, kind, the area codes,
// category_id, u_id, paid, day, expire, to (pushed user ids) and unread (who has not opened the inbox).
package backend;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Adverts {
    private static final String[] BEAN = {"id", "user", "phone", "title", "city", "category", "create_time", "content", "description"};
    private final Backend backend;

    Adverts(Backend backend) {
        this.backend = backend;
        backend.route("fixadvert/datalist", false, this::shown);
        backend.route("fixadvert/details", false, call -> bean(find(call, "show")));
        backend.route("fixadvert/add", false, call -> add(call, "show"));
        backend.route("advert/details", false, call -> bean(find(call, "push")));
        backend.route("advert/add", false, call -> add(call, "push"));
        backend.route("msg/getadMsg", false, this::inbox);
        backend.route("msg/getNewad", false, call -> {
            Map<String, Object> notify = new LinkedHashMap<>();
            notify.put("is_have", pushedTo(call.user).stream().anyMatch(a -> unread(a).contains(call.user.get("id"))) ? 1 : 0);
            return notify;
        });
        backend.route("index/getuser", false, this::users);
        backend.pay.onPaid.put("push", order -> publish(order, "push"));
        backend.pay.onPaid.put("show", order -> publish(order, "show"));
    }

    /** Paid adverts shown in the asked area now, by industry and title. */
    private Object shown(Backend.Call call) {
        long now = Long.parseLong(Store.now());
        int category = call.num("category_id", 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> advert : backend.store.adverts) {
            if ("show".equals(advert.get("kind")) && Boolean.TRUE.equals(advert.get("paid")) && (long) advert.get("expire") > now
                    && advert.get("province").equals(call.opt("province", "")) && advert.get("city").equals(call.opt("city", ""))
                    && advert.get("county").equals(call.opt("county", ""))
                    && (category == 0 || (int) advert.get("category_id") == category)
                    && ((String) advert.get("title")).contains(call.opt("title", ""))) {
                rows.add(bean(advert));
            }
        }
        return Store.page(rows, call);
    }

    /** The adverts pushed to me; opening the inbox reads them all. */
    private Object inbox(Backend.Call call) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> advert : pushedTo(call.user)) {
            unread(advert).remove(call.user.get("id"));
            rows.add(bean(advert));
        }
        return Store.page(rows, call);
    }

    private List<Map<String, Object>> pushedTo(Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> advert : backend.store.adverts) {
            if ("push".equals(advert.get("kind")) && Boolean.TRUE.equals(advert.get("paid")) && to(advert).contains(user.get("id"))) {
                rows.add(advert);
            }
        }
        return rows;
    }

    /** A paid advert, or an unpaid one to its publisher. */
    private Map<String, Object> find(Backend.Call call, String kind) throws Backend.ApiError {
        String id = call.get("id");
        for (Map<String, Object> advert : backend.store.adverts) {
            if (kind.equals(advert.get("kind")) && String.valueOf(advert.get("id")).equals(id)
                    && (Boolean.TRUE.equals(advert.get("paid")) || advert.get("u_id").equals(call.user.get("id")))) {
                return advert;
            }
        }
        throw new Backend.ApiError(400, "广告不存在");
    }

    /** Users of the area and sub-industry, but me, as Knowledge.UserBean rows. */
    private Object users(Backend.Call call) throws Backend.ApiError {
        String province = call.get("province"), city = call.get("city"), county = call.get("county");
        int category = call.num("category_id", 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> user : backend.users.values()) {
            if (province.equals(user.get("province")) && city.equals(user.get("city")) && county.equals(user.get("county"))
                    && Integer.valueOf(category).equals(user.get("category_id")) && !user.get("id").equals(call.user.get("id"))) {
                rows.add(Knowledge.author(user));
            }
        }
        return rows;
    }

    /** A new unpublished advert and its unpaid order: "orderNo,money". */
    private Object add(Backend.Call call, String kind) throws Backend.ApiError {
        Map<String, Object> advert = new ConcurrentHashMap<>();
        for (String key : new String[]{"title", "province", "city", "county", "phone", "content"}) {
            advert.put(key, call.get(key));
        }
        int category = call.num("category_id", 0);
        String industry = backend.common.industryName(category);
        if (industry.isEmpty()) {
            throw new Backend.ApiError(400, "请选择行业");
        }
        String money;
        String details;
        if (kind.equals("push")) {
            Set<String> to = ConcurrentHashMap.newKeySet();
            for (String id : call.get("people").split(",")) {
                if (!backend.users.containsKey(id.trim())) {
                    throw new Backend.ApiError(400, "推送人员不存在");
                }
                to.add(id.trim());
            }
            advert.put("to", to);
            advert.put("unread", ConcurrentHashMap.newKeySet());
            money = String.format("%.2f", to.size() * 1.0);
            details = "推送" + to.size() + "个人";
        } else {
            int day = call.num("day", 0);
            if (day <= 0) {
                throw new Backend.ApiError(400, "请选择展示天数");
            }
            advert.put("day", day);
            advert.put("expire", 0L);
            money = String.format("%.2f", day * 5.0);
            details = "展示" + day + "天";
        }
        Map<String, Object> category1 = new LinkedHashMap<>();
        category1.put("id", category);
        category1.put("name", industry);
        advert.put("id", Integer.parseInt(backend.newId()));
        advert.put("kind", kind);
        advert.put("category_id", category);
        advert.put("category", category1);
        advert.put("description", call.opt("description", ""));
        advert.put("u_id", call.user.get("id"));
        advert.put("user", Knowledge.author(call.user));
        advert.put("paid", false);
        advert.put("create_time", Knowledge.date());
        backend.store.adverts.add(0, advert);
        return backend.pay.newOrder((String) call.user.get("id"), kind, money, details, advert) + "," + money;
    }

    /** The paid order's advert goes live: listed for its days, or pushed to its users. */
    @SuppressWarnings("unchecked")
    private void publish(Map<String, Object> order, String kind) {
        Map<String, Object> advert = (Map<String, Object>) order.get("target");
        advert.put("paid", true);
        advert.put("create_time", Knowledge.date());
        if (kind.equals("show")) {
            advert.put("expire", Long.parseLong(Store.now()) + 86400L * (int) advert.get("day"));
        } else {
            for (String id : to(advert)) {
                unread(advert).add(id);
                backend.store.notice(id, "新的推送广告", ((Map<?, ?>) advert.get("user")).get("username") + "向你推送了广告：" + advert.get("title"));
            }
        }
        backend.store.notice((String) advert.get("u_id"), "广告发布成功", "你的广告“" + advert.get("title") + "”已支付（"
                + order.get("pay_details") + "，¥" + order.get("money") + "），现已发布");
    }

    @SuppressWarnings("unchecked")
    private static Set<String> to(Map<String, Object> advert) {
        return (Set<String>) advert.get("to");
    }

    @SuppressWarnings("unchecked")
    private static Set<String> unread(Map<String, Object> advert) {
        return (Set<String>) advert.get("unread");
    }

    /** The Adv bean's fields of a row; city is the name of the area's city. */
    Map<String, Object> bean(Map<String, Object> advert) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : BEAN) {
            bean.put(key, advert.get(key));
        }
        bean.put("city", backend.common.areaName((String) advert.get("city")));
        return bean;
    }
}
