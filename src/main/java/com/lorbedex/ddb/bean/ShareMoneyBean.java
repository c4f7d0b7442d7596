/*
 * Holds three strings (title, money and createtime) with plain accessors. money and createtime
 * stay text, so sorting or summing them needs parsing first, since "9" sorts after "10" as text.
 */
package com.lorbedex.ddb.bean;

public class ShareMoneyBean {
    private String createtime;
    private String money;
    private String title;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
