/*
 * Builds a non-cancelable alert dialog through a Builder that sets the title, the message and the
 * two buttons. Each button click is passed to a listener that receives the StatementDialog itself
 * and the button that was pressed.
 */
package com.welretia.sdk.channel.xiaomint.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The privacy statement dialog: title, message, and an agree and a cancel button.
 */
public class StatementDialog extends AlertDialog {

    /**
     * Receives the typed dialog, so callers need no cast.
     */
    public interface DialogClickListener {
        void onClick(StatementDialog dialog, int which);
    }

    /**
     * Private, so instances come only from the Builder.
     */
    private StatementDialog(Context context) {
        super(context);
        // The back key and outside touches do not close the dialog, so one of the buttons must be
        // pressed.
        setCancelable(false);
    }

    private void setButton(int whichButton, String text, final DialogClickListener listener) {
        // The anonymous OnClickListener selects AlertDialog's own three-argument setButton, not
        // this method.
        setButton(whichButton, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, the constant passed by the Builder.
                listener.onClick(StatementDialog.this, which);
            }
        });
    }

    /**
     * Wraps one dialog made up front. Each setter changes it at once and returns the builder for
     * chaining.
     */
    public static class Builder {
        private final StatementDialog dialog;

        public Builder(Context context) {
            dialog = new StatementDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButtonClickListener(String text, DialogClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButtonClickListener(String text, DialogClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * Returns the same instance on every call and does not show it.
         */
        public StatementDialog create() {
            return dialog;
        }
    }
}
