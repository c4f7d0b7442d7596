/*
 * Wraps a TakePhoto instance to pick a picture by camera or gallery, with or without cropping,
 * saving into a ddb folder on external storage. The constructor sets compression and orientation
 * correction once for all later calls. Each pick method names a file from the current millisecond
 * time, creates the folder if missing and passes the file's URI to TakePhoto, which delivers the
 * result through its own callbacks. The plain crop methods produce a 960 by 960 image. The mother
 * variants produce a wide 374 by 112 image on every model.
 */
package com.lorbedex.ddb.util;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePictureTheme {
    /**
     * Must be non-null, since the constructor configures it immediately.
     */
    private TakePhoto takePhoto;

    /**
     * The compression limit is 50 * 1024 = 51200 bytes, and the raw file is kept.
     */
    public TakePictureTheme(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
        //设置压缩规则，大于50kb即压缩
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(50 * 1024).enableReserveRaw(true).create(), true);

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //纠正选择相册异常图片方向
        builder.setCorrectImage(true);
        // Orientation correction then applies to every pick on this instance.
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public void takePicture() {
        // The name is the millisecond time plus .jpg; the crop methods write .png.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb", System.currentTimeMillis() + ".jpg");
        // Creates the folder and any missing parents before handing off the URI.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        takePhoto.onPickFromCapture(Uri.fromFile(file));

    }

    public void selectPicture() {
        // No target file is passed for a plain gallery pick.
        takePhoto.onPickFromGallery();
    }

    public void takePictureWithCrop() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        //设置裁剪参数
        CropOptions.Builder builder = new CropOptions.Builder();
        //手机品牌为华为时对appcompat裁剪适配
        if (Build.MODEL.contains("HUAWEI")) {
            // Models matching the check get aspect 9998:9999 instead of 1:1.
            builder.setAspectX(9998).setAspectY(9999);
        } else {
            builder.setAspectX(1).setAspectY(1);
        }
        // Output is a 960 by 960 square either way.
        builder.setOutputX(960).setOutputY(960);
        CropOptions options = builder.create();
        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(file), options);
    }

    public void selectPictureWithCrop() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        CropOptions.Builder builder = new CropOptions.Builder();
        //手机品牌为华为时对appcompat裁剪适配
        if (Build.MODEL.contains("HUAWEI")) {
            builder.setAspectX(9998).setAspectY(9999);
        } else {
            builder.setAspectX(1).setAspectY(1);
        }
        builder.setOutputX(960).setOutputY(960);
        CropOptions options = builder.create();
        // Same crop setup as takePictureWithCrop, with the gallery as source.
        takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(file), options);
    }

    public void motherTakePictureWithCrop() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        //设置裁剪参数
        CropOptions.Builder builder = new CropOptions.Builder();
        //手机品牌为华为时对appcompat裁剪适配
        if (Build.MODEL.contains("HUAWEI")) {
            // Both branches set aspect 374:112, so the brand check changes nothing here.
            builder.setAspectX(374).setAspectY(112);
        } else {
            builder.setAspectX(374).setAspectY(112);
        }
        // Output is 374 by 112 pixels, matching the aspect ratio exactly.
        builder.setOutputX(374).setOutputY(112);
        CropOptions options = builder.create();
        // The camera result is cropped into the given file.
        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(file), options);
    }

    public void motherSelectPictureWithCrop() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        CropOptions.Builder builder = new CropOptions.Builder();
        //手机品牌为华为时对appcompat裁剪适配
        if (Build.MODEL.contains("HUAWEI")) {
            builder.setAspectX(374).setAspectY(112);
        } else {
            builder.setAspectX(374).setAspectY(112);
        }
        builder.setOutputX(374).setOutputY(112);
        CropOptions options = builder.create();
        // Same settings as motherTakePictureWithCrop, but the source is the gallery.
        takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(file), options);
    }


}
