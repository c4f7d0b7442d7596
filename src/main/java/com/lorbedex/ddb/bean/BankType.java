/*
 * Describes a bank entry through the Strings bank, bankimg, cardType and simpleCode plus an int
 * status, all held by plain accessors.
 */
package com.lorbedex.ddb.bean;

public class BankType {
    private String bank;
    private String bankimg;
    private String cardType;
    private String simpleCode;
    /**
     * status is an int, so it reads 0 until set. The class gives no meaning to particular values
     * and does not limit their range.
     */
    private int status;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankimg() {
        return bankimg;
    }

    public void setBankimg(String bankimg) {
        this.bankimg = bankimg;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getSimpleCode() {
        return simpleCode;
    }

    public void setSimpleCode(String simpleCode) {
        this.simpleCode = simpleCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
