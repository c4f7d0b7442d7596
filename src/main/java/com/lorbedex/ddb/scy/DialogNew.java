/*
 * Builds the loading dialog from dialog_new_loading and keeps the message both in a field and in
 * its text view. getMessage returns the last text set, whether or not it is shown.
 */
package com.lorbedex.ddb.scy;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedex.ddb.R;

/**
 * Loading dialog shown while a request runs: a spinner and an optional message ("" shows the
 * spinner alone). It cannot be cancelled by touching outside.
 */
public class DialogNew extends Dialog {
    private TextView messageTv;
    private String message;

    public DialogNew(Context context, String message) {
        super(context, R.style.Dialog);
        this.message = message;
        setContentView(R.layout.dialog_new_loading);
        messageTv = (TextView) findViewById(R.id.dialog_new_message);
        // Runs after findViewById, so the text view exists and the constructor's message is both
        // shown and used to choose visibility.
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageTv != null) {
            messageTv.setText(message);
            // GONE rather than INVISIBLE, so an empty message takes no space and the spinner
            // stands alone.
            messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public String getMessage() {
        return message;
    }
}
