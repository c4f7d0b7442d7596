/*
 * Delivers download progress on the main thread. sendMessage wraps a ProgressBean in a code-1
 * message on a main-looper ResponseHandler, and handleMessage turns a code-1 message back into an
 * onProgress call, ignoring other codes.
 */
package com.lorbedex.ddb.util.net.progress;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {

    private static final int DOWNLOAD_PROGRESS = 1;
    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
	Message message = mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean);
	message.sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
	switch (message.what) {
	case DOWNLOAD_PROGRESS:
	    ProgressBean progressBean = (ProgressBean) message.obj;
	    onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
	    break;
	}
    }
}
