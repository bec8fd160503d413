/*
 * Builds a themed loading dialog from the dialog_loading layout; the private constructor leaves
 * the Builder as the only way to make one. showDialog and hideDialog check isShowing first, so
 * repeated calls do nothing more.
 */
package com.bradanix.gxqlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The "loading" box shown while a request runs: a spinner with a message.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both default to true: Back and a touch outside close the dialog unless the caller turns
         * them off.
         */
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // Inflated with a null parent because setContentView then attaches the view to the
            // dialog's own window.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.tv_loading_message);
            tvMessage.setText(message);
            // A null message hides the text view, so only the spinner shows.
            tvMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
