/*
 * Builder collects the title, message, data and listener. create hands them to
 * ChoiceDialogHelper.multiChoice on a dialog with the Dialog style and forwards the helper's
 * ticked positions, together with the dialog, to onDialogItemClick. Cancel and confirm texts are
 * passed as null, so the helper's default labels are used.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Multiple-choice dialog of the newborn-screening forms: labels are ticked, and the confirm
 * button hands back the ticked positions.
 */
public class GMSMultDialog extends Dialog {

    public GMSMultDialog(Context context) {
        super(context);
    }

    public GMSMultDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface onDialogItemClick {
        /**
         * selected holds the ticked positions in the map given to setData, as decimal strings in
         * list order; empty when nothing is ticked.
         */
        void onClick(List<String> selected, GMSMultDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private ArrayMap<String, String> data;
        /**
         * Optional; without it a tap on confirm has no effect.
         */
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

        public Builder setData(ArrayMap<String, String> data) {
            this.data = data;
            return this;
        }

        public Builder setOnDialogItemClick(onDialogItemClick onDialogItemClick) {
            this.onDialogItemClick = onDialogItemClick;
            return this;
        }

        public GMSMultDialog create() {
            // Builder values are read now; setters called after create do not change this dialog.
            final GMSMultDialog dialog = new GMSMultDialog(context, R.style.Dialog);
            ChoiceDialogHelper.multiChoice(context, dialog, title, message, null, null, data,
                    new ChoiceDialogHelper.OnPickMany() {
                        @Override
                        public void onPick(List<String> positions) {
                            if (onDialogItemClick != null) {
                                // The dialog is not dismissed here; the listener must do it. A
                                // position maps back to its code with
                                // data.keyAt(Integer.parseInt(s)).
                                onDialogItemClick.onClick(positions, dialog);
                            }
                        }
                    });
            return dialog;
        }
    }
}
