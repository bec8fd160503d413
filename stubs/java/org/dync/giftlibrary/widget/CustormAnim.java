// Stand-in for giftlibrary's CustormAnim (org.dync.giftlibrary), not served by any registry: the gift row's
// animations (slide in from the left, a pulse of the count on a repeat gift).
package org.dync.giftlibrary.widget;

import android.view.View;

public class CustormAnim {
    public void startAnim(View row) {
        row.setTranslationX(-row.getResources().getDisplayMetrics().widthPixels / 2f);
        row.setAlpha(0f);
        row.animate().translationX(0).alpha(1f).setDuration(300).start();
    }

    public void comboAnim(View count) {
        count.setScaleX(1.6f);
        count.setScaleY(1.6f);
        count.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
