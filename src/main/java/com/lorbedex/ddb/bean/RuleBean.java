/*
 * Holds one rule entry: code, status, titel and two text parts, con_1 and con_2, all strings.
 */
package com.lorbedex.ddb.bean;

public class RuleBean {
    private String code;
    private String con_1;
    private String con_2;
    /**
     * A free string. No allowed values are checked here.
     */
    private String status;
    /**
     * The getter and setter follow this spelling, so the property is known as titel.
     */
    private String titel;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCon_1() {
        return con_1;
    }

    public void setCon_1(String con_1) {
        this.con_1 = con_1;
    }

    public String getCon_2() {
        return con_2;
    }

    public void setCon_2(String con_2) {
        this.con_2 = con_2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }
}
