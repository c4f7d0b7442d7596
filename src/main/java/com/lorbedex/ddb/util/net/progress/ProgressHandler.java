/*
 * Splits progress reporting into steps for subclasses: sendMessage carries a ProgressBean,
 * handleMessage unpacks it and onProgress shows it, while update is the only public entry.
 */
package com.lorbedex.ddb.util.net.progress;

import android.os.Message;

/**
 * Base of the upload and download progress handlers. The transfer thread calls update; the
 * subclass posts a ProgressBean to its ResponseHandler, whose handleMessage hands it back on the
 * handler's looper, where onProgress runs.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);

    /**
     * Called from the transfer thread with the bytes moved so far.
     */
    public void update(long bytesRead, long contentLength, boolean done) {
        // Makes a new bean on each call, so a queued report keeps its own values.
        sendMessage(new ProgressBean(bytesRead, contentLength, done));
    }
}
