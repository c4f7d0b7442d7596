/*
 * Shows a message in a translucent dialog that the user cannot cancel; pressing back finishes the
 * activity passed as context instead. The text view is hidden when the content is empty.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class ScyDialog extends Dialog {

    private String content;
    private Context context;

    public ScyDialog(Context context, String content) {
        super(context, R.style.ScyDialog);
        this.content = content;
        this.context = context;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // context must be an Activity or this cast throws; returning true consumes every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            ((Activity) context).finish();

        }
        return true;
    }

    private void initView() {
        setContentView(R.layout.dialog_view);
        TextView tvcontent = (TextView) findViewById(R.id.tvcontent);
        // content must be non-null.
        if (content.equals("")) {
            tvcontent.setVisibility(View.GONE);
        } else {
            tvcontent.setVisibility(View.VISIBLE);
            tvcontent.setText(content);
        }

        // setCancelable(false) runs afterwards, so outside touches do not cancel the dialog
        // either.
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        this.setCancelable(false);
    }
}
