/*
 * Groups four strings (cardid, cashtype, sid and total) with plain accessors. total is text, not a
 * number, so it keeps exactly what was set; for example, "10.50" stays "10.50" and is neither
 * checked nor rounded.
 */
package com.lorbedex.ddb.bean;

public class TXBean {
    private String cardid;
    private String cashtype;
    private String sid;
    private String total;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCashtype() {
        return cashtype;
    }

    public void setCashtype(String cashtype) {
        this.cashtype = cashtype;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
