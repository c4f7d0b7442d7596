/*
 * Downloads one HTTP resource into a file by splitting it into byte ranges that run on parallel
 * threads, each writing into a preallocated RandomAccessFile. The constructor makes one plain GET
 * to learn the length and the file name. download then sizes the file, starts one Worker per block
 * and joins them. A shared AtomicInteger counts the bytes received across all workers and feeds
 * the listener, and a shared AtomicBoolean set by exit stops each worker's read loop. When a
 * server answers 200 to a range request, that ranged pass is discarded and a single Worker fetches
 * the whole body plainly.
 */
package com.lorbedex.ddb.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one file into a directory with several threads, each fetching a byte range of it.
 * The constructor asks the server for the size and the file name; download blocks until the file
 * is complete, reporting the bytes received so far to the listener (the last report equals
 * getFileSize). A server that does not serve ranges gets one plain download. exit stops it.
 */
public class FileDownloader {
    private static final String TAG = "FileDownloader";
    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    private final String downloadUrl;
    private final File saveFile;
    private final int threadNum;
    private final int fileSize;
    /**
     * Reset at the start of each pass and compared with fileSize at the end to detect a short
     * download.
     */
    private final AtomicInteger downloaded = new AtomicInteger();
    private final AtomicBoolean exited = new AtomicBoolean();

