package com.elritec.socialcontactliveapp.bean;

import com.bradanix.gxqlibrary.http.UserInfo;

import java.util.List;

/**
 * The online audience of a live room.
 */
public class RoomMems {
    private List<UserInfo> users;

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }
}
