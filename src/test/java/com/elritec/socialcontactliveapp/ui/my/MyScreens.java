package com.elritec.socialcontactliveapp.ui.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bradanix.gxqlibrary.http.UserInfo;

import java.time.Duration;
import java.util.Map;

import support.AppTest;

/** What the My tab's job tests share: reading the screen, the signed-in user's row, the tab itself. */
abstract class MyScreens extends AppTest {

    Map<String, Object> me() {
        return backend.users.get(UserInfo.getInstance().getId());
    }

    void openMyTab(String phone, int type, String name) {
        startAtMain(phone, type, name);
        host.click("我的");
        await(() -> host.find("tv_exit") != null);
    }

    /** Takes a photo in the picker the tap opens and waits for its upload. */
    void upload(String id) {
        host.pump(Duration.ofSeconds(1));
        host.click(id);
        takePhoto();
    }

    /** The wheel of the picker that is showing. */
    NumberPicker wheel() {
        return wheel(host.dialogs().get(0).getWindow().getDecorView());
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
