/*
 * Stores four string values behind plain getters and setters, with no validation and null until
 * set.
 */
package com.lorbedex.ddb.bean;

public class EXbean {
    /**
     * xtoubu sits apart from the other three fields but is handled the same way.
     */
    private String xtoubu;

    private String xidentity;
    /**
     * xtime is a string, so no time format is parsed or checked here.
     */
    private String xtime;
    private String cishu;

    public String getCishu() {
        return cishu;
    }

    public void setCishu(String cishu) {
        this.cishu = cishu;
    }

    public String getXtoubu() {
        return xtoubu;
    }

    public void setXtoubu(String xtoubu) {
        this.xtoubu = xtoubu;
    }

    public String getXidentity() {
        return xidentity;
    }

    public void setXidentity(String xidentity) {
        this.xidentity = xidentity;
    }

    public String getXtime() {
        return xtime;
    }

    public void setXtime(String xtime) {
        this.xtime = xtime;
    }
}
