// Stand-in for the app's HTTP backend: the Home part. Multi-person video rooms (a host makes one with the
// users they invite; it lies in the host's area; a user joins when the host accepts their ask), the user
// search for invites, system notices (the unread count, the latest, the list, which marks what it shows
// read), a user's page with their posts, and names and avatars for the IM.
// Notices written here: to each invited user when a room is made (call/addRoom), and to the user who
// joins when the host accepts (call/JoinRoom).
package backend;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

class Home {
    /** A room holds its host and at most this many users. */
    private static final int ROOM_USERS = 2;
    private final Backend backend;

    Home(Backend backend) {
        this.backend = backend;
        backend.route("call/callList", false, this::rooms);
        backend.route("call/getAlluser", false, this::findUsers);
        backend.route("call/addRoom", false, this::addRoom);
        backend.route("call/JoinRoom", false, this::joinRoom);
        backend.route("msg/getMsgNum", false, call -> (int) myNotices(call).stream().filter(n -> !n.containsKey("read")).count());
        backend.route("msg/getNewMsg", false, call -> {
            List<Map<String, Object>> mine = myNotices(call);
            return mine.isEmpty() ? null : mine.get(0);
        });
        backend.route("msg/getMsg", false, call -> {
            List<Map<String, Object>> page = Store.page(myNotices(call), call);
            page.forEach(n -> n.put("read", true));
            return page;
        });
        backend.route("user/userhome", false, call -> user(call.get("u_id")));
        backend.route("user/userarticle", false, this::articles);
        backend.route("user/getUser", false, call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : call.get("userid").split(",")) {
                Map<String, Object> user = backend.users.get(id.trim());
                if (user != null) {
                    found.add(brief(user));
                }
            }
            return found;
        });
    }

    private Map<String, Object> user(String id) throws Backend.ApiError {
        Map<String, Object> user = backend.users.get(id);
        if (user == null) {
            throw new Backend.ApiError(400, "用户不存在");
        }
        return user;
    }

    /** A user as lists show them. */
    private static Map<String, Object> brief(Map<String, Object> user) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "username", "headimg", "categoryname"}) {
            row.put(key, user.getOrDefault(key, ""));
        }
        return row;
    }

    private static String myId(Backend.Call call) {
        return (String) call.user.get("id");
    }

    /** Rooms whose host's area is the asked province, city and county, newest first. */
    private Object rooms(Backend.Call call) throws Backend.ApiError {
        String province = call.get("province"), city = call.get("city"), county = call.get("county");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> room : backend.store.callRooms) {
            if (province.equals(room.get("province")) && city.equals(room.get("city")) && county.equals(room.get("county"))) {
                Map<String, Object> host = backend.users.get(room.get("u_id"));
                Map<String, Object> row = brief(host);
                row.put("u_id", room.get("u_id"));
                row.put("city", backend.common.areaName(city));
                List<Map<String, Object>> users = new ArrayList<>();
                for (Object id : (List<?>) room.get("user_ids")) {
                    users.add(brief(backend.users.get(id)));
                }
                row.put("users", users);
                rows.add(0, row);
            }
        }
        return Store.page(rows, call);
    }

    /** Other users whose name or phone holds the key (all others for no key); online = signed in. */
    private Object findUsers(Backend.Call call) {
        String key = call.opt("key", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> users = new ArrayList<>(backend.users.values());
        users.sort(Comparator.comparingLong(u -> Long.parseLong((String) u.get("id"))));
        for (Map<String, Object> user : users) {
            if (!user.get("id").equals(myId(call))
                    && (String.valueOf(user.get("username")).contains(key) || String.valueOf(user.get("phone")).contains(key))) {
                Map<String, Object> row = brief(user);
                row.put("category_name", row.remove("categoryname"));
                row.put("online_status", backend.tokens.containsValue(user.get("id")) ? 1 : 0);
                rows.add(row);
            }
        }
        return Store.page(rows, call);
    }

    /** A room of the caller in the caller's area, with the invited users in it; each of them is told. */
    private Object addRoom(Backend.Call call) throws Backend.ApiError {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : call.get("userid").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.size() > ROOM_USERS) {
            throw new Backend.ApiError(400, "最多邀请" + ROOM_USERS + "位");
        }
        for (String id : ids) {
            user(id);
            if (id.equals(myId(call))) {
                throw new Backend.ApiError(400, "不能邀请自己");
            }
        }
        Map<String, Object> room = new ConcurrentHashMap<>();
        room.put("id", backend.newId());
        room.put("name", call.user.get("username") + "的视频房间");
        room.put("u_id", myId(call));
        for (String key : new String[]{"province", "city", "county"}) {
            room.put(key, String.valueOf(call.user.getOrDefault(key, "")));
        }
        room.put("user_ids", new CopyOnWriteArrayList<>(ids));
        room.put("create_time", Store.now());
        backend.store.callRooms.add(room);
        for (String id : ids) {
            backend.store.notice(id, "视频通话邀请", call.user.get("username") + "邀请你加入多人视频通话");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", room.get("id"));
        reply.put("name", room.get("name"));
        return reply;
    }

    /** The host accepts a user's ask to join: the user enters the room, if it has room, and is told. */
    @SuppressWarnings("unchecked")
    private Object joinRoom(Backend.Call call) throws Backend.ApiError {
        String roomId = call.opt("roomid", "");
        Map<String, Object> room = backend.store.callRooms.stream().filter(r -> r.get("id").equals(roomId)).findFirst()
                .orElseThrow(() -> new Backend.ApiError(400, "房间不存在"));
        if (!room.get("u_id").equals(myId(call))) {
            throw new Backend.ApiError(403, "只有房主可以同意加入");
        }
        String userId = call.get("userid");
        user(userId);
        List<String> users = (List<String>) room.get("user_ids");
        if (userId.equals(myId(call)) || users.contains(userId)) {
            throw new Backend.ApiError(400, "已在房间中");
        }
        if (users.size() >= ROOM_USERS) {
            throw new Backend.ApiError(400, "房间已满");
        }
        users.add(userId);
        backend.store.notice(userId, "加入成功", call.user.get("username") + "同意了你的加入申请，已加入" + room.get("name"));
        return "加入成功";
    }

    /** The caller's notices, newest first. */
    private List<Map<String, Object>> myNotices(Backend.Call call) {
        List<Map<String, Object>> mine = backend.store.notices.stream()
                .filter(n -> myId(call).equals(n.get("u_id"))).collect(Collectors.toList());
        Collections.reverse(mine);
        return mine;
    }

    /** The user's posts, newest first. */
    private Object articles(Backend.Call call) throws Backend.ApiError {
        String id = user(call.get("u_id")).get("id").toString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> article : backend.store.articles) {
            if (article.get("user") instanceof Map && id.equals(String.valueOf(((Map<?, ?>) article.get("user")).get("id")))) {
                rows.add(article);
            }
        }
        return Store.page(rows, call);
    }
}
