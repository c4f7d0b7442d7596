/*
 * Runs a back-camera preview on a SurfaceView and saves one JPEG shot to a file named by the
 * launching intent. The camera opens only when three conditions hold together: the surface exists,
 * the permission is granted and no camera is held. For that reason openCamera is called from
 * onResume, surfaceCreated and the permission result, and whichever of them comes last actually
 * opens it. onPause and surfaceDestroyed release it. takePicture sets a busy flag, and its picture
 * callback either hands the file path and type back to the caller or restarts the preview after a
 * failed save.
 */
package com.lorbedex.ddb.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photographs a document (an ID card) with the back camera. Extras: "path" the directory, "name"
 * the file name (default user.jpg), "type" what is photographed (e.g. idcardFront). The photo is
 * saved there as JPEG and the screen returns RESULT_OK with "path" (the file) and "type"; back or
 * cancel return RESULT_CANCELED.
 */
@SuppressWarnings("deprecation")
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CameraActivity";
    /**
     * Matched in onRequestPermissionsResult, so results for any other request code are ignored.
     */
    private static final int REQUEST_CAMERA = 3001;

    private SurfaceView surfaceView;
    private TextView shutter;
    private TextView hint;
    private Camera camera;
    /**
     * True only between surfaceCreated and surfaceDestroyed; openCamera waits for it because
     * setPreviewDisplay needs a live surface.
     */
    private boolean surfaceReady;
    /**
     * True from a shutter press until the photo is saved, the save fails or the camera is
     * released; while true, further presses do nothing.
     */
    private boolean taking;
    private String dir;
    private String name;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_camera);
        surfaceView = (SurfaceView) findViewById(R.id.id_camera_preview);
        shutter = (TextView) findViewById(R.id.id_camera_shutter);
        hint = (TextView) findViewById(R.id.id_camera_hint);
        dir = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        // Without a "path" extra the app's external "idcard" directory is used, or the internal
        // files directory when getExternalFilesDir returns null because external storage is
        // unavailable.
        if (TextUtils.isEmpty(dir)) {
            File files = getExternalFilesDir("idcard");
            dir = (files != null ? files : getFilesDir()).getAbsolutePath();
        }
        if (TextUtils.isEmpty(name)) {
            name = "user.jpg";
        }
        // Only the type "idcardBack" gets the emblem-side hint; any other type, or none, gets the
        // portrait-side hint.
        hint.setText("idcardBack".equals(type) ? "请将身份证国徽面放入框内" : "请将身份证人像面放入框内");
        surfaceView.getHolder().addCallback(this);
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        findViewById(R.id.id_camera_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // Until the permission is granted, the permission check in openCamera keeps the camera
        // closed; the grant result then opens it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, is treated as a denial
        // and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void openCamera() {
        // This guard makes repeated calls harmless: a second call while a camera is open, or a
        // call before the surface exists, returns without doing anything.
        if (camera != null || !surfaceReady
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open(backCameraId());
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-picture focus is set only when the camera lists it; otherwise the
            // camera's default focus mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            shutter.setEnabled(true);
        } catch (Exception e) {
            Log.e(TAG, "cannot open the camera", e);
            releaseCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first back-facing camera; on a device whose only camera faces front the loop
     * finds none and camera 0 is used.
     */
    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // stopPreview can throw when the preview is not running; the exception is ignored
                // so release still happens.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
        // Clearing the flag means a shot interrupted by onPause does not block the shutter after
        // resume; openCamera enables the shutter again.
        taking = false;
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        shutter.setEnabled(false);
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Sets the rotation recorded for the JPEG; if the camera refuses it, the shot is still
            // taken without it.
            parameters.setRotation(90);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot set the photo rotation", e);
        }
        // Only the JPEG callback is passed, so data holds the compressed image bytes.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // An existing file with the same name, such as the default user.jpg, is
                // overwritten.
                File file = new File(dir, name);
                if (save(data, file)) {
                    Intent result = new Intent();
                    result.putExtra("path", file.getAbsolutePath());
                    result.putExtra("type", type);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                } else {
                    taking = false;
                    shutter.setEnabled(true);
                    Toast.makeText(CameraActivity.this, "保存照片失败，请重试", Toast.LENGTH_SHORT).show();
                    try {
                        // The preview stops after a capture, so it is restarted for a retry.
                        cam.startPreview();
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Returns false for null data, for a parent directory that cannot be created, or on an
     * IOException; the stream is closed on every path.
     */
    private static boolean save(byte[] data, File file) {
        if (data == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}
