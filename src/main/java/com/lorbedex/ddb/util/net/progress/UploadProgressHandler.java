/*
 * Delivers upload progress on the main thread. sendMessage wraps a ProgressBean in a code-0
 * message on a main-looper ResponseHandler, and handleMessage turns a code-0 message back into an
 * onProgress call, ignoring other codes.
 */
package com.lorbedex.ddb.util.net.progress;

import android.os.Looper;
import android.os.Message;

public abstract class UploadProgressHandler extends ProgressHandler {

    private static final int UPLOAD_PROGRESS = 0;
    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
	Message message = mHandler.obtainMessage(UPLOAD_PROGRESS, progressBean);
	message.sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
	switch (message.what) {
	case UPLOAD_PROGRESS:
	    ProgressBean progressBean = (ProgressBean) message.obj;
	    onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
	    break;
	}
    }
}
