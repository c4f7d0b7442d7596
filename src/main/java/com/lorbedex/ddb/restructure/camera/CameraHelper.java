/*
 * Every camera operation except recording and the getters runs as a task on one background
 * Handler, so opening, flash, zoom, capture and closing happen in the order they were posted. Most
 * reads and writes of camera and mediaRecorder take the object's monitor, which keeps a release
 * from running in the middle of a capture or a recording setup. Call setTextureView before
 * openCamera. Success is reported later through CameraReady, and takePhone and startVideoRecord
 * need an open camera. Recording borrows the camera: startVideoRecord unlocks it for
 * MediaRecorder, releaseRecorder locks it back, and releaseCamera always ends any recording before
 * it frees the camera.
 */
package com.lorbedex.ddb.restructure.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The camera of the photo/video screen, on the platform camera (android.hardware.Camera). The
 * camera is driven from a background thread (start/stopBackgroundThread); the preview runs on
 * the TextureView; photos are saved as JPEG with the orientation the device rotation implies;
 * video is recorded with MediaRecorder from the same camera. onCameraReady comes on the main
 * thread, onTakePhotoFinish on the camera thread.
 */
@SuppressWarnings("deprecation")
public class CameraHelper implements ICamera2 {
    private static final String TAG = "CameraHelper";

    private final Context context;
    private TextureView textureView;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Lets CameraReady reach the main thread even though the camera is opened on the background
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * -1 until a camera opens; while it is negative, displayOrientation and photoOrientation
     * return 0. It is also the camera id passed to CamcorderProfile.
     */
    private int cameraId = -1;
    private CameraType cameraType = CameraType.BACK;
    /**
     * Only applyFlash reads this, to choose torch over flash-on; changing it does not re-apply the
     * flash until the next flashSwitchState or open.
     */
    private CameraMode cameraMode = CameraMode.TAKE_PHOTO;
    private FlashState flashState = FlashState.CLOSE;
    /**
     * A Surface.ROTATION_* value read when a camera opens, a photo is taken or a recording starts;
     * changing it does not rotate a preview that is already running.
     */
    private int deviceRotation = Surface.ROTATION_0;
    private MediaRecorder mediaRecorder;
    private TakePhotoListener takePhotoListener;
    private CameraReady cameraReady;

    public CameraHelper(Context context) {
        this.context = context;
        // Started here so that the first openCamera can post at once.
        startBackgroundThread();
    }

