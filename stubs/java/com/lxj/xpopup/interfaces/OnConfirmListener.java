// Stand-in for XPopup's confirm callback (com.lxj.xpopup), not served by any registry.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
