// Stand-in for PictureSelector (com.luck.picture.lib); the served io.github.lucksiege build needs AndroidX.
// The selector screen. Instead of the library's own gallery it opens the system picker
// (ACTION_GET_CONTENT for images, videos or both; several at once in MULTIPLE mode), copies what
// was picked (at most maxSelectNum items) into the app's cache, crops a single image to the
// requested aspect ratio when asked, compresses images above the minimum size as JPEG when asked,
// and returns the list (PictureSelector.obtainMultipleResult) with RESULT_OK; RESULT_CANCELED when
// nothing was picked. Must be declared in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_OPTIONS = "picture_selector_options";
    private static final int REQUEST_SYSTEM_PICKER = 0x5E1;
    private static final int MAX_SIDE = 1920;

    private SelectionOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (SelectionOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = new SelectionOptions();
        }
        if (savedInstanceState == null) {
            openSystemPicker();
        }
    }

    private void openSystemPicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (options.type == PictureConfig.TYPE_IMAGE) {
            pick.setType("image/*");
        } else if (options.type == PictureConfig.TYPE_VIDEO) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.selectionMode == PictureConfig.MULTIPLE && options.maxSelectNum > 1);
        try {
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = options.selectionMode == PictureConfig.MULTIPLE ? Math.max(1, options.maxSelectNum) : 1;
        ArrayList<LocalMedia> selected = new ArrayList<>();
        for (Uri uri : uris) {
            // Extra picks beyond max are dropped without notice, because the system picker takes
            // no limit; PictureSelector's own gallery instead stops the user at maxSelectNum with
            // a message.
            if (selected.size() >= max) {
                break;
            }
            try {
                selected.add(toLocalMedia(uri, uris.size() == 1 || max == 1));
            } catch (IOException | RuntimeException e) {
                Toast.makeText(this, "无法读取所选文件", Toast.LENGTH_SHORT).show();
            }
        }
        // Too few picks end the screen with RESULT_CANCELED, whereas PictureSelector keeps its
        // gallery open and asks for at least minSelectNum.
        if (selected.isEmpty() || selected.size() < options.minSelectNum) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, selected);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private LocalMedia toLocalMedia(Uri uri, boolean single) throws IOException {
        String mime = getContentResolver().getType(uri);
        if (mime == null) {
            mime = options.type == PictureConfig.TYPE_VIDEO ? "video/mp4" : "image/jpeg";
        }
        boolean image = mime.startsWith("image/");
        File file = copy(uri, mime);
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), image ? PictureConfig.TYPE_IMAGE : PictureConfig.TYPE_VIDEO, mime);
        File current = file;
        if (image && options.enableCrop && single) {
            File cut = crop(current);
            media.setCutPath(cut.getAbsolutePath());
            media.setCut(true);
            current = cut;
        }
        if (image && options.compress) {
            media.setCompressPath(compress(current).getAbsolutePath());
            media.setCompressed(true);
        }
        return media;
    }

    private File workDir() {
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "picture_selector");
        dir.mkdirs();
        return dir;
    }

    private File copy(Uri uri, String mime) throws IOException {
        String ext;
        if (mime.startsWith("video/")) {
            ext = ".mp4";
        } else if (mime.endsWith("png")) {
            ext = ".png";
        } else if (mime.endsWith("gif")) {
            ext = ".gif";
        } else {
            ext = ".jpg";
        }
        File target = new File(workDir(), "pick_" + System.nanoTime() + ext);
        InputStream in = getContentResolver().openInputStream(uri);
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

    private static Bitmap decode(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        return bitmap;
    }

    /** Cuts the centre of the image to aspectRatioX:aspectRatioY (the whole image when unset). */
    private File crop(File source) throws IOException {
        Bitmap bitmap = decode(source);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            int cw = w;
            int ch = (int) ((long) w * options.aspectRatioY / options.aspectRatioX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * options.aspectRatioX / options.aspectRatioY);
            }
            // A fixed centre cut with no crop screen, unlike PictureSelector, which opens an
            // interactive crop screen; the input is also downsampled first, so a 4000x3000 photo
            // at 1:1 decodes at sample 2 to 2000x1500, and ch 2000 > 1500 gives a 1500x1500 cut
            // from x 250, y 0.
            bitmap = Bitmap.createBitmap(bitmap, (w - Math.max(1, cw)) / 2, (h - Math.max(1, ch)) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        File target = new File(workDir(), "crop_" + System.nanoTime() + ".jpg");
        write(bitmap, target, options.compressQuality);
        return target;
    }

    private File compress(File source) throws IOException {
        if (source.length() <= options.minimumCompressSize * 1024L) {
            return source;
        }
        File target = new File(workDir(), "compress_" + System.nanoTime() + ".jpg");
        write(decode(source), target, options.compressQuality);
        return target.length() < source.length() ? target : source;
    }

    private static void write(Bitmap bitmap, File target, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(10, Math.min(100, quality)), out);
        }
    }
}
