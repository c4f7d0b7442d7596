/*
 * Builds the purchase dialog shown over the name results. The Builder holds a title and a
 * listener, and create() makes a dialog themed with R.style.Dialog and passes it to
 * ChoiceDialogHelper.confirm with fixed button texts and no message. Every pick closes the dialog
 * whichever button it was, then passes the position and the dialog to the listener when one is
 * set.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;

import com.lorbedex.ddb.R;

/**
 * Purchase prompt of the name results: the title states the offer, the buy button (position 0)
 * goes on to payment, the cancel button closes the dialog.
 */
public class NamePayOrderDialog extends Dialog {

    public NamePayOrderDialog(Context context) {
        super(context);
    }

    public NamePayOrderDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface onDialogItemClick {
        void onClick(int position, NamePayOrderDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private onDialogItemClick onDialogItemClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDialogItemClick(onDialogItemClick onDialogItemClick) {
            this.onDialogItemClick = onDialogItemClick;
            return this;
        }

        /** The buy button dismisses the dialog before calling the listener. */
        public NamePayOrderDialog create() {
            final NamePayOrderDialog dialog = new NamePayOrderDialog(context, R.style.Dialog);
            // Only the title comes from the caller; the cancel and buy labels are fixed here.
            ChoiceDialogHelper.confirm(context, dialog, title, null, "取消", "立即购买",
                    new ChoiceDialogHelper.OnPick() {
                        @Override
                        public void onPick(int position) {
                            dialog.dismiss();
                            // Without a listener a pick just closes the dialog.
                            if (onDialogItemClick != null) {
                                onDialogItemClick.onClick(position, dialog);
                            }
                        }
                    });
            return dialog;
        }
    }
}
