/*
 * Same three fields as BlockResBean (file path, media string, int status), held with plain getters
 * and setters and no validation.
 */
package com.lorbedex.ddb.restructure.diary.entity;

public class BlockResYscBean {
    private String filepath;
    private String media;
    /**
     * An int rather than Integer, so an unset status reads as 0, not null.
     */
    private int status;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
