// Stand-in for PictureSelector (com.luck.picture.lib); the served io.github.lucksiege build needs AndroidX.
// Which media the selector offers, and the suffixes camera shots may be saved with.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
