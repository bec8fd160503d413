// Stand-in for the app's HTTP backend: the Live tab. Live rooms are listed while their host is live
// (a room's id is its host's user id; closing it also ends its chat room at the IM service, as a real
// server asks its IM provider); followed hosts; student groups (a host's group and its members); a
// live room's online audience, read from the IM service's chat room.
package backend;

import io.rong.imlib.RongCloudService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class Live {
    private final Backend backend;

    Live(Backend backend) {
        this.backend = backend;
        Store store = backend.store;
        backend.route("live/addLive", false, this::addLive);
        backend.route("live/closeLive", false, call -> {
            store.lives.remove(room(ownRoom(call)));
            RongCloudService.destroyChatRoom(call.get("roomId"));
            return "直播已结束";
        });
        backend.route("live/liveList", false, call -> Store.page(newestFirst(store.lives), call));
        backend.route("live/liveInfo", false, call -> room(call.get("roomId")));
        backend.route("follow/followList", false, call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : newestFirst(new ArrayList<>(mine(store.follows, call)))) {
                Map<String, Object> host = backend.users.get(id);
                Map<String, Object> row = new HashMap<>();
                row.put("id", id);
                row.put("headimg", host.get("headimg"));
                row.put("username", host.get("username"));
                row.put("name", host.get("categoryname"));
                rows.add(row);
            }
            return Store.page(rows, call);
        });
        backend.route("follow/addFollow", false, call -> {
            Map<String, Object> host = other(call);
            if (!mine(store.follows, call).add((String) host.get("id"))) {
                throw new Backend.ApiError(400, "已关注");
            }
            store.notice((String) host.get("id"), "新的关注", call.user.get("username") + "关注了你");
            return "关注成功";
        });
        backend.route("follow/cancelFollow", false, call -> {
            if (!mine(store.follows, call).remove(call.get("u_id"))) {
                throw new Backend.ApiError(400, "未关注");
            }
            return "已取消关注";
        });
        backend.route("group/groupNumber", false, call -> status(members(call.get("u_id")).size(), 0));
        backend.route("group/isGroup", false, call -> {
            Set<String> members = members(call.get("u_id"));
            return status(members.size(), members.contains((String) call.user.get("id")) ? 1 : 0);
        });
        backend.route("group/addGroup", false, call -> {
            Map<String, Object> host = other(call);
            if (!members((String) host.get("id")).add((String) call.user.get("id"))) {
                throw new Backend.ApiError(400, "已加入该学员团");
            }
            store.notice((String) host.get("id"), "学员团", call.user.get("username") + "加入了你的学员团");
            return "加入成功";
        });
        backend.route("group/destoryGroup", false, call -> {
            if (!members(call.get("u_id")).remove((String) call.user.get("id"))) {
                throw new Backend.ApiError(400, "未加入该学员团");
            }
            return "退出成功";
        });
        backend.route("group/groupList", false, call -> users(members(call.get("u_id"))));
        backend.route("group/myJoinGroup", false, call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            store.groups.forEach((hostId, members) -> {
                if (members.contains((String) call.user.get("id")) && backend.users.containsKey(hostId)) {
                    Map<String, Object> row = new HashMap<>(backend.users.get(hostId));
                    row.put("number", members.size());
                    rows.add(row);
                }
            });
            return Store.page(rows, call);
        });
        backend.route("chat/memberList", false, call -> {
            List<String> ids = RongCloudService.members(call.get("roomId"));
            if (call.num("order", 1) == 2) {
                Collections.reverse(ids);
            }
            return Collections.singletonMap("users", users(ids.subList(0, Math.min(ids.size(), call.num("count", 500)))));
        });
    }

    /** Lists the caller's room: its id is the caller's, its cover the caller's avatar. */
    private Object addLive(Backend.Call call) throws Backend.ApiError {
        String roomId = ownRoom(call);
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", roomId);
        room.put("coverUrl", call.user.get("headimg"));
        room.put("createUser", call.user);
        room.put("create_time", Store.now());
        backend.store.lives.removeIf(live -> roomId.equals(live.get("roomId")));
        backend.store.lives.add(room);
        return "开播成功";
    }

    private static String ownRoom(Backend.Call call) throws Backend.ApiError {
        if (!call.get("roomId").equals(call.user.get("id"))) {
            throw new Backend.ApiError(400, "不是你的直播间");
        }
        return call.get("roomId");
    }

    private Map<String, Object> room(String roomId) throws Backend.ApiError {
        for (Map<String, Object> room : backend.store.lives) {
            if (roomId.equals(room.get("roomId"))) {
                return room;
            }
        }
        throw new Backend.ApiError(400, "直播已结束");
    }

    /** The user named by u_id, who is not the caller. */
    private Map<String, Object> other(Backend.Call call) throws Backend.ApiError {
        Map<String, Object> user = backend.users.get(call.get("u_id"));
        if (user == null || user == call.user) {
            throw new Backend.ApiError(400, user == null ? "用户不存在" : "不能操作自己");
        }
        return user;
    }

    private static Set<String> mine(Map<String, Set<String>> sets, Backend.Call call) {
        return sets.computeIfAbsent((String) call.user.get("id"), id -> new CopyOnWriteArraySet<>());
    }

    private Set<String> members(String hostId) {
        return backend.store.groups.computeIfAbsent(hostId, id -> new CopyOnWriteArraySet<>());
    }

    private List<Map<String, Object>> users(Iterable<String> ids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            if (backend.users.containsKey(id)) {
                rows.add(backend.users.get(id));
            }
        }
        return rows;
    }

    private static Map<String, Object> status(int number, int isAdd) {
        Map<String, Object> status = new HashMap<>();
        status.put("number", number);
        status.put("is_add", isAdd);
        return status;
    }

    private static <T> List<T> newestFirst(List<T> rows) {
        List<T> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }
}
