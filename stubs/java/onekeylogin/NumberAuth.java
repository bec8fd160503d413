// Stand-in for the carrier's one-key number check (a sign-in service, not rebuilt): it reads the
// SIM's number, asks the user to sign in with it, and answers with a token that names the number
// (the backend stand-in reads it back). No SIM number: no answer.
package onekeylogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class NumberAuth {

    public interface TokenListener {
        void onToken(String token);
    }

    private NumberAuth() {
    }

    @SuppressWarnings("MissingPermission")
    public static void getLoginToken(Activity activity, TokenListener listener) {
        String number;
        try {
            number = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            return;
        }
        if (TextUtils.isEmpty(number)) {
            return;
        }
        String masked = number.length() > 7 ? number.substring(0, 3) + "****" + number.substring(7) : number;
        new AlertDialog.Builder(activity)
                .setTitle("本机号码一键登录")
                .setMessage(masked)
                .setPositiveButton("一键登录", (dialog, which) -> listener.onToken("carrier:"
                        + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)))
                .setNegativeButton("其他方式登录", null)
                .show();
    }
}
