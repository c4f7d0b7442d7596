/*
 * Models a Gson-mapped tree around one doctor_info profile, with separate lists of cases, dynami
 * entries, service types and virtual assessments, several of them next to their own count, plus a
 * picture URL. When Gson reads it, fields are filled by reflection from JSON keys that match the
 * field names, except where @SerializedName overrides the key. Every nested type is a static class
 * with only getters and setters. Nothing checks that the counts agree with the list sizes, and any
 * list is null when its key is absent.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OnlineDiagnosisDetailsBean {
    /**
     * assess_num, case_num and dynami_num are stored independently of the lists. Setting case_num
     * to 12 while caseX holds 3 entries leaves both values as given, and nothing recomputes
     * either.
     */
    private int assess_num;
    /**
     * The JSON key is case, which Java reserves as a keyword, so the field is named caseX and this
     * annotation maps the key back. Without it, caseX would stay null after parsing because Gson
     * would look for a caseX key.
     */
    @SerializedName("case")
    private List<CaseDTO> caseX;
    private int case_num;
    private Doctor_infoBean doctor_info;
    /**
     * Lists passed to the setters are kept as the same reference, so changes made to a list
     * returned by a getter are visible through this bean.
     */
    private List<DynamiListBean> dynami_list;
    private int dynami_num;
    private String pic_url;
    private List<ServiceTypeBean> service_type;
    private List<VirtualAssessBean> virtual_assess;

    public int getAssess_num() {
        return assess_num;
    }

    public void setAssess_num(int assess_num) {
        this.assess_num = assess_num;
    }

    /**
     * The accessors follow the field name caseX, not the JSON key, so code must call getCaseX and
     * setCaseX.
     */
    public List<CaseDTO> getCaseX() {
        return caseX;
    }

    public void setCaseX(List<CaseDTO> caseX) {
        this.caseX = caseX;
    }

    public int getCase_num() {
        return case_num;
    }

    public void setCase_num(int case_num) {
        this.case_num = case_num;
    }

    public Doctor_infoBean getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(Doctor_infoBean doctor_info) {
        this.doctor_info = doctor_info;
    }

    public List<DynamiListBean> getDynami_list() {
        return dynami_list;
    }

    public void setDynami_list(List<DynamiListBean> dynami_list) {
        this.dynami_list = dynami_list;
    }

    public int getDynami_num() {
        return dynami_num;
    }

    public void setDynami_num(int dynami_num) {
        this.dynami_num = dynami_num;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<ServiceTypeBean> getService_type() {
        return service_type;
    }

    public void setService_type(List<ServiceTypeBean> service_type) {
        this.service_type = service_type;
    }

    public List<VirtualAssessBean> getVirtual_assess() {
        return virtual_assess;
    }

    public void setVirtual_assess(List<VirtualAssessBean> virtual_assess) {
        this.virtual_assess = virtual_assess;
    }

    /**
     * One case entry. Every field, including id and send_time, is a String, so ordering by time or
     * by id needs explicit parsing.
     */
    public static class CaseDTO {
        private String content;
        private String head_image;
        private String id;
        /**
         * is_real is a String rather than a boolean, so a test must compare its text. Gson leaves
         * it null when the key is missing.
         */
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

    /**
     * The doctor profile for the detail data. It has no doctor_id field. star, time and use_num
     * are Strings, so ratings and counts must be parsed before any comparison or arithmetic.
     */
    public static class Doctor_infoBean {
        private String head_img;
        private String hospital_level;
        private String hospital_name;
        private String item_name;
        private String js;
        /**
         * This is a list of Strings, so Gson needs a JSON array here. A single string value fails
         * to parse.
         */
        private List<String> label_id;
        private String name;
        private String position_name;
        private String star;
        private String time;
        private String use_num;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getHospital_level() {
            return hospital_level;
        }

        public void setHospital_level(String hospital_level) {
            this.hospital_level = hospital_level;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getJs() {
            return js;
        }

        public void setJs(String js) {
            this.js = js;
        }

        public List<String> getLabel_id() {
            return label_id;
        }

        public void setLabel_id(List<String> label_id) {
            this.label_id = label_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUse_num() {
            return use_num;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }
    }

    public static class DynamiListBean {
        private String addtime;
        private String content;
        private String dynami_id;
        /**
         * images is a single String here, whereas label_name and the images fields of other beans
         * are lists. Gson accepts only a JSON string or null for it, and an array value throws
         * during parsing.
         */
        private String images;
        private List<String> label_name;
        private String title;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDynami_id() {
            return dynami_id;
        }

        public void setDynami_id(String dynami_id) {
            this.dynami_id = dynami_id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public List<String> getLabel_name() {
            return label_name;
        }

        public void setLabel_name(List<String> label_name) {
            this.label_name = label_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One service type. money is kept as text with a separate unit, and remark is a list of
     * Strings.
     */
    public static class ServiceTypeBean {
        private int id;
        /**
         * is_choice and is_open are int flags, not booleans, so a missing key reads 0 and callers
         * compare numbers. The class itself never interprets their values.
         */
        private int is_choice;
        private int is_open;
        /**
         * money is a String, so any sum or price comparison has to parse it first. A non-numeric
         * value would surface as a parse error at that point rather than here.
         */
        private String money;
        private String name;
        private List<String> remark;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_choice() {
            return is_choice;
        }

        public void setIs_choice(int is_choice) {
            this.is_choice = is_choice;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getRemark() {
            return remark;
        }

        public void setRemark(List<String> remark) {
            this.remark = remark;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * One assessment entry. star and comment_time are Strings like the doctor's star, so sorting
     * or averaging needs parsing.
     */
    public static class VirtualAssessBean {
        private String comment;
        private String comment_time;
        private String head_img;
        private String name;
        private String star;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
