/*
 * Holds a list of CaseBean entries, each with image, name and video strings, plus case_image_url
 * and case_video_url strings; both classes implement Serializable, so the whole result can be
 * passed through Java serialization.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NameCaseRetBean implements Serializable {
    /**
     * case is a Java keyword and can't name a field, so the field is caseX and Gson's
     * SerializedName maps the case key onto it; renaming the field is harmless, but changing the
     * annotation changes which key fills it.
     */
    @SerializedName("case")
    private List<CaseBean> caseX;
    private String case_image_url;
    private String case_video_url;

    public List<CaseBean> getCaseX() {
        return caseX;
    }

    public void setCaseX(List<CaseBean> caseX) {
        this.caseX = caseX;
    }

    public String getCase_image_url() {
        return case_image_url;
    }

    public void setCase_image_url(String case_image_url) {
        this.case_image_url = case_image_url;
    }

    public String getCase_video_url() {
        return case_video_url;
    }

    public void setCase_video_url(String case_video_url) {
        this.case_video_url = case_video_url;
    }

    public static class CaseBean implements Serializable {
        private String image;
        private String name;
        private String video;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
