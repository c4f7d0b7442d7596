/*
 * Starts camera capture or gallery picking, optionally with cropping, through one TakePhoto
 * instance that the constructor configures once. The constructor turns on compression and rotation
 * correction, so every later call shares those settings. Each capture and crop method names a new
 * file in a ddb folder under external storage and creates the folder if needed. It then passes
 * that file's uri to takePhoto, together with crop options where cropping applies. The two mother
 * variants differ from the plain crop methods only in their non-HUAWEI aspect and their output
 * height.
 */
package com.lorbedex.ddb.util.net;

import android.os.Build;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePictureUtil {
    private TakePhoto takePhoto;
    public TakePictureUtil(TakePhoto takePhoto){
        this.takePhoto = takePhoto;
        // 50*1024 = 51200 is the compression size limit, and enableReserveRaw(true) keeps the
        // uncompressed original alongside the result.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50*1024)
                .enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config,true);//开启压缩
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);//设定纠正拍照的照片旋转角度。
        takePhoto.setTakePhotoOptions(builder.create());
    }
    /**
     * 拍照
     */
    public void takePicture(){
        // The name is the current time in milliseconds, so a call at time 1234 writes
        // ddb/1234.jpg, and two calls in the same millisecond get the same name.
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/ddb/", System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        // Written fully qualified because this package has its own Uri class; fromFile gives a
        // file-scheme uri for the target.
        android.net.Uri imageUri = android.net.Uri.fromFile(file);
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 选择图片
     */
    public void selectPicture(){
        // Unlike the other methods, no output file is prepared here.
        takePhoto.onPickFromGallery();
    }

    /**
     * 拍照随机裁剪
     */
    public void takePictureWithCrop(){
        // Crop output goes to a .png file, whereas plain capture uses .jpg.
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/ddb/", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        android.net.Uri imageUri = android.net.Uri.fromFile(file);
        CropOptions.Builder builder = new CropOptions.Builder();
        // A case-sensitive substring match on the device model chooses the 9998:9999 aspect; all
        // other models crop 1:1.
        if(Build.MODEL.contains("HUAWEI")){
            builder.setAspectX(9998);
            builder.setAspectY(9999);
        }else{
            builder.setAspectX(1);
            builder.setAspectY(1);
        }
        // Output is 500 by 500 pixels whichever aspect branch ran.
        builder.setOutputX(500);
        builder.setOutputY(500);
        CropOptions cropOptions = builder.create();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }
    /**
     * 选择随机裁剪
     */
    public void selectPictureWithCrop(){
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/ddb/", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        android.net.Uri imageUri = android.net.Uri.fromFile(file);
        CropOptions.Builder builder = new CropOptions.Builder();
        if(Build.MODEL.contains("HUAWEI")){
            builder.setAspectX(9998);
            builder.setAspectY(9999);
        }else{
            builder.setAspectX(1);
            builder.setAspectY(1);
        }
        builder.setOutputX(500);
        builder.setOutputY(500);
        CropOptions cropOptions = builder.create();
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }
    /**
     * 拍照随机裁剪
     */
    public void motherTakePictureWithCrop(){
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/ddb/", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        android.net.Uri imageUri = android.net.Uri.fromFile(file);
        CropOptions.Builder builder = new CropOptions.Builder();
        if(Build.MODEL.contains("HUAWEI")){
            builder.setAspectX(9998);
            builder.setAspectY(9999);
        }else{
            // Non-HUAWEI models crop at 500:501, matching the 500 by 501 output set below.
            builder.setAspectX(500);
            builder.setAspectY(501);
        }
        builder.setOutputX(500);
        builder.setOutputY(501);
        CropOptions cropOptions = builder.create();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }
    /**
     * 选择随机裁剪
     */
    public void motherSelectPictureWithCrop(){
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/ddb/", System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        android.net.Uri imageUri = android.net.Uri.fromFile(file);
        CropOptions.Builder builder = new CropOptions.Builder();
        if(Build.MODEL.contains("HUAWEI")){
            builder.setAspectX(9998);
            builder.setAspectY(9999);
        }else{
            builder.setAspectX(500);
            builder.setAspectY(501);
        }
        builder.setOutputX(500);
        builder.setOutputY(501);
        CropOptions cropOptions = builder.create();
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }
}
