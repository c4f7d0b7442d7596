/*
 * Holds one card record: id, bankname, bankcard, cardtype, bankimg and two colour Strings, color_1
 * and color_2. Each passes through plain accessors with no checks.
 */
package com.lorbedex.ddb.bean;

public class BankBean {
    /**
     * bankcard is stored whole, exactly as given; nothing here masks, trims or validates it.
     */
    private String bankcard;
    private String bankimg;
    private String bankname;
    private String cardtype;
    /**
     * color_1 and color_2 are plain Strings; no colour format is parsed or checked here.
     */
    private String color_1;
    private String color_2;
    private String id;

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankimg() {
        return bankimg;
    }

    public void setBankimg(String bankimg) {
        this.bankimg = bankimg;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getColor_1() {
        return color_1;
    }

    public void setColor_1(String color_1) {
        this.color_1 = color_1;
    }

    public String getColor_2() {
        return color_2;
    }

    public void setColor_2(String color_2) {
        this.color_2 = color_2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
