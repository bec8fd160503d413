/*
 * There is one eagerly created instance, so every screen that calls getInstance reads and writes
 * the same fields. Values remain as long as the process lives, and no method here resets them. A
 * second form therefore starts with the first form's values unless each setter is called again.
 * Nothing is synchronized, so the fields are meant to be used from one thread.
 */
package com.elritec.socialcontactliveapp.bean;

/**
 * The identity form being filled in (personal or company), shared by its screens until it is
 * submitted; type 0 none chosen, 1 personal, 2 company; category_id 0 none chosen.
 */
public class EditPerInfo {
    /**
     * Created when the class is initialised, which the JVM does once, so getInstance always
     * returns this same object.
     */
    private static final EditPerInfo INSTANCE = new EditPerInfo();

    private String userkname;
    private String province;
    private String city;
    private String county;
    private String address;
    private String license;
    private String headimg;
    private String mobile;
    private String zcard;
    private String fcard;
    /**
     * Java's default 0 matches "none chosen" until a setter runs.
     */
    private int type;
    /**
     * Also 0 by default, which matches "none chosen".
     */
    private int category_id;

    public static EditPerInfo getInstance() {
        return INSTANCE;
    }

    public String getUserkname() {
        return userkname;
    }

    public void setUserkname(String userkname) {
        this.userkname = userkname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZcard() {
        return zcard;
    }

    public void setZcard(String zcard) {
        this.zcard = zcard;
    }

    public String getFcard() {
        return fcard;
    }

    public void setFcard(String fcard) {
        this.fcard = fcard;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
}
