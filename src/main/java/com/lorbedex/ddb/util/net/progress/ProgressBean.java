/*
 * Holds one progress report as plain fields with getters and setters. ProgressHandler.update makes
 * a new one for each report, so each report gets its own instance.
 */
package com.lorbedex.ddb.util.net.progress;

/**
 * One progress report: bytes moved so far out of contentLength (-1 when the length is unknown),
 * and whether the transfer has finished.
 */
public class ProgressBean {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public ProgressBean() {
    }

    public ProgressBean(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
