/*
 * Serializable carrier for a list of drawable resource ids and a title, handed to the local viewer
 * through an intent extra.
 */
package com.lorbedex.ddb.photosee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled pictures (drawable resource ids) PhotoViewLocalActivity pages through, passed as
 * the "dataBean" extra; a non-empty title is shown above them.
 */
public class ImageListLocalBean implements Serializable {
    private int id;
    private String title;
    private ArrayList<Integer> imageList;

    public ImageListLocalBean(int id, String title, List<Integer> imageList) {
        this.id = id;
        this.title = title;
        // The copy keeps the field serializable and non-null; a null list gives zero pictures.
        this.imageList = imageList == null ? new ArrayList<Integer>() : new ArrayList<>(imageList);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getImageList() {
        return imageList;
    }
}
