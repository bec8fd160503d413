package com.elritec.socialcontactliveapp.bean;

/**
 * A student group: its member count, and whether I am in it (is_add 1).
 */
public class FollowStatus {
    private int number;
    private int is_add;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIs_add() {
        return is_add;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }
}
