package com.elritec.socialcontactliveapp;

import android.app.Application;
import android.widget.ProgressBar;

import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.CrashHandler;
import com.bradanix.gxqlibrary.http.RxHttpManager;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;
import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.help.WXHelp;
import com.kongzue.dialogx.DialogX;
import com.minlu.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import cn.rongcloud.liveroom.api.RCLiveEngine;

/**
 * The app's start-up: storage, activity tracking, toasts, HTTP, crash logging, dialogs, WeChat,
 * IM and the live-room engine are set up before the first screen.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedUtils.init(this);
        AppManager.getInstance().init(this);
        ToastUtils.init(this);
        RxHttpManager.init(this);
        CrashHandler.getInstance().init(this);
        DialogX.init(this);
        // The lists' pull-to-refresh and load-more need a header and a footer to drag.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));
        WXHelp.getInstance().initMApi(this);
        RongYunHelp.getInstance().initMApi(this);
        RCLiveEngine.init(this);
    }
}
