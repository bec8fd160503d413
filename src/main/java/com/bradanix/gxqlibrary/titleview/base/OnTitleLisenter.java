package com.bradanix.gxqlibrary.titleview.base;

/**
 * Clicks on the title bar; each does nothing unless overridden.
 */
public class OnTitleLisenter {
    public void onLeftIcon() {
    }

    public void onRightText() {
    }

    public void onRightIcon() {
    }
}
