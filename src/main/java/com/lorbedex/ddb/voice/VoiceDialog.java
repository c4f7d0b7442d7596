/*
 * Keeps the Context passed to the constructor so that init can build an alert dialog that reports
 * recording in progress and offers finish and cancel buttons.
 */
package com.lorbedex.ddb.voice;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class VoiceDialog {
    private Context context;
    private AlertDialog dialog;

    /**
     * Only stores the context; no dialog is built here.
     */
    public VoiceDialog(Context context){
        this.context = context;
    }

    private void init(){
        // The builder uses the stored context, so the constructor must receive one that can host
        // dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("录音中...");
        builder.setPositiveButton("完毕", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

}
