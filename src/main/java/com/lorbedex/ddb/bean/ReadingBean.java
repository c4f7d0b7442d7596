/*
 * Holds one reading entry as an image, a title and a url, all strings.
 */
package com.lorbedex.ddb.bean;

public class ReadingBean {
    private String image;
    private String title;
    /**
     * A plain string with no format check.
     */
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
