/*
 * Plain holder for one system notice: title, content and create_time, each kept as a String with a
 * getter and setter; create_time is not parsed here, so code that shows it must turn the seconds
 * into a date.
 */
package com.elritec.socialcontactliveapp.bean;

/**
 * A system notice; create_time is a Unix time in seconds.
 */
public class SysMsg {
    private String title;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
