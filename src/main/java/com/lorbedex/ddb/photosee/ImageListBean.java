/*
 * Serializable carrier for the picture list and title handed to the viewer through an intent
 * extra.
 */
package com.lorbedex.ddb.photosee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures PhotoViewActivity pages through (addresses or local paths), passed as the
 * "dataBean" extra; a non-empty title is shown above them.
 */
public class ImageListBean implements Serializable {
    private int id;
    private String title;
    private ArrayList<String> imageList;

    public ImageListBean(int id, String title, List<String> imageList) {
        this.id = id;
        this.title = title;
        // Copied into an ArrayList so the field is always serializable and never null; a null list
        // becomes empty.
        this.imageList = imageList == null ? new ArrayList<String>() : new ArrayList<>(imageList);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<String> getImageList() {
        return imageList;
    }
}
