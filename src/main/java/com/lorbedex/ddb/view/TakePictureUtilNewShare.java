package com.lorbedex.ddb.view;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.lorbedex.ddb.util.net.TakePictureUtil;

import java.io.File;

/**
 * TakePictureUtil for the face-forecast screen, whose portrait pick crops to a size the caller
 * gives.
 */
public class TakePictureUtilNewShare extends TakePictureUtil {

    private final TakePhoto takePhoto;

    public TakePictureUtilNewShare(TakePhoto takePhoto) {
        super(takePhoto);
        this.takePhoto = takePhoto;
    }

    /**
     * Picks a picture from the gallery and crops it to width x height px, in that aspect, saved
     * as a new PNG in the ddb folder on external storage.
     */
    public void motherSelectPictureWithCrop(int width, int height) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb/",
                System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width);
        builder.setAspectY(height);
        builder.setOutputX(width);
        builder.setOutputY(height);
        takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(file), builder.create());
    }
}
