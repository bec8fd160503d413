package com.elritec.socialcontactliveapp.bean;

/**
 * The EventBus events of the app.
 */
public class EventManager {

    /** WeChat answered a login request with this code. */
    public static class OnWXLogin {
        public String code;

        public OnWXLogin(String code) {
            this.code = code;
        }
    }

    /** The carrier's one-key login answered with this token. */
    public static class OnOneKeyLogin {
        public String token;

        public OnOneKeyLogin(String token) {
            this.token = token;
        }
    }

    /** The device's location is known and matched to a province, city and county. */
    public static class OnLocationSuccess {
    }

    /** The count of unread messages changed. */
    public static class OnReceiveNewMsg {
    }

    /** A payment was confirmed. */
    public static class OnPaySuccess {
    }

    /** The picked members changed. */
    public static class OnSlectMem {
    }

    /** Unfollow the host with this id. */
    public static class OnCancelFocus {
        public String id;

        public OnCancelFocus(String id) {
            this.id = id;
        }
    }
}
