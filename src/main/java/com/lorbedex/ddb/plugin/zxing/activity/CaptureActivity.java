/*
 * Scans a QR code with the back camera and returns its text to the caller. The camera opens only
 * when the preview surface exists, camera permission is granted and no camera is open yet, so
 * startScan is called from onResume, surfaceCreated and the permission result and returns early
 * until all three hold. Frames are taken one at a time: a one-shot preview callback posts a frame
 * to the decode thread, which posts the outcome back to the main thread, where a hit finishes the
 * screen and a miss asks for the next frame. The volatile finished flag ends this loop once a code
 * is read.
 */
package com.lorbedex.ddb.plugin.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorbedex.ddb.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR-code scanner. The back camera previews on the screen; preview frames are decoded with ZXing
 * on a worker thread, one at a time, until a code is read. The screen then returns RESULT_OK
 * with the code's text under "result"; back or cancel return RESULT_CANCELED.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CaptureActivity";
    private static final int REQUEST_CAMERA = 3002;

    private SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Decode results come back here, so camera calls and finishing the screen happen on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Hints are set in onCreate; after that only the decode thread uses the reader, one frame at a
     * time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Written on the main thread and read in the camera callback and on the decode path, hence
     * volatile.
     */
    private volatile boolean finished;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera cam) {
            // With no decode thread (after onPause) or after a hit, no decode is posted;
            // requestFrame does nothing once finished is set or the camera is gone.
            if (data == null || decodeHandler == null || finished) {
                requestFrame();
                return;
            }
            Camera.Size size;
            try {
                size = cam.getParameters().getPreviewSize();
            } catch (RuntimeException e) {
                return;
            }
            final int width = size.width;
            final int height = size.height;
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data, width, height);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // Limits decoding to QR codes and reads their bytes as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        // Without permission startScan keeps returning early; the grant arrives in
        // onRequestPermissionsResult, which starts scanning.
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
        // An empty result array, as when the request is interrupted, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            Toast.makeText(this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is made on every resume and ended on every pause, so decodeHandler
        // is only non-null while resumed.
        decodeThread = new HandlerThread("QrDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
        if (decodeThread != null) {
            // quitSafely still runs decodes already queued; their results reach requestFrame,
            // which finds the camera already released and does nothing.
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    private void startScan() {
        // The camera check stops a second open when onResume and surfaceCreated both call in.
        if (camera != null || !surfaceReady
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open(backCameraId());
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the device lists it; otherwise the default focus
            // mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Rotates only what is shown; preview frames keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            // Starts the frame loop; every later frame is asked for by requestFrame after the
            // previous one is handled.
            requestFrame();
        } catch (Exception e) {
            Log.e(TAG, "cannot open the camera", e);
            // Releases a camera that opened but failed later in setup.
            stopScan();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestFrame() {
        if (camera != null && !finished) {
            try {
                camera.setOneShotPreviewCallback(previewCallback);
            } catch (RuntimeException e) {
                Log.w(TAG, "no preview frame", e);
            }
        }
    }

    private void stopScan() {
        if (camera != null) {
            try {
                // The callback is cleared before stopping so no frame arrives after release;
                // errors here are ignored so release still runs.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // With no back-facing camera, camera 0 is used.
        return 0;
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // The luminance source reads only the Y plane, the first width × height bytes of the
        // frame: a 1280×720 preview needs at least 921,600 bytes. A shorter buffer counts as a
        // miss.
        if (data.length >= width * height) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
                // no code in this frame
            } finally {
                // Runs after every attempt so no state carries into the next frame.
                reader.reset();
            }
        }
        final String text = result == null ? null : result.getText();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (text != null) {
                    onCodeFound(text);
                } else {
                    // A miss asks for exactly one more frame, so at most one frame is in flight at
                    // a time.
                    requestFrame();
                }
            }
        });
    }

    private void onCodeFound(String text) {
        // A second hit that arrives before the screen closes is ignored.
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putString("result", text);
        data.putExtras(extras);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startScan();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is going away, so the camera is stopped and startScan waits for the next
        // surfaceCreated.
        surfaceReady = false;
        stopScan();
    }
}
