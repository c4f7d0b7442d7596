/*
 * A flat record of twenty String fields named content, countdown, course_id, ctype, the two dates,
 * facility, lecturer details, order and product ids, price, quaintity, status, statusname, type
 * and video. No field has logic attached: each getter returns exactly what the matching setter
 * last stored, or null if nothing was set. Dates, price, countdown and quaintity are all text, so
 * any ordering, arithmetic or timing is left to the caller, which must parse the values first.
 */
package com.lorbedex.ddb.bean;

public class OnLineBean {
    private String content;
    /**
     * countdown is a String that this object never changes. Anything that counts down has to parse
     * it and keep its own counter.
     */
    private String countdown;
    private String course_id;
    private String ctype;
    private String enddate;
    private String facility;
    private String lecturer;
    private String lecturer_pic;
    private String order_id;
    private String person;
    private String position;
    /**
     * Text like the other fields. Comparing two prices as Strings orders them by character, so "9"
     * sorts after "10".
     */
    private String price;
    private String product_id;
    private String product_name;
    /**
     * The field and its accessors are spelled quaintity. A name-based mapping looks for that exact
     * spelling, so correcting it in only one place would stop the value from being filled.
     */
    private String quaintity;
    /**
     * startdate and enddate are separate Strings, with no check that the start comes before the
     * end.
     */
    private String startdate;
    /**
     * status and statusname are stored independently. Setting one leaves the other unchanged.
     */
    private String status;
    private String statusname;
    private String type;
    private String video;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLecturer_pic() {
        return lecturer_pic;
    }

    public void setLecturer_pic(String lecturer_pic) {
        this.lecturer_pic = lecturer_pic;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getQuaintity() {
        return quaintity;
    }

    public void setQuaintity(String quaintity) {
        this.quaintity = quaintity;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
