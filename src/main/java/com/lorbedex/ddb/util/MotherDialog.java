/*
 * Dialog that shows one image loaded by Glide from the path given to Builder.setImagePath. Tapping
 * the image or the area outside the window closes it. Builder stores the path, then create()
 * inflates R.layout.mother_dialog, attaches it, loads the image into R.id.iv and returns the
 * dialog without showing it.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;

/**
 * 图片弹窗
 */
public class MotherDialog extends Dialog {

    public MotherDialog(Context context) {
        super(context);
    }

    public MotherDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private RelativeLayout rl;
        private ImageView iv;
        private String url;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private Button btnCancel;
        private Button btnSubmit;
        private String message;
        private TextView tvMessage;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The path is read only when create() runs, so set it before calling create().
         */
        public Builder setImagePath(String path) {
            this.url = path;
            return this;
        }

        public MotherDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MotherDialog dialog = new MotherDialog(context, R.style.AppTheme);
            // Inflated without a parent. The MATCH_PARENT params passed to addContentView then
            // size it to fill the dialog window.
            View layout = inflater.inflate(R.layout.mother_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Touches outside the window dismiss the dialog, alongside the image tap below.
            dialog.setCanceledOnTouchOutside(true);
            iv = layout.findViewById(R.id.iv);
            // dontAnimate turns off Glide's transition, so the image appears without a fade once
            // it loads.
            Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭弹窗
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }


    }
}
