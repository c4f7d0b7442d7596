/*
 * A singleton keeps the application context and a map from asset name to open SQLiteDatabase.
 * Every public method is synchronized, so two threads asking for the same name at once copy and
 * open it only once. closeDatabase drops the entry, and the next getDatabase reopens the file on
 * disk without copying again, even if the asset has since changed.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Databases shipped in assets/. The first getDatabase(name) copies assets/name into the app's
 * databases directory (only when no copy is there yet) and opens it; later calls return the same
 * open database. initManager must run first (the application does it in onCreate).
 */
public class AssetsDatabaseManager {
    private static final String TAG = "AssetsDatabase";
    private static AssetsDatabaseManager instance;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private AssetsDatabaseManager(Context context) {
        // Keeping the application context stops the singleton from holding an Activity; the given
        // context is used only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context counts; later calls do nothing.
     */
    public static synchronized void initManager(Context context) {
        if (instance == null) {
            instance = new AssetsDatabaseManager(context);
        }
    }

    /** The manager, or null before initManager. */
    public static synchronized AssetsDatabaseManager getManager() {
        return instance;
    }

    /** The open database, or null when the asset cannot be copied or opened. */
    public synchronized SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        // A database closed directly, not through closeDatabase, is reopened here rather than
        // returned closed.
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(name);
        // On failure it returns null and caches nothing, so the next call tries again.
        if (!file.exists() && !copyAsset(name, file)) {
            return null;
        }
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + file, e);
            return null;
        }
        databases.put(name, db);
        return db;
    }

    public synchronized boolean closeDatabase(String name) {
        SQLiteDatabase db = databases.remove(name);
        if (db == null) {
            return false;
        }
        db.close();
        return true;
    }

    private boolean copyAsset(String name, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return false;
        }
        // Copying to a .tmp file and then renaming it means an interrupted copy never leaves a
        // partial file under the real name, which a later exists() check would accept.
        File tmp = new File(target.getPath() + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(name);
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // Closing before the rename flushes every byte; setting out to null keeps finally from
            // closing it again.
            out.close();
            out = null;
            return tmp.renameTo(target);
        } catch (IOException e) {
            Log.e(TAG, "cannot copy asset " + name, e);
            // Deletes the partial copy after a failure.
            tmp.delete();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
