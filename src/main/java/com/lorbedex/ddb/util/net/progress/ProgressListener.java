/*
 * Callback for transfer progress: bytes so far, total length, completion.
 */
package com.lorbedex.ddb.util.net.progress;

public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
