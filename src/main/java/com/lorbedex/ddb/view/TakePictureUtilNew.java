package com.lorbedex.ddb.view;

import com.jph.takephoto.app.TakePhoto;
import com.lorbedex.ddb.util.net.TakePictureUtil;

/**
 * The growth-record screens' name for TakePictureUtil: the same compressed capture and pick,
 * with and without the portrait crop.
 */
public class TakePictureUtilNew extends TakePictureUtil {

    public TakePictureUtilNew(TakePhoto takePhoto) {
        super(takePhoto);
    }
}
