// Stand-in for the toast library com.minlu.toast (not served by any reachable registry): short
// Android toasts, shown on the main thread from any thread.
package com.minlu.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
    }
}
