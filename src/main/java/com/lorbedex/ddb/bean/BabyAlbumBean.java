/*
 * Pairs a list of image Strings with one uploadtime String.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class BabyAlbumBean {
    private List<String> images;
    private String uploadtime;

    public List<String> getImages() {
        return images;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }
}
