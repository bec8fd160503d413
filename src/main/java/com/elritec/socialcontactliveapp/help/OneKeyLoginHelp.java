package com.elritec.socialcontactliveapp.help;

import android.app.Activity;

import com.elritec.socialcontactliveapp.bean.EventManager;

import org.greenrobot.eventbus.EventBus;

import onekeylogin.NumberAuth;

/**
 * One-key login with the phone's own number: the carrier's number check asks the user to confirm
 * and gives a token, posted as OnOneKeyLogin; the server turns the token into the number. When no
 * number can be had, nothing is posted and the other ways to sign in remain.
 */
public class OneKeyLoginHelp {

    private static final OneKeyLoginHelp INSTANCE = new OneKeyLoginHelp();

    private Activity activity;

    private OneKeyLoginHelp() {
    }

    public static OneKeyLoginHelp getInstance() {
        return INSTANCE;
    }

    public OneKeyLoginHelp initMApi(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void startOneKeyLogin() {
        NumberAuth.getLoginToken(activity, token -> EventBus.getDefault().post(new EventManager.OnOneKeyLogin(token)));
    }
}
