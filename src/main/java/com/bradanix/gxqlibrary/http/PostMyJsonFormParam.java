/*
 * POST request type with a JSON body that logs its parameter map as JSON through YLog each time
 * the body is built, then returns the base body unchanged.
 */
package com.bradanix.gxqlibrary.http;

import com.alibaba.fastjson.JSON;
import com.bradanix.gxqlibrary.YLog;

import okhttp3.RequestBody;

import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;

public class PostMyJsonFormParam extends JsonParam {
    public PostMyJsonFormParam(String url) {
        super(url, Method.POST);
    }

    @Override
    public RequestBody getRequestBody() {
        YLog.e("**********************param请求参数*************\n" + JSON.toJSONString(getParams()));
        return super.getRequestBody();
    }
}
