/*
 * Builds a slideshow album on the device from photos picked through the system's content chooser.
 * The gallery result arrives in onActivityResult, which adds each URI to photos and an ImageView
 * showing it to the ViewFlipper, in picking order. play checks that photos and a name are present,
 * puts the name in the title, and restarts the flipper from its first child. Nothing is saved or
 * uploaded.
 */
package com.lorbedex.ddb.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a photo album of the baby on the device: the user picks photos from the gallery, names
 * the album and plays it as a slideshow (one photo every 2.5 s, under the album's name).
 */
public class MakeMyAlbumActivity extends BaseActivity {

    /**
     * onActivityResult uses this request code to recognise the result of the photo chooser.
     */
    private static final int REQUEST_PHOTOS = 1;

    private TextView titleCenterTv;
    private EditText albumName;
    private ViewFlipper flipper;
    /**
     * The list grows with every pick and is never cleared. Each entry has one ImageView added to
     * the flipper in the same order.
     */
    private final List<Uri> photos = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_make_my_album);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("制作影集");
        albumName = (EditText) findViewById(R.id.album_name);
        flipper = (ViewFlipper) findViewById(R.id.album_flipper);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.album_choose).setOnClickListener(this);
        findViewById(R.id.album_play).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.album_choose:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // EXTRA_ALLOW_MULTIPLE lets the gallery return several photos through ClipData;
                // apps that ignore it return a single URI through getData, and onActivityResult
                // handles both.
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(Intent.createChooser(pick, "选择照片"), REQUEST_PHOTOS);
                break;
            case R.id.album_play:
                play();
                break;
        }
    }

    private void play() {
        if (photos.isEmpty()) {
            Toast.makeText(this, "请先选择照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is trimmed first, so a name made only of spaces counts as empty and is refused.
        String name = albumName.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, "请输入影集名称", Toast.LENGTH_SHORT).show();
            return;
        }
        titleCenterTv.setText(name);
        // The flipper is stopped and set back to the first child, so every tap on play starts the
        // slideshow from the first photo.
        flipper.stopFlipping();
        flipper.setDisplayedChild(0);
        flipper.startFlipping();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result from another request, or a missing intent leaves the album
        // unchanged.
        if (requestCode != REQUEST_PHOTOS || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> picked = new ArrayList<>();
        // Several selections arrive in ClipData and a single one in getData. If both are absent,
        // nothing is added, but the toast below still shows the current count.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        // New photos are appended to the earlier ones; for example, picking 3 photos and then 2
        // more gives 5 in the slideshow.
        for (Uri uri : picked) {
            photos.add(uri);
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each photo is shown straight from its content URI.
            img.setImageURI(uri);
            flipper.addView(img);
        }
        Toast.makeText(this, "已选择" + photos.size() + "张照片", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Flipping is stopped before the activity is destroyed, so the flipper's automatic
        // switching does not keep running.
        flipper.stopFlipping();
        super.onDestroy();
    }
}
