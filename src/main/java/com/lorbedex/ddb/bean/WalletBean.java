/*
 * Holds wallet figures, every one stored as a String exactly as received; nothing here parses,
 * totals or cross-checks them, so in the sample total_assets is 0 while total_balance is 881.7.
 */
package com.lorbedex.ddb.bean;

public class WalletBean {

    /**
     * total_assets : 0
     * status : 1
     * lastday_profit : 0.23
     * month_profit : 6.9
     * all_profit : 588.31
     * total_balance : 881.7
     * last_cash : 10
     */

    private String total_assets;
    /**
     * status is text too; the sample "1" must be matched as a string.
     */
    private String status;
    /**
     * Comparing these as strings misorders them: "6.9".compareTo("10") is positive because '6'
     * sorts after '1', so parse to a number before comparing or adding.
     */
    private String lastday_profit;
    private String month_profit;
    private String all_profit;
    private String total_balance;
    private String last_cash;

    public String getTotal_assets() {
        return total_assets;
    }

    public void setTotal_assets(String total_assets) {
        this.total_assets = total_assets;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastday_profit() {
        return lastday_profit;
    }

    public void setLastday_profit(String lastday_profit) {
        this.lastday_profit = lastday_profit;
    }

    public String getMonth_profit() {
        return month_profit;
    }

    public void setMonth_profit(String month_profit) {
        this.month_profit = month_profit;
    }

    public String getAll_profit() {
        return all_profit;
    }

    public void setAll_profit(String all_profit) {
        this.all_profit = all_profit;
    }

    public String getTotal_balance() {
        return total_balance;
    }

    public void setTotal_balance(String total_balance) {
        this.total_balance = total_balance;
    }

    public String getLast_cash() {
        return last_cash;
    }

    public void setLast_cash(String last_cash) {
        this.last_cash = last_cash;
    }
}
