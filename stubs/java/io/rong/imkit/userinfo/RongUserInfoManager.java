// Stand-in for RongCloud IMKit's user info manager (io.rong.imkit.userinfo.RongUserInfoManager): a cache of user
// names and portraits, filled by refreshUserInfoCache or by the app's provider, which is asked for unknown users.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final Set<String> asked = ConcurrentHashMap.newKeySet();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private volatile UserDataProvider.UserInfoProvider provider;
    private volatile boolean cacheProvided;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    /** isCacheUserInfo: whether the provider's answers are kept, else it is asked again next time. */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        cacheProvided = isCacheUserInfo;
    }

    /** The cached user, else the provider's answer (asked once until it answers or the cache learns the user). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = cache.get(userId);
        UserDataProvider.UserInfoProvider p = provider;
        if (info == null && p != null && asked.add(userId)) {
            info = p.getUserInfo(userId);
            if (info != null && cacheProvided) {
                cache.put(userId, info);
            } else if (info != null) {
                asked.remove(userId);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        cache.put(info.getUserId(), info);
        asked.remove(info.getUserId());
        for (Runnable observer : observers) {
            observer.run();
        }
    }

    /** The kit's screens are told when the cache learns a user. */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }
}
