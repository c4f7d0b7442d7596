/*
 * Serializable pair of a media kind code and a file path, with plain getters and setters only.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import java.io.Serializable;

public class ImgBean implements Serializable {
    /**
     * Stored as a primitive int, so it reads 0 until set, which is none of the listed codes.
     */
    private int img_video; //1图片2视频3第一张图片
    private String path;


    public int getImg_video() {
        return img_video;
    }

    public void setImg_video(int img_video) {
        this.img_video = img_video;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
