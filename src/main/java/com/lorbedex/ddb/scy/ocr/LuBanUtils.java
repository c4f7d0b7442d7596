/*
 * Compresses one image per call on a new thread and reports back on the main thread. compress
 * first reads only the bounds and picks a power-of-two sample size from them. It then decodes
 * again at that size and writes a JPEG into cache/luban under a time-based name. decode opens a
 * fresh stream for each pass, and every failure, from opening the image to writing the file,
 * reaches onError.
 */
package com.lorbedex.ddb.scy.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks a photo before upload: decoded at a power-of-two scale so its longer side is at most
 * MAX_SIDE pixels and saved as JPEG (quality QUALITY) in the app's cache. Runs on a worker
 * thread; the listener is called on the main thread.
 */
public class LuBanUtils {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public interface OnMyCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    public static void compressImg(Context context, final Uri uri, final OnMyCompressListener listener) {
        // Uses the application context, so the thread does not keep an activity alive while it
        // works.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = compress(app, uri);
                    // Posting to the main looper lets the listener touch views directly.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static File compress(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read and no pixels are allocated; a zero or
        // negative size means the data cannot be decoded as an image.
        decode(context, uri, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }
        int sample = 1;
        // Doubles the sample until the longer side fits. For 4000x3000 it tries 1, 2 and 4,
        // stopping at 4 to decode 1000x750; 1280x720 keeps 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The name is the current time in milliseconds, inside the luban folder of the internal
        // cache.
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            // Closing and recycling run even when writing fails, so the pixels are freed at once
            // and the returned File is all that remains.
            fos.close();
            bitmap.recycle();
        }
        return out;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Each call opens its own stream, since the bounds pass has already read through the first
        // one.
        InputStream in;
        // A URI with no scheme or the file: scheme is read by path; others go through the content
        // resolver, which may return null.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            in = new java.io.FileInputStream(uri.getPath());
        } else {
            in = context.getContentResolver().openInputStream(uri);
        }
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
