/*
 * Builder collects the texts and listeners. Each call to create() turns them into a new dialog: it
 * inflates the layout, fills or hides the title, the message and both buttons, and sets the layout
 * as the dialog's content. Every button click goes through one shared handler, which either passes
 * the matching BUTTON_ code to the caller's listener or, when there is no listener, just dismisses
 * the dialog.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

/**
 * The app's dialog (see widget.CustomDialog) with a Builder for a simple question: a title, a
 * message and up to two buttons, laid out by custom_dialog_builder. A button's listener gets the
 * dialog and DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE; it dismisses the dialog itself.
 */
public class CustomDialog extends com.lorbedex.ddb.widget.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Builds the dialog; a part that was not set is hidden. */
        public CustomDialog create() {
            // Every call builds a fresh dialog and view tree, so one Builder can create several
            // independent dialogs from the same settings.
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
            // Inflating with a null root means layout_ attributes on the layout's root view are
            // not applied at inflate time.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_builder, null);
            bindText((TextView) layout.findViewById(R.id.custom_dialog_title), title);
            bindText((TextView) layout.findViewById(R.id.custom_dialog_message), message);
            bindButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private static void bindText(TextView view, CharSequence text) {
            // Only null hides the view; an empty string still shows an empty title or message.
            if (text == null) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }

        /**
         * The click handler captures the final parameters; which tells a shared listener which of
         * the two buttons was tapped.
         */
        private static void bindButton(final CustomDialog dialog, Button button, CharSequence text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, dismissing is left to it, so a listener that does not
                    // dismiss keeps the dialog open; without one, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
