/*
 * Holds a total amount as a string, set once by the constructor.
 */
package com.bradanix.gxqlibrary.http;

public class OrderMoneyCount {

    public String total;

    public OrderMoneyCount(String totalCount) {
        total = totalCount;
    }
}
