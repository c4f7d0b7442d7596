/*
 * Models a record with a list of CaseDTO entries and a pic_url string, where each CaseDTO is six
 * strings. Because case is a Java keyword, the list field is named caseX, and the SerializedName
 * annotation binds it to the "case" key when Gson reads or writes the object.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MoreAlBean {
    @SerializedName("case")
    private List<CaseDTO> caseX;
    private String pic_url;

    public List<CaseDTO> getCaseX() {
        return caseX;
    }

    public void setCaseX(List<CaseDTO> caseX) {
        this.caseX = caseX;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    /**
     * Every field, including id and is_real, is a String, so a caller that tests is_real or orders
     * by id compares text rather than numbers or booleans. For example, the string "10" sorts
     * before "9".
     */
    public static class CaseDTO {
        private String content;
        private String head_image;
        private String id;
        private String is_real;
        private String name;
        private String send_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }
    }
}
