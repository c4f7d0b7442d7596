/*
 * Callback interface that receives the size of a download as an int.
 */
package com.lorbedex.ddb.download;

public interface DownloadProgressListener {
    void onDownloadSize(int size);
}
