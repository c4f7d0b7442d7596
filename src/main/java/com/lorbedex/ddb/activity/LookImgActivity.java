/*
 * Full-screen image viewer: onCreate loads the URL from the "img" extra into the layout's
 * ImageView with Glide and makes the status bar transparent. Tapping the image finishes the
 * activity with its exit transition.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

public class LookImgActivity extends AppCompatActivity {

    private ImageView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_img);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        transportStatusAn(this);
        // thumbnail(0.1f) shows a copy at a tenth of the target size first, then the full image.
        Glide.with(this)
                .load(getIntent().getStringExtra("img"))
                .thumbnail(0.1f)
                .into(imageView2);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(LookImgActivity.this);
            }
        });
    }
    public static void transportStatusAn(Activity activity) {
        // Runs only above KITKAT_WATCH, that is API 21 and up, where setStatusBarColor exists; the
        // flags let content draw behind the status bar and request dark status icons.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
