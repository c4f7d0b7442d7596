/*
 * Shows a screen for posting a comment. The title bar's left button closes the activity. Tapping
 * fx_img switches it between two icons, and the current state is kept in syType. Tapping wh_img
 * opens a small dialog, which is built afresh on each tap. Nothing in this code sends syType
 * anywhere.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class GoCommentActivity extends BaseActivity {
    
    private LinearLayout titleLeftBtn;
    
    private TextView titleCenterTv;
    
    private ImageView fxImg;
    
    private ImageView whImg;

    /**
     * State of the fx_img toggle: 0 shows xx_gb and 1 shows xx_dk. It starts at 0, which matches
     * the icon set in initView.
     */
    private int syType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_go_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        fxImg = findViewById(R.id.fx_img);
        // Sets the starting icon to match syType 0. Without this line, the view would show
        // whatever image the layout declares until the first tap.
        fxImg.setImageResource(R.mipmap.xx_gb);
        whImg = findViewById(R.id.wh_img);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("发表评价");


        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and the icon together, so they always agree. A tap at 0
                // moves to 1 and shows xx_dk; a tap at 1 goes back to 0 and shows xx_gb.
                if (syType == 0) {
                    syType = 1;
                    fxImg.setImageResource(R.mipmap.xx_dk);
                } else {
                    syType = 0;
                    fxImg.setImageResource(R.mipmap.xx_gb);
                }
            }
        });

        whImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIKnow();
            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Inflates wzdl_ll into a new MeDialog on every call. The ok view, a back press or a touch
     * outside the dialog dismisses it. No reference to the dialog is kept.
     */
    private void showIKnow() {
        final View view = View.inflate(this, R.layout.wzdl_ll, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView ok = view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }
}
