/*
 * Declares the camera contract of the photo/video screen, implemented by CameraHelper. A
 * TextureView is set before openCamera, results come back through TakePhotoListener and
 * CameraReady, and the enums choose the lens, the flash, the capture format and what the shutter
 * does.
 */
package com.lorbedex.ddb.restructure.camera;

import android.view.TextureView;

import java.io.File;

/**
 * A camera that previews on a TextureView, takes photos and records video.
 */
public interface ICamera2 {

    enum CameraType {
        FRONT, BACK
    }

    enum FlashState {
        /**
         * In CameraHelper, OPEN means flash-on for photos and torch while CameraMode is
         * RECORD_VIDEO.
         */
        CLOSE, AUTO, OPEN
    }

    enum MediaType {
        JPEG
    }

    /** What the shutter does. */
    enum CameraMode {
        TAKE_PHOTO, RECORD_VIDEO
    }

    interface TakePhotoListener {
        /**
         * photoPath is the saved file, orientation the rotation in degrees written for it;
         * currentSize and totalSize count the photos of the current shot (1 of 1).
         */
        void onTakePhotoFinish(File photoPath, int orientation, int currentSize, int totalSize);
    }

    interface CameraReady {
        /** The preview runs and the shutter can be used. */
        void onCameraReady();
    }

    void setTextureView(TextureView textureView);

    /**
     * In CameraHelper, true means the open was accepted; readiness comes later through
     * CameraReady.
     */
    boolean openCamera(CameraType cameraType);

    void closeCamera();

    void switchCamera(CameraType cameraType);

    void setCameraState(CameraMode mode);

    void flashSwitchState(FlashState state);

    /** scale is a zoom factor from 1 to getMaxZoom. */
    void cameraZoom(float scale);

    float getMaxZoom();

    void setDeviceRotation(int rotation);

    boolean takePhone(String path, MediaType mediaType);

    /** outputFormat is a MediaRecorder.OutputFormat value (2 = MPEG_4). */
    boolean startVideoRecord(String path, int outputFormat);

    void stopVideoRecord();

    void setTakePhotoListener(TakePhotoListener listener);

    void setCameraReady(CameraReady cameraReady);
}
