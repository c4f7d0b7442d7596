/*
 * DialogFragment that shows a bottom-anchored input box and hands its text to a SendBackListener.
 * The send button passes non-empty text, sets sentBySendButton and dismisses. The dismiss listener
 * then skips the second delivery, but on any other dismissal it passes the current text, even when
 * empty. After every dismissal, hideSoftkeyboard runs 200ms later to hide the keyboard. The
 * three-argument constructor supplies the hint, listener and activity. The no-argument one leaves
 * them null, so text then goes nowhere.
 */
package com.lorbedex.ddb.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Miscs;

public class KeyMapDailog extends DialogFragment implements DialogInterface.OnShowListener {

    private int numconut = 300;
    private String tag = null;
    private  String texthint;
    public SendBackListener sendBackListener;
    private Dialog dialog;
    private EditText sendEt;
    private Activity context;
    /**
     * Set only by the send button and cleared by the dismiss listener, it lets each send reach the
     * listener once.
     */
    private boolean sentBySendButton = false;

    public KeyMapDailog(){


    }

    @SuppressLint("ValidFragment")
    public KeyMapDailog(String texthint, SendBackListener sendBackListener, Activity context) {
        this.texthint = texthint;
        this.sendBackListener = sendBackListener;
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Miscs.log("Http Get completeKEYCODE_BACK:","经过了ddddd", 4);
        // A new dialog is built when none exists or the current one is showing. Otherwise the
        // earlier dialog is returned with its text still in place.
        if (dialog == null || dialog.isShowing()){
            dialog = new Dialog(getActivity(), R.style.MeEditDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(getActivity(), R.layout.comment_dialog_layout,null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Pinned to the bottom at full width with no dimming behind it.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.alpha = 1;
            layoutParams.dimAmount = 0;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;



            window.setAttributes(layoutParams);

            TextView closeBt = (TextView)view.findViewById(R.id.close_bt);
            final TextView sendBt = (TextView)view.findViewById(R.id.send_bt);
            sendEt = (EditText)view.findViewById(R.id.send_tv);
            sendEt.setHint(texthint);
            closeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    // The send button turns pink while there is text and grey when the box is
                    // empty.
                    if (s.length()>0)
                        sendBt.setTextColor(Color.parseColor("#FF84BB"));
                    else
                        sendBt.setTextColor(Color.parseColor("#999999"));
                }
            });

            sendBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input shows a toast and keeps the dialog open. Whitespace-only text
                    // counts as non-empty and is sent.
                    if(!TextUtils.isEmpty(sendEt.getText().toString())){//发送
                        if (sendBackListener != null) {
                            sendBackListener.sendBack(sendEt.getText().toString());
                        }
                        // dismiss() fires the dismiss listener, which skips sendBack for this
                        // dismissal, so a send reaches the listener once.
                        sentBySendButton = true;
                        dialog.dismiss();
                    }else {
                        Toast.makeText(getActivity(),"输入内容为空",Toast.LENGTH_LONG).show();
                    }
                }
            });

            sendEt.setFocusable(true);
            sendEt.setFocusableInTouchMode(true);
            sendEt.requestFocus();
            // The handler binds to the thread that runs onCreateDialog, so the delayed keyboard
            // hide runs there too.
            final Handler hanler = new Handler();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public InputMethodManager mInputMethodManager;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // hideSoftkeyboard calls dismiss again. Dismissing a Dialog that is not
                    // showing does nothing, so this listener does not fire twice.
                    hanler.postDelayed(new Runnable() {
                        public void run() {
                            hideSoftkeyboard();
                        }
                    }, 200);
                    // Runs on every dismissal (close button, outside touch, back) and passes
                    // the text even when it is empty; a send has already passed it.
                    if (sentBySendButton) {
                        sentBySendButton = false;
                    } else if (sendBackListener != null) {
                        sendBackListener.sendBack(sendEt.getText().toString());
                    }
                }
            });
        }

        return dialog;
    }
    @Override
    public void onShow(DialogInterface dialog) {

    }
    /**
     * Dismisses the dialog if one exists, then hides the keyboard for the activity's focused
     * window. When the fragment is detached or no view has focus, the NullPointerException is
     * swallowed and the keyboard is left as it is.
     */
    public void hideSoftkeyboard() {
        try {
            if (dialog != null) {
                Miscs.log("Http Get completeKEYCODE_BACK:","经过了8", 4);
                dialog.dismiss();
            }
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Runs the same steps: it dismisses the dialog if present, asks the input method manager to
     * hide the keyboard for the focused window, and ignores a NullPointerException.
     */
    public void showSoftkeyboard() {
        try {
            if (dialog != null) {
                Miscs.log("Http Get completeKEYCODE_BACK:","经过了8", 4);
                dialog.dismiss();
            }
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }

    }

    public interface SendBackListener {
        /**
         * Receives the entered text, possibly empty when the dialog closes without send.
         */
        void sendBack(String text);
    }
}
