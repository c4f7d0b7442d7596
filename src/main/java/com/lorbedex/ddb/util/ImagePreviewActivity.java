/*
 * Shows a single image: onCreate inflates the preview layout, reads the address from the intent,
 * and hands it to Glide to load into the preview view.
 */
package com.lorbedex.ddb.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

public class ImagePreviewActivity extends AppCompatActivity {

    ImageView previewIv;

    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreviewActivity.this.setContentView(R.layout.image_preview);
        previewIv= (ImageView) findViewById(R.id.preview_iv);

        // Callers must pass the image address under the 'img' extra key.
        imageUrl = getIntent().getStringExtra("img");
        Glide.with(this.getApplicationContext()).load(imageUrl).into(previewIv);
    }

}
