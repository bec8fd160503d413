// Stand-in for the app's HTTP backend: the My tab (profile edits, real name, bound phone, wallet with
// recharge packages from charges.json, records, my adverts and posts) and the other ways to sign in:
// WeChat (the code a WeChat account gives the app names that account; a login without a bound phone
// waits for wechat/bind_phone) and the carrier's one-key login (its token names the SIM's number).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

class Mine {
    /** A WeChat login waits this long for its phone to be bound. */
    private static final long PENDING_MS = 10 * 60 * 1000;

    private final Backend backend;
    private final Users accounts;
    private final JSONArray charges;
    /** WeChat accounts (openid) linked to users. */
    private final Map<String, String> wechatUsers = new ConcurrentHashMap<>();
    /** The last WeChat login that has no phone yet, and when it came. */
    private String pendingOpenid;
    private long pendingAt;

    Mine(Backend backend, Users accounts) {
        this.backend = backend;
        this.accounts = accounts;
        try (InputStream in = Mine.class.getResourceAsStream("charges.json")) {
            charges = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.route("user/editMyInfo", false, this::editInfo);
        backend.route("user/realName", false, this::realName);
        backend.route("user/savePhone", false, this::savePhone);
        backend.route("pay/payList", false, call -> charges);
        backend.route("pay/deposit", false, this::deposit);
        backend.route("pay/orderList", false, this::orders);
        backend.route("user/myadvert", false, call -> Store.page(beans(myAdverts(call, 0)), call));
        backend.route("user/myfixadvert", false, call -> Store.page(beans(myAdverts(call, 1)), call));
        backend.route("advert/del", false, call -> deleteAdvert(call, 0));
        backend.route("fixadvert/del", false, call -> deleteAdvert(call, 1));
        backend.route("article/del", false, this::deleteArticle);
        backend.route("wechat/wxLogin", true, this::wxLogin);
        backend.route("wechat/bind_phone", true, this::bindPhone);
        backend.route("alilogin/getMobile", true, this::oneKeyLogin);
        backend.pay.onPaid.put("charge", order -> {
            Map<String, Object> user = backend.users.get((String) order.get("u_id"));
            int coins = Integer.parseInt(String.valueOf(order.get("coins")));
            user.put("balance", ((Number) user.get("balance")).intValue() + coins);
            backend.store.notice((String) user.get("id"), "充值成功", "您充值的" + coins + "金币已到账");
        });
    }

    /** Name, head image and gender (empty or 0: unchanged); a company's industry, listed or named. */
    private Object editInfo(Backend.Call call) throws Backend.ApiError {
        Map<String, Object> user = call.user;
        user.put("username", call.get("username"));
        user.put("headimg", call.opt("headimg", (String) user.get("headimg")));
        int gender = call.num("gender", 0);
        if (gender == 1 || gender == 2) {
            user.put("gender", gender);
        }
        if (call.form.containsKey("category_id")) {
            int id = call.num("category_id", 0);
            String name = id == 0 ? call.get("categoryname") : backend.common.industryName(id);
            if (name.isEmpty()) {
                throw new Backend.ApiError(400, "行业不存在");
            }
            user.put("category_id", id);
            user.put("categoryname", name);
        }
        return "修改成功";
    }

    /** Both sides of the ID card; the submission waits for review (status 2). */
    private Object realName(Backend.Call call) throws Backend.ApiError {
        Map<String, Object> user = call.user;
        int status = ((Number) user.get("status")).intValue();
        if (status == 1 || status == 2) {
            throw new Backend.ApiError(400, status == 1 ? "已实名认证" : "实名认证审核中");
        }
        user.put("zcard", call.get("zcard"));
        user.put("fcard", call.get("fcard"));
        user.put("status", 2);
        backend.store.notice((String) user.get("id"), "实名认证", "您的实名认证资料已提交，请等待审核");
        return "提交成功";
    }

    private Object savePhone(Backend.Call call) throws Backend.ApiError {
        String phone = call.get("phone");
        Map<String, Object> other = accounts.byPhone(phone);
        if (other != null && other != call.user) {
            throw new Backend.ApiError(400, "该手机号已被绑定");
        }
        accounts.checkCode(call);
        call.user.put("phone", phone);
        backend.store.notice((String) call.user.get("id"), "手机号变更", "您的绑定手机号已更换为" + phone);
        return "修改成功";
    }

    /** A recharge order of one of the listed packages, unpaid until the billing side confirms it. */
    private Object deposit(Backend.Call call) throws Backend.ApiError {
        for (Object row : charges) {
            JSONObject charge = (JSONObject) row;
            if (charge.getString("id").equals(call.get("id")) && charge.getString("number").equals(call.get("number"))
                    && charge.getString("money").equals(call.get("money"))) {
                String code = backend.pay.newOrder((String) call.user.get("id"), "charge", charge.getString("money"),
                        "充值" + charge.getString("number"), charge.getString("id"));
                order(code).put("coins", charge.getString("number").replace("金币", ""));
                return code;
            }
        }
        throw new Backend.ApiError(400, "充值套餐不存在");
    }

    private Map<String, Object> order(String code) {
        return backend.store.orders.stream().filter(o -> code.equals(o.get("order_code"))).findFirst().orElseThrow();
    }

    /** My paid orders, the newest first. */
    private Object orders(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : backend.store.orders) {
            if (order.get("u_id").equals(call.user.get("id")) && Boolean.TRUE.equals(order.get("paid"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pay_details", order.get("pay_details"));
                row.put("pay_time", order.get("pay_time"));
                row.put("order_amount", order.get("money"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(r -> -Long.parseLong((String) r.get("pay_time"))));
        return Store.page(rows, call);
    }

    /** My adverts of Store.adverts, the newest first: type 0 pushed (kind "push"), 1 shown for days ("show"). */
    private List<Map<String, Object>> myAdverts(Backend.Call call, int type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> advert : backend.store.adverts) {
            if ((type == 0 ? "push" : "show").equals(advert.get("kind")) && call.user.get("id").equals(advert.get("u_id"))) {
                rows.add(advert);
            }
        }
        return rows;
    }

    /** The rows as the advert service's own paths give them (the city by name). */
    private List<Map<String, Object>> beans(List<Map<String, Object>> adverts) {
        return adverts.stream().map(backend.adverts::bean).collect(Collectors.toList());
    }

    private Object deleteAdvert(Backend.Call call, int type) throws Backend.ApiError {
        String id = call.get("id");
        for (Map<String, Object> advert : myAdverts(call, type)) {
            if (id.equals(String.valueOf(advert.get("id")))) {
                backend.store.adverts.remove(advert);
                return "删除成功";
            }
        }
        throw new Backend.ApiError(400, "广告不存在");
    }

    private Object deleteArticle(Backend.Call call) throws Backend.ApiError {
        String id = call.get("id");
        for (Map<String, Object> article : backend.store.articles) {
            if (id.equals(String.valueOf(article.get("id")))) {
                if (!mine(article, call)) {
                    throw new Backend.ApiError(400, "只能删除自己的文章");
                }
                backend.store.articles.remove(article);
                return "删除成功";
            }
        }
        throw new Backend.ApiError(400, "文章不存在");
    }

    /** A row of the user: its author is the row's user (as the app's beans read it). */
    private static boolean mine(Map<String, Object> row, Backend.Call call) {
        Object author = row.get("user");
        return author instanceof Map && call.user.get("id").equals(String.valueOf(((Map<?, ?>) author).get("id")));
    }

    /** The code names the WeChat account (its openid here); an account without a phone must bind one (202). */
    private Object wxLogin(Backend.Call call) throws Backend.ApiError {
        String openid = "wx_" + call.get("code");
        String userId = wechatUsers.get(openid);
        if (userId != null) {
            return accounts.signIn(backend.users.get(userId));
        }
        synchronized (this) {
            pendingOpenid = openid;
            pendingAt = System.currentTimeMillis();
        }
        throw new Backend.ApiError(202, "请绑定手机号");
    }

    /** Links the pending WeChat login to the phone's user (made if new) and signs it in. */
    private Object bindPhone(Backend.Call call) throws Backend.ApiError {
        String openid;
        synchronized (this) {
            openid = System.currentTimeMillis() - pendingAt < PENDING_MS ? pendingOpenid : null;
        }
        if (openid == null) {
            throw new Backend.ApiError(400, "微信登录已失效，请重新登录");
        }
        String phone = accounts.checkCode(call);
        Map<String, Object> user = accounts.byPhone(phone);
        if (user == null) {
            user = accounts.newUser(phone);
        } else if (wechatUsers.containsValue(user.get("id"))) {
            throw new Backend.ApiError(400, "该手机号已绑定其他微信");
        }
        synchronized (this) {
            pendingOpenid = null;
        }
        wechatUsers.put(openid, (String) user.get("id"));
        return accounts.signIn(user);
    }

    /** The carrier's token names the SIM's number: "carrier:" + base64(number). */
    private Object oneKeyLogin(Backend.Call call) throws Backend.ApiError {
        String token = call.get("token");
        String phone = "";
        try {
            if (token.startsWith("carrier:")) {
                phone = new String(Base64.getDecoder().decode(token.substring(8)), StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            phone = "";
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.ApiError(400, "一键登录失败，请使用其他方式登录");
        }
        Map<String, Object> user = accounts.byPhone(phone);
        return accounts.signIn(user == null ? accounts.newUser(phone) : user);
    }
}
