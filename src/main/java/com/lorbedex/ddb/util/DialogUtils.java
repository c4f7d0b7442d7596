/*
 * Builds two stock dialogs: a spinner progress dialog and an error alert whose only button closes
 * the calling activity.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {
    /**
     * The dialog is returned unshown. The back key can cancel it, but a touch outside cannot.
     */
    public static ProgressDialog initProgressDialog(String message, Context context){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        return progressDialog;
    }
    /**
     * Returns the builder rather than a dialog, so the caller must call show. Back cannot dismiss
     * it, so the button's finish of the activity is the only exit.
     */
    public static AlertDialog.Builder showErrorDialog(final Activity activity, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        return builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
    }
}
