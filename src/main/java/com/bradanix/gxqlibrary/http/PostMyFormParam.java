/*
 * POST form request type that logs its body fields as JSON through YLog each time the body is
 * built, then returns the base form body unchanged.
 */
package com.bradanix.gxqlibrary.http;

import com.alibaba.fastjson.JSON;
import com.bradanix.gxqlibrary.YLog;

import okhttp3.RequestBody;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Method;

public class PostMyFormParam extends FormParam {
    public PostMyFormParam(String url) {
        super(url, Method.POST);
    }


    @Override
    public RequestBody getRequestBody() {
        YLog.e("**********************param请求参数*************\n" + JSON.toJSONString(getBodyParam()));
        return super.getRequestBody();
    }
}
