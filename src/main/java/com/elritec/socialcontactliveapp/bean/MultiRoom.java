/*
 * The host's own fields are flat on this object (u_id, headimg, username, city, categoryname),
 * while the users in the room come as a list of the library's UserInfo. u_id is the host's id as
 * text.
 */
package com.elritec.socialcontactliveapp.bean;

import com.bradanix.gxqlibrary.http.UserInfo;

import java.util.List;

/**
 * A multi-person video room nearby: its host and the users in it.
 */
public class MultiRoom {
    private String u_id;
    private String headimg;
    private String username;
    private String city;
    private String categoryname;
    /**
     * May be empty when only the host is in the room; the list is returned as stored, with no
     * copy.
     */
    private List<UserInfo> users;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }
}
