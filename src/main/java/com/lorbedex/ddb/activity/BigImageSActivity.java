/*
 * Full-screen image viewer: it loads the image location from the intent's "image" extra with Glide
 * into a TouchImageViewNewMy and closes when that view is tapped.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.TouchImageViewNewMy;

public class BigImageSActivity extends BaseActivity {
    private LinearLayout all;
    private TouchImageViewNewMy showImage;
    @Override
    public void setContentLayout() {
        setContentView (R.layout.activity_big_image_s);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        showImage = (TouchImageViewNewMy) this.findViewById (R.id.show_image);
        all = (LinearLayout) this.findViewById (R.id.all);
        // On Lollipop and later the layout extends under a transparent status bar, so the image
        // can fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow ().getDecorView ();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility (option);
            getWindow ().setStatusBarColor (Color.TRANSPARENT);


        }
    }

    @Override
    public void dealLogicAfterInitView() {
        Glide.with (this).load (getIntent ().getStringExtra ("image")).into (showImage);
        // Tapping the image finishes the activity; onClickEvent stays empty because no view
        // registers this as its listener.
        showImage.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                finish ();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
