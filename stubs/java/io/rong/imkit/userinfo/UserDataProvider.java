// Stand-in for RongCloud IMKit's user data provider types (io.rong.imkit.userinfo.UserDataProvider).
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    /** Asked for a user the kit's cache does not know; may answer null and refresh the cache later. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
