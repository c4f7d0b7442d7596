/*
 * Builds the themed single-choice dialog of the name form, in the same way as the other name
 * dialogs. The Builder only stores what its setters receive. create() makes a dialog with
 * R.style.Dialog, passes it with the stored title, message, cancel text and choices to
 * ChoiceDialogHelper.singleChoice, and returns it. A pick is forwarded as its position together
 * with this dialog, which no code here dismisses.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.lorbedex.ddb.R;

/**
 * Single-choice dialog for the name form (single, double, repeated character).
 */
public class NameSingleDialogFirst extends Dialog {

    public NameSingleDialogFirst(Context context) {
        super(context);
    }

    public NameSingleDialogFirst(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Declared separately in each dialog class, so a listener implemented for this class has its
     * own type and cannot serve another dialog class.
     */
    public interface onDialogItemClick {
        /** position indexes the map given to setData. */
        void onClick(int position, NameSingleDialogFirst dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String cancel;
        private ArrayMap<String, String> data;
        private onDialogItemClick onDialogItemClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Text of the cancel button (default 取消). */
        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /** The choices: keys are the codes, values the labels shown, in the map's order. */
        public Builder setData(ArrayMap<String, String> data) {
            this.data = data;
            return this;
        }

        public Builder setOnDialogItemClick(onDialogItemClick onDialogItemClick) {
            this.onDialogItemClick = onDialogItemClick;
            return this;
        }

        /** Values are read here, so set them first. The listener decides when to dismiss. */
        public NameSingleDialogFirst create() {
            // A new dialog is made on every create() call, and the Builder keeps its values, so
            // one Builder can produce several independent dialogs.
            final NameSingleDialogFirst dialog = new NameSingleDialogFirst(context, R.style.Dialog);
            ChoiceDialogHelper.singleChoice(context, dialog, title, message, cancel, data,
                    new ChoiceDialogHelper.OnPick() {
                        @Override
                        public void onPick(int position) {
                            // The null check lets the dialog be built without a listener; picks
                            // are then dropped.
                            if (onDialogItemClick != null) {
                                onDialogItemClick.onClick(position, dialog);
                            }
                        }
                    });
            return dialog;
        }
    }
}
