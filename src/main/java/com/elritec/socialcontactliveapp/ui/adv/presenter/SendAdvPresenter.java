/*
 * Drives posting an ad and paying for it. Each method sends one form post or upload and answers on
 * mView.onResult with its own success code: 0 for an uploaded image path, 1 for industries, 2 for
 * members, 3 for the post result. Every failure reports -1 with null, so the code alone does not
 * say which request failed. The two payment methods report only failures; on success they pass the
 * server reply to AliPayHelp or WXHelp instead of the view. No state is held between calls.
 */
package com.elritec.socialcontactliveapp.ui.adv.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.bean.PayParam;
import com.elritec.socialcontactliveapp.bean.UpFile;
import com.elritec.socialcontactliveapp.help.AliPayHelp;
import com.elritec.socialcontactliveapp.help.WXHelp;
import com.elritec.socialcontactliveapp.ui.adv.contract.ISendAdvContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendAdvPresenter extends BasePresenterJv<ISendAdvContract.View, ISendAdvContract.Model> implements ISendAdvContract.Presenter {


    @Override
    protected ISendAdvContract.Model createModel() {
        return null;
    }

    @Override
    public void upImg(LocalMedia localMedia) {

        RXHttpUtil.requestUpLoadFile(mView, "upload/upload", localMedia, UpFile.class, new RequestListener<UpFile>() {
            @Override
            public void success(UpFile bean) {
                // Only the uploaded file's path is passed on, not the whole UpFile.
                mView.onResult(0, bean.getFilePath());
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }
        });

    }


    @Override
    public void getIndustry() {
        HashMap<String, Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/trade", map, Industry.class, new RequestListListener<Industry>() {

            @Override
            public void onResult(List<Industry> list) {
                // Unlike AdvPresenter, this passes the list on as received, with no '全部' entry
                // added.
                mView.onResult(1, list);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }

    @Override
    public void getMembers(String province, String city, String county, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        // category_id is always sent here, even when it is 0, unlike in AdvPresenter.getData.
        map.put("category_id", categoryId);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/getuser", map, Knowledge.UserBean.class, new RequestListListener<Knowledge.UserBean>() {

            @Override
            public void onResult(List<Knowledge.UserBean> list) {
                mView.onResult(2, list);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }

    @Override
    public void send(int type,String title, String province, String city, String county, int categoryId, String people, String day, String phone, String content, String description) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("category_id", categoryId);
        map.put("people", people);
        // Drops every '天' from day, so '7天' becomes '7'. day must be non-null, or replace throws.
        map.put("day", day.replace("天", ""));
        map.put("phone", phone);
        map.put("content", content);
        map.put("description", description);
        // type 0 posts to advert/add and any other value posts to fixadvert/add. type itself is
        // not sent, and the reply is read as a plain String.
        RXHttpUtil.requestByFormPostAsResponse(mView, type==0?"advert/add":"fixadvert/add", map, String.class, new RequestListener<String>() {

            @Override
            public void success(String bean) {
                // Code 3 carries the server's String reply unchanged.
                mView.onResult(3, bean);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }

    @Override
    public void aliPay(String orderCode) {
        Map<String, Object> map = new HashMap<>();
        // The order code goes out as order_code, and the reply string is handed whole to
        // AliPayHelp.aliPay.
        map.put("order_code", orderCode);
        RXHttpUtil.requestByFormPostAsResponse(mView, "alipay/index", map, String.class, new RequestListener<String>() {

            @Override
            public void success(String bean) {
                AliPayHelp.aliPay(bean);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }

    @Override
    public void wXPay(String orderCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", orderCode);
        RXHttpUtil.requestByFormPostAsResponse(mView, "WechatPay/index", map, PayParam.class, new RequestListener<PayParam>() {

            @Override
            public void success(PayParam bean) {
                // The reply is parsed into a PayParam and handed to the WXHelp singleton; the view
                // hears nothing on success.
                WXHelp.getInstance().WXPay(bean);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }

}
