/*
 * Static, mutable base addresses for the API, images, the invite page and app updates.
 */
package com.bradanix.gxqlibrary.http;

public class Url {
    public static String baseUrl="https://api.example/api/";

    public static String baseUrlImg="http://img.example";

    public static String inviteUrl="http://invite.example/shop/registerApp.do?";
    //app升级
    public static String update="http://update.example";
}
