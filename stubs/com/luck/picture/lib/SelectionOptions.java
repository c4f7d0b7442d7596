// Stand-in for PictureSelector (com.luck.picture.lib); the served io.github.lucksiege build needs AndroidX.
// The settings of one selection that change what comes back, carried to PictureSelectorActivity.
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureConfig;

import java.io.Serializable;

class SelectionOptions implements Serializable {
    int type;
    int maxSelectNum = 9;
    int minSelectNum;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean enableCrop;
    int aspectRatioX;
    int aspectRatioY;
    boolean compress;
    int compressQuality = 90;
    /** Files up to this size (KB) are not compressed. */
    int minimumCompressSize = 100;
}
