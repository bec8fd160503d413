/*
 * Sets up RxHttp's global client and converter and adds the user token to each request.
 */
package com.bradanix.gxqlibrary.http;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.FastJsonConverter;

public class RxHttpManager {
    /**
     * Shared FastJson converter, which init also installs as RxHttp's converter.
     */
    public static IConverter fastJsonConverter= FastJsonConverter.create();
    /**
     * Client with OkHttp's default settings, separate from the client that init configures.
     */
    public static OkHttpClient simpleClient=new OkHttpClient.Builder().build();
    /**
     * Builds a client with 10-second connect, read and write timeouts, turns debug logging off and
     * installs the converter.
     */
    public static void init(Application application){
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();
        //初始化
        RxHttpPlugins.init(okHttpClient)
                .setDebug(false)
                .setConverter(fastJsonConverter)
                .setOnParamAssembly(param -> {
                    // Runs as each request is assembled, so the header carries the token UserInfo
                    // holds at that moment.
                    param.addHeader("token",UserInfo.getInstance().getToken());
                });


    }
}
