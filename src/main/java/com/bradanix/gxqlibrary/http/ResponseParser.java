/*
 * Parses each response into T by unwrapping a BaseResponse envelope and turns failed outcomes into
 * ParseException. An HTTP failure throws, and so does any envelope code other than 200. Codes 202
 * and 10004 first send the user to another screen by starting activities from AppManager's current
 * activity, and then throw.
 */
package com.bradanix.gxqlibrary.http;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.YLog;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * 功能描述：  根据Http协议出错时对应抛出的异常new ParseException(String.valueOf(response.code()),
 *                             response.message(), response);
 *             项目异常统一抛出异常new ParseException(String.valueOf(baseResponse.getCode()),
 *                             baseResponse.getMsg(), response);
 *             通常只需要访问传出的这两个值来获取具体异常信息
 */
public class ResponseParser<T> extends AbstractParser<T> {
    protected ResponseParser() {
    }

    /**
     * The type is the data type T inside the envelope and is wrapped as BaseResponse of that type
     * for conversion.
     */
    public ResponseParser(Type type) {
        super(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        YLog.e("******************param请求结果*********\n"+response.toString());
        if (response.isSuccessful()){
            final BaseResponse<T> baseResponse;
            // Converts the body into BaseResponse parameterized by mType, so the data field is
            // parsed as T.
            baseResponse = convert(response, ParameterizedTypeImpl.get(BaseResponse.class, mType));
            T data = baseResponse.getData();
                if (baseResponse.getCode() == 200) {
                    // A 200 with null data still returns a value: an empty object parsed into
                    // mType, or, if that parse throws, for example because mType is a list type,
                    // an empty array.
                    if (data == null) {
                        try {
                            return JSON.parseObject("{}", mType);
                        }catch (Exception e){
                            return JSON.parseObject("[]", mType);
                        }
                    } else {
                        return data;
                    }
                } else if(baseResponse.getCode() == 202){
                    Activity activity=AppManager.getInstance().currentActivity();
                    Intent intent=new Intent("com.elritec.socialcontactliveapp.ui.my.view.BindPhoneNextActivity");
                    intent.putExtra("type",1);
                    activity.startActivity(intent);
                    activity.finish();
                    throw new ParseException(String.valueOf(baseResponse.getCode()), baseResponse.getMsg(), response);
                }else if(baseResponse.getCode()==10004){
                    Activity activity=AppManager.getInstance().currentActivity();
                    AppManager.getInstance().finishAllActivityToIgnore(activity.getClass());
                    SharedUtils.clear();
                    activity.startActivity(new Intent("com.elritec.socialcontactliveapp.ui.login.view.LoginActivity"));
                    activity.finish();
                    throw new ParseException(String.valueOf(baseResponse.getCode()), baseResponse.getMsg(), response);
                } else{
                    throw new ParseException(String.valueOf(baseResponse.getCode()), baseResponse.getMsg(), response);
                }
        }else{
            // The message is the HTTP code followed directly by the reason, so 404 with Not Found
            // gives 404Not Found, and an empty reason gives just 404.
            throw new ParseException(String.valueOf(response.code()),TextUtils.isEmpty(response.message())?response.code()+"":response.code()+ response.message(), response);
        }
    }
}
