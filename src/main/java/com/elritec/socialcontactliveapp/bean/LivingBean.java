/*
 * A data holder with plain accessors; the host is the library's UserInfo, not Knowledge.UserBean.
 */
package com.elritec.socialcontactliveapp.bean;

import com.bradanix.gxqlibrary.http.UserInfo;

/**
 * A live room in the list: its room id, cover and host.
 */
public class LivingBean {
    /**
     * Text.
     */
    private String roomId;
    private String coverUrl;
    private UserInfo createUser;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public UserInfo getCreateUser() {
        return createUser;
    }

    public void setCreateUser(UserInfo createUser) {
        this.createUser = createUser;
    }
}
