/*
 * Shows text-entry dialogs for an activity and reports the entered text through an
 * EditDialogListener. The three-argument showEditDialog builds a full-width dialog anchored to the
 * bottom of the screen from a layout. It keeps that dialog in the dialog field so dismiss() can
 * close it, and it calls the listener passed as its argument from its two buttons. The
 * two-argument overload instead shows a titled AlertDialog with a prefilled EditText and reports
 * through the listener stored by setEditDialogListener, skipping the callback when none is set.
 * Both return the field's text as it stands when the dialog is shown, not what the user types
 * later.
 */
package com.lorbedex.ddb.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;

public class EditDialog {
    public interface EditDialogListener {
        void onOk(String text);
        void onCancel(String text);
    }

    /**
     * Holds only the bottom dialog built by the three-argument overload; its button handlers
     * dismiss through this field, and dismiss() clears it.
     */
    private AlertDialog dialog;

    /**
     * Read only by the two-argument overload; the three-argument overload reports to its own
     * listener argument instead.
     */
    private EditDialogListener editDialogListener;

    public void setEditDialogListener(EditDialogListener editDialogListener) {
        this.editDialogListener = editDialogListener;
    }

    /**
     * Returns right after show(), so the result is the layout field's starting text; typed text
     * reaches the caller later through onOk. Both buttons call the listener argument without a
     * null check, so it must be non-null.
     */
    public String showEditDialog(final Activity activity, String old, final EditDialogListener editDialogListener) {
        View view = View.inflate(activity, R.layout.comment_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BottomDialog);
        builder.setView(view);
        final TextView closeBt = (TextView) view.findViewById(R.id.close_bt);
        final TextView sendBt = (TextView) view.findViewById(R.id.send_bt);
        final EditText sendEt = (EditText) view.findViewById(R.id.send_tv);
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel passes the current text, so the caller receives whatever was typed before
                // closing.
                editDialogListener.onCancel(sendEt.getText().toString());
                dialog.dismiss();
            }
        });
        sendEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors the send button on every edit: any text gives the first color, and
                // clearing the text back to length zero restores the grey one.
                if(s.length() > 0) {
                    sendBt.setTextColor(Color.parseColor("#FF84BB"));
                }
                else{
                    sendBt.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        sendEt.setFocusable(true);
        sendEt.setFocusableInTouchMode(true);
        // Focus is set before the dialog is created, so the field already holds focus when onShow
        // asks for the keyboard.
        sendEt.requestFocus();
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length string is rejected: it keeps the dialog open and shows a
                // toast, while whitespace such as "  " counts as nonempty and is sent.
                if (TextUtils.isEmpty(sendEt.getText().toString())) {
                    Toast.makeText(activity, "输入内容为空", Toast.LENGTH_LONG).show();
                }
                else{
                    editDialogListener.onOk(sendEt.getText().toString());
                    dialog.dismiss();
                }

            }
        });
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The keyboard is requested on the first global layout pass after showing, so it opens
                // once the field has been laid out.
                final ViewTreeObserver vto = sendEt.getViewTreeObserver();
                final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it run once; otherwise every later
                        // layout pass, such as one caused by the keyboard resizing the window,
                        // would call showSoftInput again.
                        sendEt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                        imm.showSoftInput(sendEt, 1);
                    }
                };
                vto.addOnGlobalLayoutListener(listener);
            }
        });
        // Touching outside closes the dialog without calling either listener method, because no
        // cancel or dismiss listener is attached.
        dialog.setCanceledOnTouchOutside(true);
        // The window attributes are applied after create() and before show(): bottom gravity, full
        // screen width, and the content behind dimmed by half.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();

        // This read happens before the user can type, so it returns the initial text.
        return sendEt.getText().toString();
    }

    /**
     * Nulling the field makes later calls do nothing. A dialog closed by its own buttons stays
     * referenced here until this runs, and the two-argument overload's dialog is never stored here
     * at all.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Prefills the field with old; TextView treats a null text as empty, so a null old shows an
     * empty field and the method returns "".
     */
    public String showEditDialog(final Activity activity, String old) {

        final EditText editText = new EditText(activity);
        // Padding is in pixels, 30 on each side.
        editText.setPadding(30, 30 , 30 ,30);
        editText.setText(old);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请输入").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after a button click, so no dismiss call is
                        // needed here.
                        if (editDialogListener != null) {
                            editDialogListener.onOk(editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (editDialogListener != null) {
                            // Reports the text at the moment of cancelling, including any edits
                            // made before it.
                            editDialogListener.onCancel(editText.getText().toString());
                        }
                    }
                });
        builder.show();

        return editText.getText().toString();
    }

}
