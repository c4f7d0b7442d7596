/*
 * Both values arrive through the constructor; the setters replace them in place, so everything
 * holding this same object sees the new path or title at once. Nothing checks for null or empty
 * strings.
 */
package com.lorbedex.ddb.ui.record.entity;

/**
 * One picture of a report being made: the picture's path (local, or the server path once
 * uploaded) and its title.
 */
public class CreateRepor {
    private String imagePath;
    private String title;

    public CreateRepor(String imagePath, String title) {
        this.imagePath = imagePath;
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
