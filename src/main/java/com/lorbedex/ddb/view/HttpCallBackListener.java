/*
 * Callback contract for an HTTP request that yields a Bitmap or an Exception.
 */
package com.lorbedex.ddb.view;

import android.graphics.Bitmap;

public interface HttpCallBackListener
{
    void onFinish(Bitmap bitmap);
    void onError(Exception e);
}
