/*
 * Builder holds the settings, and build() does two jobs: on first use it moves the activity's
 * content under a vertical column with the bar on top, and on every call it restyles the bar from
 * all of the builder's fields. Because each field is applied every time, a later builder that
 * leaves a setter unset clears what an earlier one showed: a null right text hides that text, and
 * a zero icon hides the icon. Clicks go to the builder's listener.
 */
package com.bradanix.gxqlibrary.titleview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanix.gxqlibrary.R;
import com.bradanix.gxqlibrary.titleview.base.OnTitleLisenter;

/**
 * The title bar of a screen: back icon, title, and an optional right text or icon. build() puts
 * the bar above the activity's content, or reuses the bar already put there.
 */
public class NormalTitleBar {

    public static class Builder {
        private final Activity activity;
        private String title;
        private boolean bgMainColor;
        private boolean hideBackIcon;
        private String rightText;
        /**
         * A drawable resource id, where 0 means no right icon.
         */
        private int rightIcon;
        /**
         * Each callback of the default listener does nothing, so a bar built without addListener
         * can still be clicked.
         */
        private OnTitleLisenter listener = new OnTitleLisenter();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIsBgMainColor(boolean bgMainColor) {
            this.bgMainColor = bgMainColor;
            return this;
        }

        public Builder setIsHideBackIcon(boolean hideBackIcon) {
            this.hideBackIcon = hideBackIcon;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightIcon(int rightIcon) {
            this.rightIcon = rightIcon;
            return this;
        }

        /**
         * The click lambdas read this field when the click happens, not when the bar is built, so
         * a listener set after build() still receives later clicks.
         */
        public Builder addListener(OnTitleLisenter listener) {
            this.listener = listener;
            return this;
        }

        public View build() {
            View bar = activity.findViewById(R.id.title_bar);
            if (bar == null) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                LinearLayout column = new LinearLayout(activity);
                column.setOrientation(LinearLayout.VERTICAL);
                // The column is passed so the bar gets LinearLayout params, and false keeps it
                // from being attached here, since the next line adds it.
                bar = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar, column, false);
                column.addView(bar);
                // Taking index 0 each time moves the children in their original order. A view can
                // have only one parent, so each child is removed from content before it is added
                // to the column.
                while (content.getChildCount() > 0) {
                    View child = content.getChildAt(0);
                    content.removeViewAt(0);
                    // A height of 0 with weight 1 makes the old content fill whatever height the
                    // bar leaves.
                    column.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                }
                content.addView(column);
            }
            // With the main-colour background, the text is white on colorPrimary; otherwise it is
            // title_text on white.
            int textColor = activity.getResources().getColor(bgMainColor ? R.color.white : R.color.title_text);
            bar.setBackgroundResource(bgMainColor ? R.color.colorPrimary : R.color.white);
            TextView tvTitle = bar.findViewById(R.id.tv_title_bar_title);
            tvTitle.setText(title);
            tvTitle.setTextColor(textColor);
            TextView tvBack = bar.findViewById(R.id.tv_title_bar_back);
            tvBack.setTextColor(textColor);
            // INVISIBLE keeps the back view's space in the layout, while GONE would give it up.
            tvBack.setVisibility(hideBackIcon ? View.INVISIBLE : View.VISIBLE);
            tvBack.setOnClickListener(v -> listener.onLeftIcon());
            TextView tvRight = bar.findViewById(R.id.tv_title_bar_right);
            tvRight.setText(rightText);
            tvRight.setTextColor(textColor);
            // Only null hides the right text; an empty string still leaves the view visible and
            // clickable.
            tvRight.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
            tvRight.setOnClickListener(v -> listener.onRightText());
            ImageView imgRight = bar.findViewById(R.id.img_title_bar_right);
            imgRight.setVisibility(rightIcon == 0 ? View.GONE : View.VISIBLE);
            // Setting the resource only when it is non-zero avoids loading resource id 0.
            if (rightIcon != 0) {
                imgRight.setImageResource(rightIcon);
            }
            imgRight.setOnClickListener(v -> listener.onRightIcon());
            return bar;
        }
    }
}
