/*
 * LoadImage resolves the address and answers from the bitmap cache when it can. Otherwise it
 * starts one worker thread, which runs download, stores the result and posts it back through the
 * main-thread handler. The cache map is the only state those threads share, so every read and
 * write goes through its monitor.
 */
package com.lorbedex.ddb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads an image from a URL on a worker thread and shows it in an ImageView on the main thread.
 * Loaded bitmaps are kept (softly) by URL, so showing the same image again needs no download. A
 * relative address is taken from the app's base URL.
 */
public class AsyncImageLoader {
    private static final String TAG = "AsyncImageLoader";
    /**
     * Keyed by the resolved address. The collector may clear a soft reference under memory
     * pressure; getCached then returns null and the image is fetched again.
     */
    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void LoadImage(final String url, final ImageView imageView) {
        // A null or empty URL, or no view, means nothing is shown or loaded.
        if (url == null || url.length() == 0 || imageView == null) {
            return;
        }
        final String address = url.contains("://") ? url : Globals.MergedUrl(url, false);
        // The cache key is the resolved address, so a relative and an absolute form of the same
        // address share one entry.
        Bitmap cached = getCached(address);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(address);
                // A failed fetch leaves the view as it is and caches nothing, so the next call for
                // that address tries again.
                if (bitmap == null) {
                    return;
                }
                synchronized (cache) {
                    cache.put(address, new SoftReference<>(bitmap));
                }
                // Views may only be touched on the main thread, hence the post through the
                // main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private Bitmap getCached(String address) {
        synchronized (cache) {
            SoftReference<Bitmap> ref = cache.get(address);
            return ref == null ? null : ref.get();
        }
    }

    /**
     * Returns null for a non-200 answer, for any exception, or for data BitmapFactory cannot
     * decode; the connection is disconnected on every path.
     */
    private static Bitmap download(String address) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP " + conn.getResponseCode() + " for " + address);
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot load " + address, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
