/*
 * Shows a modal loading dialog with an animated image and an optional message. The constructor
 * builds the whole view immediately, so the dialog is ready to show. Pressing back while it is
 * showing finishes the Activity that owns it.
 */
package com.lorbedex.ddb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class DialogSjcs extends Dialog {

    private String content;
    private Context context;

    public DialogSjcs(Context context, String content) {
        super(context, R.style.MeDialog_shjz);
        this.content = content;
        this.context = context;

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The context must be an Activity, or this cast throws. The method returns true for every
        // key, so no key event reaches the default Dialog handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
            ((Activity) context).finish();
        }
        return true;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.dialog_view_new_d);
        TextView tvcontent = findViewById(R.id.tvcontent);
        ImageView img = findViewById(R.id.img);
        // Null and empty content both hide the message. The "加载中" text set for an empty string
        // stays invisible unless the view is shown later.
        if (content == null) {
            tvcontent.setVisibility(View.GONE);
        } else if (content.equals("")) {
            tvcontent.setVisibility(View.GONE);
            tvcontent.setText("加载中");
        } else {
            tvcontent.setVisibility(View.VISIBLE);
            tvcontent.setText(content);
        }

        // The layout's image must hold an AnimationDrawable, otherwise this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
        animationDrawable.start();
        setCanceledOnTouchOutside(true);//设置点击window外围是否取消
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f; //设置本身透明度
        getWindow().setAttributes(lp);
        // Because this is called after setCanceledOnTouchOutside, the dialog ends up
        // non-cancelable, and back is handled by onKeyDown instead.
        setCancelable(false);
    }
}
