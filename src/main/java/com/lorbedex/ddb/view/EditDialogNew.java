/*
 * Shows text-entry dialogs and reports the text through an EditDialogListener. The three-argument
 * showEditDialog builds a full-width dialog anchored to the bottom of the screen from a layout and
 * stores it for dismiss(). It calls the listener passed as its argument from its send and close
 * buttons, and again from a dismiss listener each time the dialog closes. The two-argument
 * overload shows a titled AlertDialog with a prefilled field and uses the listener set by
 * setEditDialogListener, skipping the calls when it is null. isSHowKeyboard is a static helper
 * that checks the soft keyboard state for any view.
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

public class EditDialogNew {


    public interface EditDialogListener {
        void onOk(String text);
        void onCancel(String text);
    }

    /**
     * Holds only the bottom dialog from the three-argument overload; the button handlers dismiss
     * through it, and dismiss() clears it.
     */
    private AlertDialog dialog;

    /**
     * Read only by the two-argument overload.
     */
    private EditDialogListener editDialogListener;

    public void setEditDialogListener(EditDialogListener editDialogListener) {
        this.editDialogListener = editDialogListener;
    }

    /**
     * Returns nothing; the text reaches the caller only through the listener argument, which every
     * callback here uses without a null check.
     */
    public void showEditDialog(final Activity activity, String old, final EditDialogListener editDialogListener) {
        View view = View.inflate(activity, R.layout.comment_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BottomDialog);
        builder.setView(view);
        final TextView closeBt = (TextView) view.findViewById(R.id.close_bt);
        final TextView sendBt = (TextView) view.findViewById(R.id.send_bt);
        final EditText sendEt = (EditText) view.findViewById(R.id.send_tv);
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the field non-focusable first takes focus away from it before the dialog
                // closes.
                sendEt.setFocusable(false);
                sendEt.setFocusableInTouchMode(false);
                // Close produces two cancel calls: this one with the current text, then
                // onCancel("") from the dismiss listener.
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

                // Any text gives the send button the first color; once the text is empty again it
                // turns back to grey.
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
        // Focus is set before create(), so the field is focused when onShow asks for the keyboard.
        sendEt.requestFocus();
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a zero-length string is rejected with a toast, and the dialog stays open;
                // whitespace-only text is sent.
                if (TextUtils.isEmpty(sendEt.getText().toString())) {
                    Toast.makeText(activity, "输入内容为空", Toast.LENGTH_LONG).show();
                }
                else{
                    // After a send, the dismiss listener also fires, so callers see onOk(text)
                    // followed by onCancel("").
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
                // once the field is laid out.
                final ViewTreeObserver vto = sendEt.getViewTreeObserver();
                final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the keyboard request happen once;
                        // without it, every later layout pass would ask again.
                        sendEt.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(sendEt, InputMethodManager.SHOW_IMPLICIT);



                    }
                };
                vto.addOnGlobalLayoutListener(listener);

            }

        });
        // Fires however the dialog closes: send, close, an outside touch, the back key, or
        // dismiss() while it is showing. The fixed empty string carries no typed text.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                editDialogListener.onCancel("");
            }
        });
        // An outside touch reaches the caller only through the dismiss listener's onCancel("").
        dialog.setCanceledOnTouchOutside(true);
        // Attributes are set after create() and before show(): bottom gravity, full width, and
        // half dimming behind the dialog.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
        String textStr = sendEt.getText().toString();
    }

    /**
     * If the dialog is still showing, this also triggers onCancel("") through the dismiss
     * listener. Once the field is null, further calls do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
//先尝试隐藏软键盘，若原本是打开的则重新显示，并返回软键盘是否打开
    public static boolean isSHowKeyboard(Context mContext, View v) {
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only when it actually hid a keyboard, so its result
        // serves as the open state.
        boolean isOpen = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        if (isOpen) {
            // Flags 0 request a plain show, reopening the keyboard that the check just closed.
            imm.showSoftInput(v, 0);
            return true;
        }
        return false;
    }

    /**
     * Prefills the field with old; a null old shows as empty, and the method then returns "".
     */
    public String showEditDialog(final Activity activity, String old) {

        final EditText editText = new EditText(activity);
        // Padding is 30 pixels on every side.
        editText.setPadding(30, 30 , 30 ,30);
        editText.setText(old);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请输入").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button closes the dialog on its own, so only the callback
                        // is needed.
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
                            // Reports the text as edited at cancel time.
                            editDialogListener.onCancel(editText.getText().toString());
                        }
                    }
                });
        builder.show();

        // Read right after show(), so it is the prefilled text, not user input.
        return editText.getText().toString();
    }

}
