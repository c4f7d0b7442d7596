/*
 * Runs SQL against the app's bundled ddb.db. A private initializer copies the asset over a fixed
 * file path and opens it into a static handle. select queries the database that
 * AssetsDatabaseManager hands out under the same name.
 */
package com.lorbedex.ddb.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbedex.ddb.base.SoftApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbHelper {
    private static final String filePath = "/data/data/com.lorbedex.ddb/database/ddb.db";
    private static SQLiteDatabase Database = null;

    /**
     * Does nothing once Database is set. Otherwise it deletes any existing file so the copy always
     * starts from the asset. It then streams the asset in 1024-byte chunks and opens the result.
     * An IOException is only printed, so a partial or empty file may still be opened. Each stream
     * is closed in its own try so that a failure closing one does not skip the other.
     */
    private static void init(){
        if (Database == null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                file.createNewFile();
                inputStream = SoftApplication.softApplication.getAssets().open("ddb.db");
                fileOutputStream = new FileOutputStream(file);

                byte[] dataBuf = new byte[1024];
                int readNum = 0;

                // read returns -1 at end of stream, which ends the loop.
                while ((readNum = inputStream.read(dataBuf)) > 0) {
                    //向输出流中写入读取的输入流数据
                    fileOutputStream.write(dataBuf, 0, readNum);
                }
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                try {
                    if (null != fileOutputStream) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (null != inputStream) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Database = openDatabase();
        }
    }

    /**
     * Returns null when the file is absent, leaving Database null so a later init call tries
     * again.
     */
    private static SQLiteDatabase openDatabase() {
        File file = new File(filePath);
        return file.exists()  ? SQLiteDatabase.openOrCreateDatabase(file, null):null;
    }

    /**
     * Returns null when the manager has no database for that name. Otherwise the caller owns the
     * returned Cursor and must close it.
     */
    public Cursor select(String sql, String[] selectionArgs){
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        SQLiteDatabase db = mg.getDatabase("ddb.db");
        return db != null ? db.rawQuery(sql, selectionArgs): null;
    }
}
