/*
 * Holds only a callback interface receiving the URL of an uploaded image.
 */
package com.lorbedex.ddb.util;

public class ImageUtils {

    public static interface UploadSuccess
    {
        public void success(String imgUrl);
    }
}
