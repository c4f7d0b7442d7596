/*
 * Forwards every message delivered on the given looper's thread to the ProgressHandler passed in,
 * so that ProgressHandler's handling runs on that looper's thread rather than on the thread that
 * sent the message.
 */
package com.lorbedex.ddb.util.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the given looper that passes each message back to its ProgressHandler.
 */
public class ResponseHandler extends Handler {

    private final ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        mProgressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
