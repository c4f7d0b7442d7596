/*
 * Holds a single int status, which reads as 0 until set.
 */
package com.lorbedex.ddb.bean;

public class JudgeBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
