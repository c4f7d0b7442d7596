// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves.
// Starts the system gallery (ACTION_PICK / ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE)
// for the activity and turns what comes back into a file: a picked image is copied into the app's
// cache, a camera shot is kept in the file given (or, when the camera only returns a thumbnail,
// that thumbnail is saved there). With crop options the image is cut here, centred, to the
// requested aspect ratio and scaled to the requested size, into the given output file. With a
// CompressConfig a file larger than its maximum size is scaled down to its longest side and
// re-encoded as JPEG with falling quality until it fits. The listener then gets takeSuccess,
// takeCancel (the user backed out) or takeFail (nothing usable came back).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK = 0x3A01;
    private static final int REQUEST_CAPTURE = 0x3A02;
    private static final String STATE_OUTPUT = "takephoto_output_uri";
    private static final String STATE_CAPTURE = "takephoto_capture_uri";
    private static final String STATE_CROP = "takephoto_crop_options";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri outPutUri;
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(STATE_OUTPUT);
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(STATE_CROP);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_OUTPUT, outPutUri);
        outState.putParcelable(STATE_CAPTURE, captureUri);
        outState.putSerializable(STATE_CROP, cropOptions);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub; the library shows a progress dialog while it
        // compresses when that flag is true.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onPickFromGallery() {
        cropOptions = null;
        outPutUri = null;
        startPick();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.cropOptions = options;
        this.outPutUri = outPutUri;
        startPick();
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.cropOptions = null;
        this.outPutUri = outPutUri;
        startCapture(outPutUri);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.cropOptions = options;
        this.outPutUri = outPutUri;
        // The raw shot goes to a temporary file; the cropped result to outPutUri.
        File raw = new File(workDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        startCapture(Uri.fromFile(raw));
    }

    private void startPick() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        try {
            activity.startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Intent get = new Intent(Intent.ACTION_GET_CONTENT);
            get.addCategory(Intent.CATEGORY_OPENABLE);
            get.setType("image/*");
            try {
                activity.startActivityForResult(get, REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                listener.takeFail(TResult.of(null), "没有可以选择图片的应用");
            }
        }
    }

    private void startCapture(Uri target) {
        captureUri = target;
        File file = fileOf(target);
        if (file != null && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, target);
        try {
            activity.startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可以拍照的应用");
        } catch (RuntimeException e) {
            // A file:// output the platform refuses to hand out: the camera then answers with a
            // thumbnail, which is saved into the target file when it comes back.
            try {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e2) {
                listener.takeFail(TResult.of(null), "没有可以拍照的应用");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            File source;
            TImage.FromType fromType;
            if (requestCode == REQUEST_PICK) {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    listener.takeFail(TResult.of(null), "没有选择图片");
                    return;
                }
                source = copyToFile(picked);
                fromType = TImage.FromType.OTHER;
            } else {
                source = fileOf(captureUri);
                if (source == null) {
                    listener.takeFail(TResult.of(null), "拍照失败");
                    return;
                }
                if (!source.exists() || source.length() == 0) {
                    Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                    if (thumbnail == null) {
                        listener.takeFail(TResult.of(null), "拍照失败");
                        return;
                    }
                    writeBitmap(thumbnail, source);
                }
                fromType = TImage.FromType.CAMERA;
            }
            File result = source;
            if (cropOptions != null && outPutUri != null) {
                // This stub cuts the centre of the image to the aspect ratio with no crop screen,
                // while the library opens a crop activity where the user chooses the frame.
                result = crop(source, fileOf(outPutUri), cropOptions);
            }
            TImage image = TImage.of(result.getAbsolutePath(), fromType);
            if (compressConfig != null) {
                image.setCompressPath(compress(result, compressConfig).getAbsolutePath());
                image.setCompressed(true);
            }
            listener.takeSuccess(TResult.of(image));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), "图片处理失败: " + e.getMessage());
        }
    }

    private File workDir() {
        File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return dir;
    }

    private static File fileOf(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        return null;
    }

    private File copyToFile(Uri uri) throws IOException {
        File direct = fileOf(uri);
        if (direct != null && direct.exists()) {
            return direct;
        }
        String type = activity.getContentResolver().getType(uri);
        String ext = type != null && type.endsWith("png") ? ".png" : ".jpg";
        File target = new File(workDir(), "pick_" + System.currentTimeMillis() + ext);
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return target;
    }

    /** Decodes the file no larger than about maxSide on its longest side, turned upright if asked. */
    private Bitmap decode(File file, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        if (maxSide > 0) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            int degrees = exifRotation(file);
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        }
        return bitmap;
    }

    private static int exifRotation(File file) {
        try {
            int o = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private File crop(File source, File target, CropOptions options) throws IOException {
        int outX = options.getOutputX();
        int outY = options.getOutputY();
        Bitmap bitmap = decode(source, Math.max(2048, Math.max(outX, outY) * 2));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int ax = options.getAspectX() > 0 ? options.getAspectX() : (outX > 0 ? outX : w);
        int ay = options.getAspectY() > 0 ? options.getAspectY() : (outY > 0 ? outY : h);
        int cropW = w;
        int cropH = (int) ((long) w * ay / ax);
        if (cropH > h) {
            cropH = h;
            cropW = (int) ((long) h * ax / ay);
        }
        cropW = Math.max(1, cropW);
        cropH = Math.max(1, cropH);
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (outX > 0 && outY > 0) {
            cut = Bitmap.createScaledBitmap(cut, outX, outY, true);
        }
        if (target == null) {
            target = new File(workDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        }
        writeBitmap(cut, target);
        return target;
    }

    private File compress(File source, CompressConfig config) throws IOException {
        if (source.length() <= config.getMaxSize()) {
            return source;
        }
        Bitmap bitmap = decode(source, config.getMaxPixel());
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longest > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > config.getMaxSize() && quality >= 10);
        File target;
        if (config.isEnableReserveRaw()) {
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            target = new File(workDir(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        } else {
            target = source;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        return target;
    }

    private static void writeBitmap(Bitmap bitmap, File target) throws IOException {
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        boolean png = !TextUtils.isEmpty(target.getName()) && target.getName().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 95, out);
        }
    }
}
