/*
 * A data holder with plain getters and setters and no logic; the author reuses Knowledge's nested
 * user type, and the category reuses the picker's Industry.
 */
package com.elritec.socialcontactliveapp.bean;

/**
 * An advert as the lists and its detail page show it; id is a number, the author a user bean.
 */
public class Adv {
    /**
     * Numeric, unlike the String ids of Knowledge and Focus.
     */
    private int id;
    /**
     * The same user type that Knowledge posts use, so the same user views can show both.
     */
    private Knowledge.UserBean user;
    private String phone;
    private String title;
    private String city;
    /**
     * A full Industry, which may carry its own children, rather than just a category id.
     */
    private Industry category;
    /**
     * Kept as text. DateUtils.getDate10ToString formats it only when it is all digits and shows
     * any other text unchanged.
     */
    private String create_time;
    private String content;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Knowledge.UserBean getUser() {
        return user;
    }

    public void setUser(Knowledge.UserBean user) {
        this.user = user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Industry getCategory() {
        return category;
    }

    public void setCategory(Industry category) {
        this.category = category;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
