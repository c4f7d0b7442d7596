/*
 * Holds one history record of twenty strings, combining the birthday, birthhour, familyname,
 * nametype, position, sex and specific inputs with order fields such as orderid, orderStatus,
 * payStatus and price, and with fields such as name, content and starnum. Every value, including
 * price, the statuses and the counts, is a String with no parsing, so numeric and status checks
 * happen in the code that reads it. Accessors store and return values unchanged, and every field
 * is null until set.
 */
package com.lorbedex.ddb.bean;

public class NameHistoryBean {
    private String birthday;
    private String birthhour;
    private String content;
    private String createtime;
    /**
     * delnum is text; any arithmetic on it needs parsing, and a null or non-numeric value would
     * fail.
     */
    private String delnum;
    private String ds_id;
    private String familyname;
    private String iscommit;
    private String name;
    private String nametype;
    /**
     * orderStatus and payStatus use camel case while the other fields are lower case or use
     * underscores, and each accessor name follows its field exactly: getOrderStatus but getOrderid
     * and getDs_id.
     */
    private String orderStatus;
    private String orderid;
    private String payStatus;
    private String position;
    /**
     * price is a String, so "10.50" and "10.5" are unequal under equals even though they denote
     * the same amount; comparing after parsing, for example with BigDecimal.compareTo, returns 0
     * for both.
     */
    private String price;
    /**
     * querytime and createtime are separate strings; neither is parsed or checked against the
     * other.
     */
    private String querytime;
    private String sex;
    private String specific;
    private String starnum;
    private String type;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthhour() {
        return birthhour;
    }

    public void setBirthhour(String birthhour) {
        this.birthhour = birthhour;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDelnum() {
        return delnum;
    }

    public void setDelnum(String delnum) {
        this.delnum = delnum;
    }

    public String getDs_id() {
        return ds_id;
    }

    public void setDs_id(String ds_id) {
        this.ds_id = ds_id;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getIscommit() {
        return iscommit;
    }

    public void setIscommit(String iscommit) {
        this.iscommit = iscommit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNametype() {
        return nametype;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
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

    public String getQuerytime() {
        return querytime;
    }

    public void setQuerytime(String querytime) {
        this.querytime = querytime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSpecific() {
        return specific;
    }

    public void setSpecific(String specific) {
        this.specific = specific;
    }

    public String getStarnum() {
        return starnum;
    }

    public void setStarnum(String starnum) {
        this.starnum = starnum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
