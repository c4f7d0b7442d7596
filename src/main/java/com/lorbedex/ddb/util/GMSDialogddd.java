/*
 * A Dialog subclass whose Builder inflates a layout holding a video player, points the player at
 * the path given to setImagePath and starts playback before returning the dialog. setImagePath has
 * to be called before create, since create reads the stored path. The dialog uses the Dialog style
 * and closes on the back key or on a touch outside it.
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

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyGmsUserVideoPlayer;

public class GMSDialogddd extends Dialog {

    public GMSDialogddd(Context context, int theme){
        super(context,theme);

    }
    public GMSDialogddd(Context context){
        super(context);

    }

    public static class Builder {
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * The source handed to the video player in create; null unless setImagePath was called.
         */
        private String url;
        private Context context;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private TextView tvMessage;
        private Button btnSubmit;
        private Button btnCancel;
        private ImageView iv;
        private RelativeLayout rl;

        /**
         * Looked up in the newly inflated layout on each create call and kept by the builder.
         */
        private MyGmsUserVideoPlayer videoplayerOne;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        public Builder setImagePath(String path){
            this.url = path;
            return this;
        }



        public GMSDialogddd create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final GMSDialogddd dialog = new GMSDialogddd(context,R.style.Dialog);
            View layout=inflater.inflate(R.layout.gms_dialog_d,null);
            // The layout fills the window, with MATCH_PARENT in both directions.
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            videoplayerOne = (MyGmsUserVideoPlayer)layout.findViewById(R.id.videoplayer_one);
            videoplayerOne.setUp(url,"");
            // Playback begins during create, before the caller shows the dialog.
            videoplayerOne.startVideo();

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
