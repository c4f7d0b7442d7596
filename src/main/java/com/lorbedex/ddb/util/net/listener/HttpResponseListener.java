/*
 * Defines the callback that sendAsync and downloadFile use instead of RestResult: a typed
 * onResponse plus an onFailure that subclasses can override.
 */
package com.lorbedex.ddb.util.net.listener;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lorbedex.ddb.base.SoftApplication;

/**
 * Callback of HttpHelper.sendAsync and HttpHelper.downloadFile. T is the type the reply is parsed
 * into (read from the subclass's type argument). onResponse gets replies with code 0; failures
 * (network, HTTP status, unreadable reply, code other than 0) go to onFailure, whose default shows
 * the message.
 */
public abstract class HttpResponseListener<T> {

    public abstract void onResponse(T response);

    /**
     * Every failure is logged. A toast follows only on the main thread, with a non-empty message
     * and an application context, so failures delivered with onMainThread false are only logged.
     */
    public void onFailure(int code, String msg) {
        Log.e("HttpResponseListener", "code=" + code + " " + msg);
        if (msg != null && msg.length() > 0 && SoftApplication.getContext() != null
                && Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(SoftApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
