package com.bradanix.gxqlibrary.mvp;

import androidx.lifecycle.LifecycleOwner;

/**
 * A screen of the MVP bases. Presenters hand it to RXHttpUtil as the LifecycleOwner of their
 * requests and report each outcome through onResult: a code the screen switches on, and its data.
 */
public interface IView extends LifecycleOwner {
    void onResult(int code, Object data);
}
