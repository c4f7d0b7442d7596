/*
 * A plain Dialog with the standard constructors; the caller builds its content and decides when
 * onDialogItemClick is called.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the naming-master price list; the caller supplies its content view.
 */
public class MasterDialog extends Dialog {

    public MasterDialog(Context context) {
        super(context);
    }

    public MasterDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface onDialogItemClick {
        void onClick(int position, MasterDialog dialog);
    }
}
