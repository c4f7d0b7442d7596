/*
 * Holds one comment to be sent: text, order and item ids, and four scores. All are strings with no
 * checks, and unset values stay null.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class CommentUserBean {

    private String content;
    private String order_id;
    /**
     * Score fields accept any text that is set. Range and number format are left to the caller.
     */
    private String photo_experience;
    private String photo_quality;
    private String service_attitude;
    private String tao_id;
    /**
     * Stored as a String here but as an int in BabyPhotographyDetailsBean.EvaluateBean, so moving
     * a score between the two needs parsing in one direction and formatting in the other.
     */
    private String zh_pleased;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZh_pleased() {
        return zh_pleased;
    }

    public void setZh_pleased(String zh_pleased) {
        this.zh_pleased = zh_pleased;
    }

    public String getPhoto_experience() {
        return photo_experience;
    }

    public void setPhoto_experience(String photo_experience) {
        this.photo_experience = photo_experience;
    }

    public String getPhoto_quality() {
        return photo_quality;
    }

    public void setPhoto_quality(String photo_quality) {
        this.photo_quality = photo_quality;
    }

    public String getService_attitude() {
        return service_attitude;
    }

    public void setService_attitude(String service_attitude) {
        this.service_attitude = service_attitude;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
