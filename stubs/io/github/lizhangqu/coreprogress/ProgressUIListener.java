// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress), which no registry serves.
// Told on the main thread how far an upload has got: bytes written, total bytes (-1 when
// unknown), the fraction done (0..1) and the speed in bytes per second.
package io.github.lizhangqu.coreprogress;

/**
 * The library's onUIProgressStart and onUIProgressFinish callbacks are missing here, so only
 * progress changes are ever reported.
 */
public abstract class ProgressUIListener {
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);
}
