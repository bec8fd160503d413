// Stand-in for giftlibrary's GiftControl (org.dync.giftlibrary), not served by any registry: each loaded gift
// becomes a row "sender 送出 gift xN" in the given layout; a repeat of the same gift from the same sender adds
// to that row's count. At most maxRows rows: the oldest makes room. In hide mode a row goes after 3 s unrepeated.
package org.dync.giftlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;

public class GiftControl {
    private static final long SHOW_MILLIS = 3000;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout giftLayout;
    private int maxRows;
    private boolean hideMode;
    private CustormAnim anim;

    public GiftControl(Context context) {
        this.context = context;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int maxRows) {
        this.giftLayout = giftLayout;
        this.maxRows = Math.max(1, maxRows);
        return this;
    }

    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim anim) {
        this.anim = anim;
        return this;
    }

    /** The model's values are read now, so the caller may reuse it. */
    public void loadGift(GiftModel gift) {
        String key = gift.getSendUserId() + "/" + gift.getGiftId();
        LinearLayout row = giftLayout.findViewWithTag(key);
        if (row == null) {
            if (giftLayout.getChildCount() >= maxRows) {
                giftLayout.removeViewAt(0);
            }
            row = new LinearLayout(context);
            row.setTag(key);
            TextView text = new TextView(context);
            text.setText(gift.getSendUserName() + " 送出 " + gift.getGiftName());
            TextView count = new TextView(context);
            count.setTextColor(Color.YELLOW);
            count.setPadding(20, 0, 0, 0);
            row.addView(text);
            row.addView(count);
            giftLayout.addView(row);
            count.setTag(0);
            if (anim != null) {
                anim.startAnim(row);
            }
        } else if (anim != null) {
            anim.comboAnim(row.getChildAt(1));
        }
        TextView count = (TextView) row.getChildAt(1);
        int total = (Integer) count.getTag() + gift.getGiftCount();
        count.setTag(total);
        count.setText("x" + total);
        if (hideMode) {
            LinearLayout shown = row;
            handler.removeCallbacksAndMessages(shown);
            handler.postAtTime(() -> giftLayout.removeView(shown), shown, SystemClock.uptimeMillis() + SHOW_MILLIS);
        }
    }
}
