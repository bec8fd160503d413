package com.bradanix.gxqlibrary.http;

import android.text.TextUtils;

import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;

/**
 * The signed-in user: a bean the server's user replies parse into, and the app's single current
 * user (getInstance). type: 0 none chosen yet, 1 personal, 2 company; gender: 1 male; status: real
 * name 0 none, 1 verified, 2 under review, 3 refused.
 */
public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private String id;
    private String username;
    private String headimg;
    private String phone;
    private String categoryname;
    private String address;
    private String token;
    private int type;
    private int gender;
    private int status;
    private int balance;
    private int famous_teacher;
    private int number;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Takes over every field of a user reply. A reply without a token keeps the current one; the
     * token is stored under "token", where the splash screen looks for a signed-in user.
     */
    public void init(UserInfo info) {
        String oldToken = getToken();
        id = info.id;
        username = info.username;
        headimg = info.headimg;
        phone = info.phone;
        categoryname = info.categoryname;
        address = info.address;
        type = info.type;
        gender = info.gender;
        status = info.status;
        balance = info.balance;
        famous_teacher = info.famous_teacher;
        number = info.number;
        token = TextUtils.isEmpty(info.token) ? oldToken : info.token;
        SharedUtils.put("token", token);
    }

    /**
     * After a restart the token comes back from storage.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token) && this == INSTANCE) {
            token = SharedUtils.getString("token");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getFamous_teacher() {
        return famous_teacher;
    }

    public void setFamous_teacher(int famous_teacher) {
        this.famous_teacher = famous_teacher;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
