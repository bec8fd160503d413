package com.elritec.socialcontactliveapp.bean;

/**
 * Whether adverts were pushed to me that I have not read (is_have 1).
 */
public class NewAdvNotify {
    private int is_have;

    public int getIs_have() {
        return is_have;
    }

    public void setIs_have(int is_have) {
        this.is_have = is_have;
    }
}
