/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the handler
 * that was installed before. init must run first, because it stores the context and that earlier
 * handler. After that, any uncaught throwable is formatted with the device model, the SDK level
 * and the stack trace, and is written through YLog. A two-second pause and AppManager's AppExit
 * follow.
 */
package com.bradanix.gxqlibrary;

import android.content.Context;
import android.os.Build;

/**
 * Description:Crash异常捕捉器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defalutHandler;

    private Context mContext;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(final Context mContext) {
        this.mContext = mContext;
        defalutHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and only then is the previously
        // saved handler called. If no handler was saved, the code falls through to the pause and
        // exit.
        if (!handleException(ex)) {
            if (defalutHandler != null) {
                defalutHandler.uncaughtException(thread, ex);
                return;
            }
        }
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            YLog.e("crash","error : " + e.getMessage());
        }
        AppManager.getInstance().AppExit();
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("天呐程序挂掉了：").append("，").append(Build.MODEL).append("_").append(Build.VERSION.SDK_INT).append("\n");
        sb.append(ex.toString() + " \n ");
        StackTraceElement[] stacks = ex.getStackTrace();
        if (stacks != null) {
            for (StackTraceElement stack : stacks) {
                sb.append(stack.toString() + " \n ");
            }
        }

        // These lines reach the log only after YLog.openLog(true); otherwise the report is built
        // and dropped.
        YLog.e("crash","************************* CrashHandler ***********************");
        YLog.e("crash",sb.toString());
        YLog.e("crash","***************************** end ****************************");

        return true;
    }
}
