/*
 * A data holder of four text fields with plain accessors.
 */
package com.elritec.socialcontactliveapp.bean;

/**
 * A host I follow.
 */
public class Focus {
    /**
     * Text, matching the String id carried by EventManager.OnCancelFocus.
     */
    private String id;
    private String headimg;
    private String username;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
