package com.lorbedex.ddb.widget;

import android.content.Context;
import android.app.Dialog;

/**
 * The app's dialog: a Dialog in the theme given (usually R.style.dialog, borderless and
 * transparent), whose content each screen sets with setContentView.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