    public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum) throws IOException {
        this.downloadUrl = downloadUrl;
        // A thread count of zero or less becomes 1.
        this.threadNum = Math.max(1, threadNum);
        if (!fileSaveDir.exists() && !fileSaveDir.mkdirs()) {
            throw new IOException("cannot create " + fileSaveDir);
        }
        // open(-1, -1) sends no Range header, so this is a full GET; only the status and headers
        // are read before disconnecting.
        HttpURLConnection conn = open(-1, -1);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("server answered " + code + " for " + downloadUrl);
            }
            fileSize = conn.getContentLength();
            // A missing Content-Length (-1) or a zero length is rejected, since no blocks can be
            // computed from it.
            if (fileSize <= 0) {
                throw new IOException("unknown file size for " + downloadUrl);
            }
            this.saveFile = new File(fileSaveDir, fileName(conn));
        } finally {
            conn.disconnect();
        }
    }

    /** Size of the file in bytes. */
    public int getFileSize() {
        return fileSize;
    }

    public File getSaveFile() {
        return saveFile;
    }

    /** Stops the download threads. */
    public void exit() {
        exited.set(true);
    }

    /** Downloads the file; returns the number of bytes received. */
    public int download(final DownloadProgressListener listener) throws Exception {
        RandomAccessFile out = new RandomAccessFile(saveFile, "rw");
        try {
            // Preallocating lets every worker seek to its own offset; a larger existing file is
            // also truncated to fileSize.
            out.setLength(fileSize);
        } finally {
            out.close();
        }
        downloaded.set(0);
        // Ceiling division. For example, fileSize 10 with 3 threads gives blockSize 4 and the
        // ranges 0-3, 4-7 and 8-9.
        int blockSize = (fileSize + threadNum - 1) / threadNum;
        List<Worker> workers = new ArrayList<>();
        for (int i = 0; i < threadNum; i++) {
            int start = i * blockSize;
            int end = Math.min(fileSize, start + blockSize) - 1;
            // Stops when there are more threads than bytes need. For example, fileSize 2 with 3
            // threads gives blockSize 1; the third start is 2 and its end is 1, so only two
            // workers start.
            if (start > end) {
                break;
            }
            Worker worker = new Worker(start, end, listener);
            workers.add(worker);
            worker.start();
        }
        boolean rangesRefused = false;
        // Workers are joined in order; the first failure that is not RangeNotSupported is thrown,
        // while RangeNotSupported only marks the plain fallback.
        for (Worker worker : workers) {
            worker.join();
            if (worker.failure instanceof RangeNotSupported) {
                rangesRefused = true;
            } else if (worker.failure != null) {
                throw worker.failure;
            }
        }
        if (rangesRefused && !exited.get()) {
            // The server sent the whole file to a ranged request: fetch it once, plainly.
            downloaded.set(0);
            Worker whole = new Worker(0, fileSize - 1, listener);
            whole.plain = true;
            whole.start();
            whole.join();
            if (whole.failure != null) {
                throw whole.failure;
            }
        }
        // After exit, the partial count is returned without an error.
        if (!exited.get() && downloaded.get() != fileSize) {
            throw new IOException("incomplete download: " + downloaded.get() + " of " + fileSize);
        }
        return downloaded.get();
    }

    private HttpURLConnection open(int start, int end) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("GET");
        // Asking for the identity encoding keeps the body uncompressed, so byte counts match
        // Content-Length and the range offsets.
        conn.setRequestProperty("Accept-Encoding", "identity");
        if (start >= 0) {
            // HTTP ranges include both ends, so "bytes=0-3" requests 4 bytes.
            conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
        }
        return conn;
    }

    /**
     * Takes the name from Content-Disposition or, failing that, from the URL. For example,
     * filename="a.apk" gives a.apk. A URL ending in "/app%20v2.apk?x=1" gives "app v2.apk".
     * getName drops any directory part, and an empty result becomes a timestamp followed by
     * ".tmp".
     */
    private String fileName(HttpURLConnection conn) {
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition != null) {
            int at = disposition.toLowerCase().indexOf("filename=");
            if (at >= 0) {
                // at + 9 skips the nine characters of "filename="; the value is cut at the first
                // ";", and its quotes are removed.
                String name = disposition.substring(at + 9).split(";", 2)[0].replace("\"", "").trim();
                if (name.length() > 0) {
                    return new File(name).getName();
                }
            }
        }
        String path = downloadUrl;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            name = new File(URLDecoder.decode(name, "UTF-8")).getName();
        } catch (Exception ignored) {
        }
        return name.length() > 0 ? name : System.currentTimeMillis() + ".tmp";
    }

    /**
     * Signals that the server ignored a Range header and sent the whole body.
     */
    private static final class RangeNotSupported extends IOException {
        RangeNotSupported() {
            super("ranges not supported");
        }
    }

    private final class Worker extends Thread {
        private final int start;
        private final int end;
        private final DownloadProgressListener listener;
        /**
         * Set before start(), so the worker thread sees the value.
         */
        private boolean plain;
        /**
         * Read by the thread that joins this worker.
         */
        private volatile Exception failure;

        Worker(int start, int end, DownloadProgressListener listener) {
            this.start = start;
            this.end = end;
            this.listener = listener;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile file = null;
            try {
                conn = plain ? open(-1, -1) : open(start, end);
                int code = conn.getResponseCode();
                // A 200 answer to a ranged request means the whole body is coming; it is accepted
                // only when this range already covers the whole file, as with a single worker.
                if (!plain && code == HttpURLConnection.HTTP_OK && !(start == 0 && end == fileSize - 1)) {
                    throw new RangeNotSupported();
                }
                if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("server answered " + code);
                }
                file = new RandomAccessFile(saveFile, "rw");
                file.seek(start);
                InputStream in = conn.getInputStream();
                byte[] buffer = new byte[8192];
                // Caps the bytes read at the range length, so a longer body never spills into the
                // next worker's range.
                int remaining = end - start + 1;
                int len;
                // Ends when the range is filled, exit is called or the stream ends early; an early
                // end leaves downloaded short of fileSize, which download reports as an error.
                while (remaining > 0 && !exited.get() && (len = in.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                    file.write(buffer, 0, len);
                    remaining -= len;
                    // One report at a time, so the totals arrive in increasing order.
                    synchronized (downloaded) {
                        int total = downloaded.addAndGet(len);
                        if (listener != null) {
                            listener.onDownloadSize(total);
                        }
                    }
                }
                in.close();
            } catch (Exception e) {
                Log.w(TAG, "range " + start + "-" + end + " failed", e);
                failure = e;
            } finally {
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
