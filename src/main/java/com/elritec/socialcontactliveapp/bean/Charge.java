package com.elritec.socialcontactliveapp.bean;

/**
 * A recharge package: number is the coins as "<n>金币", money the price.
 */
public class Charge {
    private int id;
    private String number;
    private String money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
