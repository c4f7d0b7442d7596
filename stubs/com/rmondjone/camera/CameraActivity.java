// Stand-in for the ID-card camera library (com.rmondjone.camera), which no registry serves.
// startMe opens this screen, which takes the photo with the system camera (ACTION_IMAGE_CAPTURE)
// into a file in the app's cache, and answers its caller with RESULT_OK and the file's path in
// the "imagePath" extra, or RESULT_CANCELED. The library's card-outline overlay (the layer type)
// has no counterpart in the system camera; it is passed on in the result as "layerType".
// Must be declared in the manifest.
package com.rmondjone.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_IMAGE_PATH = "imagePath";
    private static final String EXTRA_LAYER = "layerType";
    private static final String STATE_FILE = "camera_file";
    private static final int REQUEST_CAPTURE = 0x7C1;

    /** Which card outline the library would draw over the preview. */
    public enum MongolianLayerType {
        IDCARD_POSITIVE, IDCARD_NEGATIVE, PASSPORT_PERSON_INFO, BANK_CARD
    }

    private File file;

    public static void startMe(Activity activity, int requestCode, MongolianLayerType type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_LAYER, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_FILE) != null) {
            file = new File(savedInstanceState.getString(STATE_FILE));
            return;
        }
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera");
        dir.mkdirs();
        file = new File(dir, "card_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            try {
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(capture, REQUEST_CAPTURE);
            } catch (RuntimeException e) {
                if (e instanceof ActivityNotFoundException) {
                    throw e;
                }
                // The platform refuses file:// outputs; the camera's thumbnail is saved instead.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以拍照的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString(STATE_FILE, file.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && (file.length() > 0 || saveThumbnail(data))) {
            Intent result = new Intent();
            result.putExtra(KEY_IMAGE_PATH, file.getAbsolutePath());
            result.putExtra(EXTRA_LAYER, getIntent().getSerializableExtra(EXTRA_LAYER));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean saveThumbnail(Intent data) {
        Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (thumbnail == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }
}
