/*
 * Carries one order record as plain strings plus two nested JsonHelper.JsonNode values. An
 * instance is built either empty, through the no-argument constructor and the setters, or in one
 * step through the thirteen-argument constructor. Each value is stored and returned as given.
 * Nothing parses the time strings, checks status against statusname or reads inside the JsonNode
 * fields, so any interpretation happens in the callers.
 */
package com.lorbedex.ddb.bean;

/**
 * 我的订单的实体类
 */

public class OrderBean {


    /**
     * Each of these eleven fields is a String, so values such as times or the order id keep
     * exactly the text the caller supplied; nothing here converts or validates them.
     */
    private String orderid;
    private String status;
    private String statusname;
    private String payee;
    private String createtime;
    private String paytime;
    private String donetime;
    private String remark;
    private String ordertype;
    private String expressnumber;
    private String expressname;
    /**
     * addrMsg and dmMsg store the JsonNode reference they are given rather than copying its
     * contents into fields, so reading them depends on the JsonHelper API.
     */
    private com.lorbedex.ddb.util.JsonHelper.JsonNode addrMsg;
    private com.lorbedex.ddb.util.JsonHelper.JsonNode dmMsg;
    /**
     * servicePhone is set only through setServicePhone; the thirteen-argument constructor leaves
     * it null.
     */
    private String servicePhone;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * Lets an instance be created empty and then filled through the setters.
     */
    public OrderBean() {
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    /**
     * Assigns its thirteen arguments to the matching fields in order. Callers must keep the
     * argument order exact: eleven parameters share the String type, so a swap would still compile
     * without complaint.
     */
    public OrderBean(String orderid, String status, String statusname, String payee,
                     String createtime, String paytime, String donetime, String remark,
                     String ordertype, String expressnumber, String expressname,
                     com.lorbedex.ddb.util.JsonHelper.JsonNode addrMsg, com.lorbedex.ddb.util.JsonHelper.JsonNode dmMsg) {
        this.orderid = orderid;
        this.status = status;
        this.statusname = statusname;
        this.payee = payee;
        this.createtime = createtime;
        this.paytime = paytime;
        this.donetime = donetime;
        this.remark = remark;
        this.ordertype = ordertype;
        this.expressnumber = expressnumber;
        this.expressname = expressname;
        this.addrMsg = addrMsg;
        this.dmMsg = dmMsg;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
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

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getDonetime() {
        return donetime;
    }

    public void setDonetime(String donetime) {
        this.donetime = donetime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getExpressnumber() {
        return expressnumber;
    }

    public void setExpressnumber(String expressnumber) {
        this.expressnumber = expressnumber;
    }

    public com.lorbedex.ddb.util.JsonHelper.JsonNode getAddrMsg() {
        return addrMsg;
    }

    public void setAddrMsg(com.lorbedex.ddb.util.JsonHelper.JsonNode addrMsg) {
        this.addrMsg = addrMsg;
    }

    public com.lorbedex.ddb.util.JsonHelper.JsonNode getDmMsg() {
        return dmMsg;
    }

    public void setDmMsg(com.lorbedex.ddb.util.JsonHelper.JsonNode dmMsg) {
        this.dmMsg = dmMsg;
    }
}
