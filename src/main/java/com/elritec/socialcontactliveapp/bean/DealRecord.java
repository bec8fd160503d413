/*
 * A data holder of three text fields with plain accessors.
 */
package com.elritec.socialcontactliveapp.bean;

/**
 * A payment record; pay_time is a Unix time in seconds.
 */
public class DealRecord {
    private String pay_details;
    /**
     * Digits only, so DateUtils.getDate10ToString multiplies by 1000 and formats it as "yyyy-MM-dd
     * HH:mm".
     */
    private String pay_time;
    /**
     * Kept as text, so the amount is shown as received, with no rounding.
     */
    private String order_amount;

    public String getPay_details() {
        return pay_details;
    }

    public void setPay_details(String pay_details) {
        this.pay_details = pay_details;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
