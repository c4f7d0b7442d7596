/*
 * Holds a flat set of string fields plus three lists: danger_js of DangerJsBean, point of
 * PointBean, and gms_censor_content of plain strings. GmsHomePageNewAdapter takes the DangerJsBean
 * list and GmsWdNewAdapter takes the PointBean list, with no conversion in between. Every field is
 * a String or a List, so anything unset reads as null, and no getter substitutes an empty list.
 */
package com.lorbedex.ddb.restructure.gms.entity;

import java.util.List;

public class GmsTestingNewBean {
    private String bing_case_image;
    private String circuit_video;
    private String circuit_video_banner;
    /**
     * Elements are exactly the type that GmsHomePageNewAdapter's constructor expects.
     */
    private List<DangerJsBean> danger_js;
    /**
     * A flat list of strings whose heading is kept separately in gms_censor_title; the class does
     * not require both to be present together.
     */
    private List<String> gms_censor_content;
    private String gms_censor_title;
    private String gms_id;
    private String head_image;
    private String head_title;
    /**
     * head_video and head_video_banner are independent strings, as are circuit_video and
     * circuit_video_banner, and nothing here keeps a pair in step.
     */
    private String head_video;
    private String head_video_banner;
    private String js;
    /**
     * js_is_color and unit_is_color are Strings, so this class keeps whatever text arrives and
     * leaves its meaning to callers.
     */
    private String js_is_color;
    /**
     * money is text, not a number, so any sum or comparison needs a parse first.
     */
    private String money;
    private String phone;
    /**
     * Elements are this class's own PointBean, the type GmsWdNewAdapter takes.
     * DoubtCoreBean.PointBean and GmsHomePageBean.PointBean have the same two fields but would not
     * compile in its place.
     */
    private List<PointBean> point;
    private String unit;
    private String unit_is_color;
    private String wx;
    private String wx_ewm;

    public String getBing_case_image() {
        return bing_case_image;
    }

    public void setBing_case_image(String bing_case_image) {
        this.bing_case_image = bing_case_image;
    }

    public String getCircuit_video() {
        return circuit_video;
    }

    public void setCircuit_video(String circuit_video) {
        this.circuit_video = circuit_video;
    }

    public String getCircuit_video_banner() {
        return circuit_video_banner;
    }

    public void setCircuit_video_banner(String circuit_video_banner) {
        this.circuit_video_banner = circuit_video_banner;
    }

    public List<DangerJsBean> getDanger_js() {
        return danger_js;
    }

    public void setDanger_js(List<DangerJsBean> danger_js) {
        this.danger_js = danger_js;
    }

    public List<String> getGms_censor_content() {
        return gms_censor_content;
    }

    public void setGms_censor_content(List<String> gms_censor_content) {
        this.gms_censor_content = gms_censor_content;
    }

    public String getGms_censor_title() {
        return gms_censor_title;
    }

    public void setGms_censor_title(String gms_censor_title) {
        this.gms_censor_title = gms_censor_title;
    }

    public String getGms_id() {
        return gms_id;
    }

    public void setGms_id(String gms_id) {
        this.gms_id = gms_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getHead_title() {
        return head_title;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public String getHead_video() {
        return head_video;
    }

    public void setHead_video(String head_video) {
        this.head_video = head_video;
    }

    public String getHead_video_banner() {
        return head_video_banner;
    }

    public void setHead_video_banner(String head_video_banner) {
        this.head_video_banner = head_video_banner;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getJs_is_color() {
        return js_is_color;
    }

    public void setJs_is_color(String js_is_color) {
        this.js_is_color = js_is_color;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<PointBean> getPoint() {
        return point;
    }

    public void setPoint(List<PointBean> point) {
        this.point = point;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_is_color() {
        return unit_is_color;
    }

    public void setUnit_is_color(String unit_is_color) {
        this.unit_is_color = unit_is_color;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getWx_ewm() {
        return wx_ewm;
    }

    public void setWx_ewm(String wx_ewm) {
        this.wx_ewm = wx_ewm;
    }

    /**
     * Static, so it can be built without a GmsTestingNewBean instance; its title and content are
     * the two strings each danger row shows.
     */
    public static class DangerJsBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A separate class from the identically shaped PointBean types elsewhere in the package, so a
     * list of one cannot be assigned to a list of another.
     */
    public static class PointBean {
        private String answer;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
