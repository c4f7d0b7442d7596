/*
 * Mutable holder for thirteen String values with plain getters and setters and no constructor,
 * validation or conversion, so every field is null until set.
 */
package com.lorbedex.ddb.bean;

/**
 * Unlike NameMainBean, this class is not Serializable, so it cannot be written with Java object
 * serialization.
 */
public class NewKnowBean {

    private String jumpurl;
    private String id;
    private String title;
    private String category;
    private String createtime;
    /**
     * pageView and createtime are kept as text, so sorting or counting by them needs parsing;
     * string order differs from numeric order, for example "9" sorts after "10".
     */
    private String pageView;
    private String desImg;
    private String conTitle;
    private String conDes;
    private String conType;
    /**
     * color is an unchecked String, and no format is enforced before it is stored.
     */
    private String color;
    private String titleImg;
    /**
     * entry_ios is also a field name in NameMainBean.EntrysBean, but the classes share no type and
     * nothing copies values between them.
     */
    private String entry_ios;

    public String getEntry_ios() {
        return entry_ios;
    }

    public void setEntry_ios(String entry_ios) {
        this.entry_ios = entry_ios;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getDesImg() {
        return desImg;
    }

    public void setDesImg(String desImg) {
        this.desImg = desImg;
    }

    public String getConTitle() {
        return conTitle;
    }

    public void setConTitle(String conTitle) {
        this.conTitle = conTitle;
    }

    public String getConDes() {
        return conDes;
    }

    public void setConDes(String conDes) {
        this.conDes = conDes;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }
}
