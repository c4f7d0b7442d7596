/*
 * Holds seven string fields for a bank card entry, among them the card number, the bank name, the
 * card type, an id card value and a name, each with a plain getter and setter. No value is
 * checked, trimmed or converted, and every field stays null until it is set. The implicit
 * no-argument constructor is the only one.
 */
package com.lorbedex.ddb.bean;

public class AddBankBean {
    private String bankcard;
    private String bankname;
    private String cardtype;
    private String idcard;
    private String name;
    private String sid;
    private String simplecode;

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSimplecode() {
        return simplecode;
    }

    public void setSimplecode(String simplecode) {
        this.simplecode = simplecode;
    }
}
