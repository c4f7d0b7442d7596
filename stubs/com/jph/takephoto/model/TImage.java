// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves.
// One photo handed back: the file it was picked or taken into and the compressed file (the same
// file when no compression was asked for or none was needed).
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    public enum FromType { CAMERA, OTHER }

    private final String originalPath;
    private String compressPath;
    private boolean compressed;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
        this.compressPath = originalPath;
    }

    /**
     * The fromType argument is ignored and not kept in this stub, whereas TakePhoto's TImage
     * stores it and returns it from getFromType.
     */
    public static TImage of(String path, FromType fromType) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
