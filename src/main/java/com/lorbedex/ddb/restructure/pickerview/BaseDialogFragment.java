package com.lorbedex.ddb.restructure.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * A picker shown as a dialog with 确定 and 取消. Subclasses supply the wheels; the buttons report
 * to the ActionListener, which then reads the selection from the dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected static final String ARG_TYPE = "type";

    private ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** The type the dialog was made with (0 for the standard look). */
    public int getType() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE, 0);
    }

    /** The picker's wheels. */
    protected abstract View createPickerView();

    /** The dialog's title; none by default. */
    protected String getTitle() {
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(createPickerView())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchDone();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchCancel();
                    }
                });
        if (getTitle() != null) {
            builder.setTitle(getTitle());
        }
        return builder.create();
    }

    protected void dispatchDone() {
        if (actionListener != null) {
            actionListener.onDoneClick(this);
        }
    }

    protected void dispatchCancel() {
        if (actionListener != null) {
            actionListener.onCancelClick(this);
        }
    }

    protected static Bundle typeArgs(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        return args;
    }
}
