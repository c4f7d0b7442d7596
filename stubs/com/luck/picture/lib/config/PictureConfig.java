// Stand-in for PictureSelector (com.luck.picture.lib); the served io.github.lucksiege build needs AndroidX.
// Selection modes, media types and the result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The ArrayList<LocalMedia> extra of the selector's result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
