/*
 * Same viewer as LookImgActivity, but for a drawable bundled in the app: the "img" extra is a
 * resource id shown in a PhotoView, with the same transparent status bar and tap-to-finish
 * transition.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorbedex.ddb.R;

import uk.co.senab.photoview.PhotoView;

public class LookImgBenActivity extends AppCompatActivity {

    private PhotoView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_img);
        imageView2 = (PhotoView) findViewById(R.id.imageView2);
        transportStatusAn(this);
        // getIntExtra falls back to 0 when the extra is absent, and that 0 is passed straight to
        // setImageResource.
        imageView2.setImageResource(getIntent().getIntExtra("img",0));
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(LookImgBenActivity.this);
            }
        });
    }
    /**
     * Duplicates LookImgActivity.transportStatusAn, so any change to the status bar style must be
     * made in both.
     */
    public static void transportStatusAn(Activity activity) {
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
