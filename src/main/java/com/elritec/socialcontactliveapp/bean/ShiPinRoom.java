package com.elritec.socialcontactliveapp.bean;

/**
 * A multi-person video room made for a call: the call's group id and name.
 */
public class ShiPinRoom {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
