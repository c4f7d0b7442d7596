/*
 * Static helpers for plain file access on Android: writing or appending a string, reading a whole
 * file as UTF-8 text, checking whether a path exists, taking the last path segment, and finding or
 * creating the app's ddb folder on external storage. Each method catches its own exceptions and
 * prints the stack trace instead of throwing, so callers learn of failure only through a null
 * return from readFile or getDefaultSDPath.
 */
package com.lorbedex.ddb.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * 存取文件帮助类
 *
 */
public class FileHelper {


    /**
     * 将String类型保存到指定文本中
     *
     * @param isWrite  if true, the text is appended, else the file is overwritten.
     */
    public static void writeStrToFile(String str, String fileName, boolean isWrite) {
        FileWriter fileWriter = null;
        try {
            File f = new File(fileName);
            // Creates the file when it is absent; if its parent folder is missing this throws
            // IOException, which is caught below, and nothing is written.
            f.createNewFile();
            // Passing true appends and false truncates; text is encoded with the platform default
            // charset, while readFile decodes as UTF-8.
            fileWriter = new FileWriter(fileName, isWrite);
            fileWriter.write(str);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据输入的文件路径来解析内容
     */
    public static String readFile(String path) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = null;
            inputStream = new FileInputStream(path);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[500];
            int count = -1;
            // Only count bytes are copied per read, so a short final chunk stays intact; for
            // example, a 1200-byte file is read as 500, 500 and 200 bytes.
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return new String(outputStream.toByteArray(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (inputStream != null) {
                try {
                    inputStream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 根据输入的文件路径是否存在
     */
    public static boolean isExists(String path) {
        File f = new File(path);
        return f.exists();
    }


    /**
     * 根据路径获取文件名
     */
    public static String getFileNameByPath(String path) {
        // "a/b/c.txt" gives "c.txt", and "a/b/" gives "b" because split drops trailing empty
        // strings; a path without a slash is returned whole.
        String[] strs = path.split("/");
        return strs[strs.length - 1];
    }

    /**
     * 获得SD卡下的应用目录
     */
    public static String getDefaultSDPath() {
        try {
            String sDStateString = android.os.Environment.getExternalStorageState();
            if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)) {
                // The external storage root plus "/ddb"; null is returned below when storage is
                // not mounted or the folder cannot be created.
                String storagePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb";
                File file = new File(storagePath);
                if (!file.exists()) {
                    boolean rulst = file.mkdirs();
                    if (!rulst) {
                        return null;

                    }

                }
                return storagePath;

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


}
