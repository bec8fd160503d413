// Stand-in for XPopup's entry point (com.lxj.xpopup), not served by any registry: the Builder that shows
// a confirm popup over the caller's layout (ids tv_title, tv_content, tv_cancel, tv_confirm) or a custom popup.
package com.lxj.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean destroyOnDismiss, moveUpToKeyboard = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            this.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        /** Drag-to-close is not rebuilt (see BasePopupView). */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.destroyOnDismiss = destroyOnDismiss;
            popupView.moveUpToKeyboard = moveUpToKeyboard;
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected int getImplLayoutId() {
                    // A layoutId of 0 inflates nothing in this stub, whereas XPopup's confirm
                    // popup falls back to its own built-in layout when no layout id is bound.
                    return layoutId;
                }

                @Override
                protected void onCreate() {
                    TextView tvTitle = text("tv_title", title);
                    if (tvTitle != null && TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(GONE);
                    }
                    text("tv_content", content);
                    TextView cancel = text("tv_cancel", cancelText);
                    if (cancel != null) {
                        cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
                        cancel.setOnClickListener(v -> {
                            if (cancelListener != null) {
                                cancelListener.onCancel();
                            }
                            dismiss();
                        });
                    }
                    text("tv_confirm", confirmText).setOnClickListener(v -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        dismiss();
                    });
                }

                /** The ids are the app's resources, found by name so that any layout holding them works. */
                private TextView text(String idName, CharSequence value) {
                    int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
                    TextView view = id == 0 ? null : findViewById(id);
                    if (view != null && !TextUtils.isEmpty(value)) {
                        view.setText(value);
                    }
                    return view;
                }
            });
        }
    }
}
