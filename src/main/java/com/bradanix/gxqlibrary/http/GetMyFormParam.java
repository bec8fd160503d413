/*
 * GET request type with no body that logs its key-value pairs as JSON through YLog each time the
 * URL is built, then returns the base URL unchanged.
 */
package com.bradanix.gxqlibrary.http;

import com.alibaba.fastjson.JSON;
import com.bradanix.gxqlibrary.YLog;

import okhttp3.HttpUrl;

import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;

public class GetMyFormParam extends NoBodyParam {
    public GetMyFormParam(String url) {
        super(url, Method.GET);
    }

    @Override
    public HttpUrl getHttpUrl() {
        YLog.e("**********************param请求参数*************\n" + JSON.toJSONString(getKeyValuePairs()));
        return super.getHttpUrl();
    }
}
