// Stand-in for XPopup's cancel callback (com.lxj.xpopup), not served by any registry.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
