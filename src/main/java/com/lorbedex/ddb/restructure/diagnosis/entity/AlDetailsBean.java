/*
 * Holds a case list and a doctor summary. Each case carries its question text, the doctor's reply
 * messages in order and an int flag, and the doctor part keeps its score as text. The caseX field
 * is bound to the JSON key "case" because case is a Java keyword. Gson writes the fields directly,
 * not through the setters, so code added to a setter never runs while parsing.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AlDetailsBean {
    /**
     * Renaming caseX is harmless; changing the annotation value breaks the mapping to "case".
     */
    @SerializedName("case")
    private List<CaseBean> caseX;
    /**
     * Null when the reply has no doctor key.
     */
    private DoctorBean doctor;

    public List<CaseBean> getCaseX() {
        return caseX;
    }

    public void setCaseX(List<CaseBean> caseX) {
        this.caseX = caseX;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public static class CaseBean {
        private String content;
        /** The doctor's replies to this question, one message each. */
        private List<HfContentBean> hf_content;
        /**
         * An int, so a missing key leaves 0 rather than null, the same as a sent 0.
         */
        private int is_img_show;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<HfContentBean> getHf_content() {
            return hf_content;
        }

        public void setHf_content(List<HfContentBean> hf_content) {
            this.hf_content = hf_content;
        }

        public int getIs_img_show() {
            return is_img_show;
        }

        public void setIs_img_show(int is_img_show) {
            this.is_img_show = is_img_show;
        }

        /** One reply message: its text (or file path), when it was sent and its kind. */
        public static class HfContentBean {
            private String content;
            private String time;
            /**
             * A String even when the payload sends a number, since Gson reads a JSON number into a
             * String field as its text.
             */
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    public static class DoctorBean {
        private String head_image;
        private String ks_name;
        private String name;
        private String position;
        /**
         * A single String here, while DoctorDetailsBean keeps sclabel_id as a list; a JSON array
         * at this key makes Gson throw.
         */
        private String sclabel_id;
        /** The score out of 10, as text; shown halved as stars. */
        private String xj_num;

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getKs_name() {
            return ks_name;
        }

        public void setKs_name(String ks_name) {
            this.ks_name = ks_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSclabel_id() {
            return sclabel_id;
        }

        public void setSclabel_id(String sclabel_id) {
            this.sclabel_id = sclabel_id;
        }

        public String getXj_num() {
            return xj_num;
        }

        public void setXj_num(String xj_num) {
            this.xj_num = xj_num;
        }
    }
}