    /**
     * Does nothing when a thread already exists, so repeated calls keep one camera thread.
     */
    public synchronized void startBackgroundThread() {
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public synchronized void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets tasks that are already due finish. join waits at most 2 s, and the
        // references are dropped even if the thread is still running.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join(2000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared, so the caller still sees the
            // interrupt.
            Thread.currentThread().interrupt();
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    /**
     * Takes the handler under the lock and posts outside it. If stopBackgroundThread has run, a
     * new thread is started, so later calls still execute.
     */
    private void runInBackground(Runnable task) {
        Handler handler;
        synchronized (this) {
            if (backgroundHandler == null) {
                startBackgroundThread();
            }
            handler = backgroundHandler;
        }
        handler.post(task);
    }

    @Override
    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public boolean openCamera(final CameraType type) {
        // Without a TextureView there is nowhere to show the preview, so nothing is queued and the
        // call returns false.
        if (textureView == null) {
            return false;
        }
        final int id = findCamera(type);
        if (id < 0) {
            Log.e(TAG, "no " + type + " camera");
            return false;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                openOnBackground(id, type);
            }
        });
        // true only means the open was queued; a failure inside openOnBackground is just logged,
        // and CameraReady is then never called.
        return true;
    }

    private void openOnBackground(int id, CameraType type) {
        // Frees any previous camera and recorder first, because Camera.open throws while the
        // camera is still held; this is what makes switchCamera work.
        releaseCamera();
        try {
            camera = Camera.open(id);
            cameraId = id;
            cameraType = type;
            // A freshly opened camera has default parameters, so the stored flash state is applied
            // again.
            applyFlash();
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The SurfaceTexture is null until the TextureView has one; in that case the preview
            // starts with no target texture.
            if (texture != null) {
                camera.setPreviewTexture(texture);
            }
            // Must follow the cameraId assignment above, since displayOrientation reads it.
            camera.setDisplayOrientation(displayOrientation());
            camera.startPreview();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraReady != null) {
                        cameraReady.onCameraReady();
                    }
                }
            });
        } catch (Exception e) {
            // A camera in use or refused permission ends here; the camera is released so the field
            // is null again.
            Log.e(TAG, "cannot open camera " + id, e);
            releaseCamera();
        }
    }

    /**
     * Returns the first camera facing the requested way; otherwise camera 0 if any exists, and -1
     * only when the device has none. For example, FRONT on a device whose only camera is id 0
     * facing back returns 0.
     */
    private static int findCamera(CameraType type) {
        int facing = type == CameraType.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    @Override
    public void closeCamera() {
        Handler handler;
        synchronized (this) {
            handler = backgroundHandler;
        }
        // With no camera thread, the release runs directly on the caller's thread.
        if (handler == null) {
            releaseCamera();
            return;
        }
        // Queued behind pending tasks, so an open that is still waiting runs first and is then
        // released.
        handler.post(new Runnable() {
            @Override
            public void run() {
                releaseCamera();
            }
        });
    }

    /**
     * The recorder goes first because it holds the unlocked camera. A failing stopPreview is
     * ignored so that release still runs.
     */
    private synchronized void releaseCamera() {
        releaseRecorder();
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void switchCamera(CameraType type) {
        openCamera(type);
    }

    @Override
    public void setCameraState(CameraMode mode) {
        this.cameraMode = mode;
    }

    @Override
    public void flashSwitchState(final FlashState state) {
        // Stored at once on the caller's thread; if no camera is open yet, the next open applies
        // it.
        flashState = state;
        runInBackground(new Runnable() {
            @Override
            public void run() {
                applyFlash();
            }
        });
    }

    /**
     * OPEN maps to torch in video mode, so the light stays on while recording, and to flash-on for
     * photos. AUTO maps to auto and CLOSE to off. When the mode is unsupported, or the list is
     * null as on a camera with no flash, the parameters are left unchanged.
     */
    private synchronized void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode;
            if (flashState == FlashState.OPEN) {
                mode = cameraMode == CameraMode.RECORD_VIDEO ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON;
            } else if (flashState == FlashState.AUTO) {
                mode = Camera.Parameters.FLASH_MODE_AUTO;
            } else {
                mode = Camera.Parameters.FLASH_MODE_OFF;
            }
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot set flash", e);
        }
    }

    @Override
    public void cameraZoom(final float scale) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Locked so a release cannot run between getParameters and setParameters.
                synchronized (CameraHelper.this) {
                    if (camera == null) {
                        return;
                    }
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        if (!parameters.isZoomSupported()) {
                            return;
                        }
                        List<Integer> ratios = parameters.getZoomRatios();
                        // Zoom ratios are hundredths, so 100 means 1x. For scale 2.5, want is 250;
                        // with ratios [100, 200, 300] the distances are 150, 50 and 50, and the
                        // strict less-than keeps the first of the tie, index 1.
                        int want = Math.round(scale * 100);
                        int best = 0;
                        for (int i = 0; i < ratios.size(); i++) {
                            if (Math.abs(ratios.get(i) - want) < Math.abs(ratios.get(best) - want)) {
                                best = i;
                            }
                        }
                        // setZoom takes an index into the ratio list, not a ratio, and it is
                        // clamped to getMaxZoom.
                        parameters.setZoom(Math.min(best, parameters.getMaxZoom()));
                        camera.setParameters(parameters);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "cannot zoom", e);
                    }
                }
            }
        });
    }

    /** The largest zoom factor of the open camera (1 when it cannot zoom or none is open). */
    @Override
    public synchronized float getMaxZoom() {
        if (camera == null) {
            return 1f;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported() || parameters.getZoomRatios() == null
                    || parameters.getZoomRatios().isEmpty()) {
                return 1f;
            }
            List<Integer> ratios = parameters.getZoomRatios();
            // Reads the ratio at index getMaxZoom, clamped to the list, in hundredths. For
            // example, max index 4 with ratios [100, 150, 200, 300, 400] gives 400 / 100 = 4.0; a
            // result below 1 becomes 1.
            return Math.max(1f, ratios.get(Math.min(parameters.getMaxZoom(), ratios.size() - 1)) / 100f);
        } catch (RuntimeException e) {
            return 1f;
        }
    }

    /** rotation is the display rotation (Surface.ROTATION_*). */
    @Override
    public void setDeviceRotation(int rotation) {
        // Not applied to an open camera right away; it is read by the next open, capture or
        // recording.
        this.deviceRotation = rotation;
    }

    /**
     * Any value other than the three rotations counts as 0 degrees.
     */
    private int degrees() {
        switch (deviceRotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * For the back camera the result is sensor minus rotation: sensor 90 at ROTATION_0 gives 90,
     * and at ROTATION_90 gives 0. For the front camera the sum is mirrored: sensor 270 at
     * ROTATION_0 gives (360 - 270) % 360 = 90.
     */
    private int displayOrientation() {
        if (cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees()) % 360) % 360;
        }
        return (info.orientation - degrees() + 360) % 360;
    }

    /** Rotation of the photo relative to the sensor. */
    private int photoOrientation() {
        // Back camera: sensor 90 at ROTATION_270 gives (90 + 270) % 360 = 0. Front camera: sensor
        // 270 at ROTATION_90 gives (270 - 90 + 360) % 360 = 180.
        if (cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - degrees() + 360) % 360;
        }
        return (info.orientation + degrees()) % 360;
    }

    @Override
    public boolean takePhone(final String path, MediaType mediaType) {
        // Only a first check on the caller's thread. If the camera closes before the task runs,
        // the task returns and no listener is called, even though true was returned.
        synchronized (this) {
            if (camera == null) {
                return false;
            }
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (CameraHelper.this) {
                    if (camera == null) {
                        return;
                    }
                    // Computed once, so the rotation set on the camera and the one reported to the
                    // listener always agree.
                    final int orientation = photoOrientation();
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        // The camera then writes this rotation into the JPEG it produces; if that
                        // fails, the photo is still taken.
                        parameters.setRotation(orientation);
                        camera.setParameters(parameters);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "cannot set photo rotation", e);
                    }
                    // The callback runs later, outside this lock, on the camera thread's looper.
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera cam) {
                            File file = new File(path);
                            // The listener hears only about photos that were saved, always as 1 of
                            // 1.
                            if (save(data, file) && takePhotoListener != null) {
                                takePhotoListener.onTakePhotoFinish(file, orientation, 1, 1);
                            }
                            // The preview stops after takePicture; restarting it makes the shutter
                            // usable again. The failure is ignored when the camera was released in
                            // between.
                            try {
                                cam.startPreview();
                            } catch (RuntimeException ignored) {
                            }
                        }
                    });
                }
            }
        });
        return true;
    }

    /**
     * Null data writes nothing and returns false; an existing file at the path is overwritten. The
     * stream is closed in finally whatever happens.
     */
    private static boolean save(byte[] data, File file) {
        if (data == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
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
    public synchronized boolean startVideoRecord(String path, int outputFormat) {
        if (camera == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        mediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before setCamera so that MediaRecorder can use it;
            // releaseRecorder locks it back.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then size, rate and
            // encoders, then the output file, prepare and start. Any other order throws.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(outputFormat);
            // The camera's QUALITY_HIGH profile supplies frame rate, size and bit rate; without
            // one, the recorder keeps its defaults.
            CamcorderProfile profile = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_HIGH)
                    ? CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH) : null;
            if (profile != null) {
                mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
                mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
                mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            }
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Uses the same rotation as photos, so players show the video upright.
            mediaRecorder.setOrientationHint(photoOrientation());
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "cannot record " + path, e);
            // Any failure frees the recorder and locks the camera again, leaving photo mode
            // usable.
            releaseRecorder();
            return false;
        }
    }

    @Override
    public synchronized void stopVideoRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            // stop throws when no valid frames were recorded, as when recording stops right after
            // starting; the recorder is released either way.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "recording too short", e);
        }
        releaseRecorder();
    }

    /**
     * Relocks the camera only when a recorder existed, so this process can change parameters and
     * take photos again.
     */
    private synchronized void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) {
                try {
                    camera.lock();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    @Override
    public void setTakePhotoListener(TakePhotoListener listener) {
        this.takePhotoListener = listener;
    }

    @Override
    public void setCameraReady(CameraReady cameraReady) {
        this.cameraReady = cameraReady;
    }

    /** A new file for a photo, in the app's pictures directory. */
    public String getPhotoFilePath() {
        return newFile(Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
    }

    /** A new file for a video, in the app's movies directory. */
    public String getVideoFilePath() {
        return newFile(Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    /**
     * Uses the app's external files directory for the type, or files/<type> in internal storage
     * when that is null. The name is prefix + current millis + suffix, so two calls within one
     * millisecond return the same path.
     */
    private String newFile(String type, String prefix, String suffix) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + suffix).getAbsolutePath();
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
