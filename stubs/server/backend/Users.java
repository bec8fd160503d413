// Stand-in for the app's HTTP backend: sign-in by SMS code and the user's own profile. Codes are
// random, printed on this console (the phone's SMS) and good for one sign-in; the first sign-in of a
// phone makes its user, with no identity chosen yet (type 0).
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Users {
    private final Backend backend;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Users(Backend backend) {
        this.backend = backend;
        backend.route("sms/getSms", true, this::sendCode);
        backend.route("user/login", true, this::login);
        backend.route("user/myinfo", false, call -> call.user);
        backend.route("user/chooseRole", false, this::chooseRole);
    }

    private Object sendCode(Backend.Call call) throws Backend.ApiError {
        String phone = call.get("phone");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + " (" + call.opt("scene", "") + "): " + code);
        return "验证码已发送";
    }

    /** Checks the phone's last code once: a used or wrong code fails. */
    String checkCode(Backend.Call call) throws Backend.ApiError {
        String phone = call.get("phone");
        if (!call.get("code").equals(smsCodes.get(phone))) {
            throw new Backend.ApiError(400, "验证码错误");
        }
        smsCodes.remove(phone);
        return phone;
    }

    private Object login(Backend.Call call) throws Backend.ApiError {
        String phone = checkCode(call);
        Map<String, Object> user = byPhone(phone);
        if (user == null) {
            user = newUser(phone);
        }
        return signIn(user);
    }

    /** The identity form: personal (type 1) or company (type 2) with its industry and area. */
    private Object chooseRole(Backend.Call call) throws Backend.ApiError {
        int type = call.num("type", 0);
        if (type != 1 && type != 2) {
            throw new Backend.ApiError(400, "请选择身份");
        }
        Map<String, Object> user = call.user;
        user.put("username", call.get("username"));
        user.put("type", type);
        user.put("category_id", call.num("category_id", 0));
        user.put("categoryname", backend.common.industryName(call.num("category_id", 0)));
        for (String key : new String[]{"province", "city", "county", "headimg", "mobile", "address", "license"}) {
            user.put(key, call.opt(key, String.valueOf(user.getOrDefault(key, ""))));
        }
        return user;
    }

    /** The user with this phone, or null. */
    Map<String, Object> byPhone(String phone) {
        return backend.users.values().stream().filter(u -> phone.equals(u.get("phone"))).findFirst().orElse(null);
    }

    Map<String, Object> newUser(String phone) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        String id = backend.newId();
        user.put("id", id);
        user.put("username", "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone));
        user.put("headimg", "");
        user.put("phone", phone);
        user.put("type", 0);
        user.put("gender", 0);
        user.put("status", 0);
        user.put("balance", 0);
        user.put("categoryname", "");
        user.put("address", "");
        user.put("famous_teacher", 0);
        backend.users.put(id, user);
        return user;
    }

    /**
     * A new token for the user, given back with the user's fields. It is also the user's IM token:
     * the IM service (in the app's process) issues it, as a real server asks its IM provider.
     */
    Map<String, Object> signIn(Map<String, Object> user) {
        String token = io.rong.imlib.RongCloudService.issueToken((String) user.get("id"));
        backend.tokens.put(token, (String) user.get("id"));
        Map<String, Object> reply = new LinkedHashMap<>(user);
        reply.put("token", token);
        return reply;
    }
}
