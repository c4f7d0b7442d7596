/*
 * Shows alert, message-box and progress dialogs from anywhere in the app. Calls made off the main
 * thread are reposted to the UI thread. Alerts are shown only while SoftApplication still lists
 * the activity as undestroyed and it is not finishing. One static ProgressDialog and its context
 * are shared across all show and dismiss calls, so showing a new progress dialog replaces a
 * visible one. MessageBox turns a bit mask of button flags into up to three native buttons and
 * maps the clicked button back to a result ID.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.lorbedex.ddb.base.SoftApplication;

public class DlgAndProHelper {
    /**
     * The single progress dialog in use, replaced by each show call and cleared by
     * dismissProgressDialog.
     */
    private static ProgressDialog progressDialog;
    /**
     * The context of the last show call, used by dismissProgressDialog to decide how to clean up.
     */
    private static Context mContext;

    /**
     * Reposts itself to the UI thread when called from elsewhere. The only button just dismisses,
     * and setCancelable(false) blocks the back key.
     */
    public static void showHintDialog(final Activity context, final String title,
                                      final String msg, final String btnMsg) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHintDialog(context, title, msg, btnMsg);
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(btnMsg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            if(SoftApplication.unDestroyActivityList.contains(context) && !context.isFinishing())
                builder.create().show();
        }

    }

    /**
     * Result codes passed to OnDialogClick. Each equals the bit index of the matching MB_ flag,
     * and ID_CANCEL is also reported when the dialog is cancelled.
     */
    public static final int ID_OK = 0;
    public static final int ID_YES = 1;
    public static final int ID_NO = 2;
    public static final int ID_YESTOALL = 3;
    public static final int ID_NOTOALL = 4;
    public static final int ID_CANCEL = 5;
    /**
     * Button flags, one bit each, that can be combined. For example, MB_OKCANCEL is 1|32=33,
     * MB_YESNO is 2|4=6 and MB_YESNOCANCEL is 2|4|32=38.
     */
    public static final int MB_OK = 1;
    public static final int MB_YES = 2;
    public static final int MB_NO = 4;
    public static final int MB_YESTOALL = 8;
    public static final int MB_NOTOALL = 16;
    public static final int MB_CANCEL = 32;
    public static final int MB_OKCANCEL = 33;
    public static final int MB_YESNO = 6;
    public static final int MB_YESNOCANCEL = 38;

    public interface OnDialogClick{
        public void onClick(int result, Object tag);
    }
    /**
     * Builds the dialog on the top activity and reposts to the UI thread if needed. The listener
     * receives the ID of the button pressed, or ID_CANCEL on back or cancel.
     */
    public static void MessageBox(final String title, final String msg, final int buttons,
                                  final OnDialogClick onClick, final Object tag){
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SoftApplication.getTopActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageBox(title, msg, buttons, onClick, tag);
                }
            });
        }else{
            AlertDialog dialog = new AlertDialog.Builder(SoftApplication.getTopActivity()).create();
            dialog.setCancelable(true);
            dialog.setTitle(title);
            dialog.setMessage(msg);
            DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                   if(onClick != null){
                       // Slot order must match the assignment loop below: the first set flag gets
                       // the negative button, the second the neutral one and the third the
                       // positive one.
                       int[] ids = new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
                       // Walks the set bits in the same order as the assignment loop, with j
                       // counting slots, until the slot matches which. For MB_YESNOCANCEL,
                       // pressing positive passes bits 1 (j=0) and 2 (j=1), then matches at bit 5
                       // (j=2), so the listener gets 5, which is ID_CANCEL.
                       for (int i =0, j=0; i<6; i++)
                           if (Miscs.isBitSet(buttons, i)){
                               if (ids[j] == which){
                                   onClick.onClick(i, tag);
                                   break;
                               }
                               j++;
                           }
                   }
                    dialog.dismiss();
                }
            };
            // Captions indexed by bit position, so titles[i] labels flag bit i.
            final String[] titles = new String[]{"确定", "是", "否", "全是", "全否", "取消"};
            // Only the first three set flags get buttons, because a dialog has just three slots.
            // With MB_YESNOCANCEL, "是" is negative, "否" is neutral and "取消" is positive.
            for (int i = 0, j=0; i<titles.length; i++)
                if (Miscs.isBitSet(buttons, i)){
                    switch (j){
                        case 0:
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, titles[i], ocl);
                            break;
                        case 1:
                            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, titles[i], ocl);
                            break;
                        case 2:
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, titles[i], ocl);
                            break;
                    }
                    if (++j == 3)
                        break;
                }
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(onClick != null)
                        onClick.onClick(ID_CANCEL, tag);
                }
            });
            dialog.show();
        }
    }
    /**
     * Pressing the only button quits the whole application through SoftApplication.
     */
    public static void showNoInternetDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage("本软件需要联网才能运行，请先打开移动或Wifi网络");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SoftApplication.softApplication.quit();
            }
        });
        if(SoftApplication.unDestroyActivityList.contains(activity) && !activity.isFinishing())
            builder.create().show();
    }
    /**
     * The listener may be null, which leaves a button that only closes the dialog. The dialog
     * cannot be cancelled by back.
     */
    public static void showOneBtnDialog(Activity activity, String title, String message, String positiveText, DialogInterface.OnClickListener onClickListener ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onClickListener);
        if(SoftApplication.unDestroyActivityList.contains(activity) && !activity.isFinishing())
            builder.create().show();
    }
    /**
     * Like showOneBtnDialog with a second, negative button. Neither the back key nor an outside
     * touch closes it.
     */
    public static void showTwoBtnDialog(Activity activity, String title, String message,
                                        String positiveText, String negativeText,
                                        DialogInterface.OnClickListener onPositiveClickListener,
                                        DialogInterface.OnClickListener onNegativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveClickListener);
        builder.setNegativeButton(negativeText, onNegativeClickListener);
        if(SoftApplication.unDestroyActivityList.contains(activity) && !activity.isFinishing())
            builder.create().show();
    }

    /**
     * Replaces any visible progress dialog and stores the context for dismissProgressDialog. A
     * BadTokenException, thrown when the window can no longer host a dialog, is caught, leaving
     * progressDialog set but not shown.
     */
    public static void showProgressDialog(Context context) {
        mContext=context;
        Log.e("showProgressDialog", context.isRestricted()+"弹窗");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        try {
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replacement rules as the other overloads, with the caller choosing whether an outside
     * touch cancels.
     */
    public static void showProgressDialog(String s, Context context, boolean canceledOnTouchOutside) {
        mContext=context;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(s);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static void showProgressDialog(String s, Context context) {
        mContext=context;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(s);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the stored context is a live Activity, it dismisses and clears a showing dialog but
     * keeps a non-showing one. When the context is null or finishing, it always drops the
     * reference. A context that is not an Activity makes the cast throw, and the catch block
     * dismisses the dialog there instead.
     */
    public static void dismissProgressDialog() {
        try {
            if (mContext!=null&&mContext != null && !((Activity) mContext).isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;

                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mContext != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } else {
                progressDialog = null;
            }
        }
    }
}
