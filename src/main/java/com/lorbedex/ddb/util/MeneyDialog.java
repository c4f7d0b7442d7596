/*
 * Shows two dialogs in the MeneyDialog style, each inflating its own layout and wiring the button
 * with id dialog_btn_ok: a plain confirmation and one that displays an amount to two decimal
 * places. Tapping OK dismisses the dialog first and then calls the onDialogOk listener if one was
 * given.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.text.DecimalFormat;

public class MeneyDialog {

    public static void showMeneyDialog(Activity context, final onDialogOk listener) {
        final Dialog dialog = new Dialog(context, R.style.MeneyDialog);
        View diaLayout = View.inflate(context, R.layout.dialog_meney, null);
        // 根据 id 在布局中找到控件对象
        Button btn_OK = (Button) diaLayout.findViewById(R.id.dialog_btn_ok);

        btn_OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing before the callback means the listener runs with the dialog already
                // gone; a null listener only closes it.
                dialog.dismiss();
                if (listener != null)
                    listener.onOK();
            }
        });
        dialog.setContentView(diaLayout);
        dialog.show();

    }

    public interface onDialogOk {
        void onOK();
    }


    public static void showMeneyFinishDialog(Activity context, String money, final onDialogOk listener) {
        final Dialog dialog = new Dialog(context, R.style.MeneyDialog);
        View diaLayout = View.inflate(context, R.layout.dialog_meney_finish, null);
        // 根据 id 在布局中找到控件对象
        TextView btn_Meney = (TextView) diaLayout.findViewById(R.id.dialog_meney_tv);
        Button btn_OK = (Button) diaLayout.findViewById(R.id.dialog_btn_ok);
        Double aDouble;
        // money must be numeric text: null throws NullPointerException and 'abc'
        // NumberFormatException before any dialog appears; '12.5' shows as '12.50'.
        aDouble = Double.parseDouble(money);
        DecimalFormat df = new DecimalFormat("0.00");
        btn_Meney.setText("" + df.format(aDouble));

        btn_OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onOK();
            }
        });
        dialog.setContentView(diaLayout);
        dialog.show();

    }
}
