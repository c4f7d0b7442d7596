/*
 * Holds home-page data in two parts: a ContentBean with three text fields and a list of video
 * strings. It has plain getters and setters and no defaults, so any part missing from the input
 * stays null.
 */
package com.lorbedex.ddb.restructure.photography.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PhotographyHomePage {
    private ContentBean content;
    private List<String> video;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public static class ContentBean {
        /**
         * abstract is a Java keyword, so Gson maps the JSON key "abstract" onto this field instead
         * of the field's own name.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String name;
        private String type_name;

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
