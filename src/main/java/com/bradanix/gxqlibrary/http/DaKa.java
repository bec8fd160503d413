/*
 * Mutable bean holding a cord string and an integer count, read and written through plain getters
 * and setters.
 */
package com.bradanix.gxqlibrary.http;

public class DaKa {
    private String cord;
    private int count;

    public String getCord() {
        return cord;
    }

    public void setCord(String cord) {
        this.cord = cord;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
