// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress), which no registry serves.
// Wraps an OkHttp request body so that, while it is written to the network, the listener hears
// about the bytes sent (at most every 100 ms, and once at the end) on the main thread.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressHelper {
    private static final long REPORT_INTERVAL_MS = 100;

    private ProgressHelper() {
    }

    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        if (body == null || listener == null) {
            return body;
        }
        // Only request bodies get progress here; the library also wraps response bodies for
        // download progress.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final long start = SystemClock.elapsedRealtime();
                final Handler main = new Handler(Looper.getMainLooper());
                ForwardingSink counting = new ForwardingSink(sink) {
                    private long written;
                    private long lastReport;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        long now = SystemClock.elapsedRealtime();
                        boolean done = total > 0 && written >= total;
                        if (done || now - lastReport >= REPORT_INTERVAL_MS) {
                            lastReport = now;
                            report(main, listener, written, total, now - start);
                        }
                    }
                };
                BufferedSink buffered = Okio.buffer(counting);
                body.writeTo(buffered);
                buffered.flush();
            }
        };
    }

    private static void report(Handler main, final ProgressUIListener listener, final long written, final long total, long elapsedMs) {
        final float percent = total > 0 ? Math.min(1f, written / (float) total) : 0f;
        final float speed = elapsedMs > 0 ? written * 1000f / elapsedMs : written;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onUIProgressChanged(written, total, percent, speed);
            }
        });
    }
}
