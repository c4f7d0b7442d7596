/*
 * Holds one order: order_no, addtime, pay_time, alipay_wx_sn, pic, taocan_name, three money
 * Strings and a list of Taocan_contentBean entries, each holding a single name. All fields have
 * plain getters and setters, so nothing is checked or derived here; for instance money is never
 * computed from y_money and yh_money.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.util.List;

public class VaccineOrderBean {
    private String addtime;
    private String alipay_wx_sn;
    /**
     * money, y_money and yh_money are Strings, as are y_money and yh_money in
     * VaccineMainBean.TaocaiBean, so they copy across without conversion but need parsing before
     * any arithmetic.
     */
    private String money;
    private String order_no;
    /**
     * addtime and pay_time are separate Strings; nothing here ties one to the other or checks
     * their format.
     */
    private String pay_time;
    private String pic;
    /**
     * Stays null when never set, and the getter returns the very list the setter received.
     */
    private List<Taocan_contentBean> taocan_content;
    private String taocan_name;
    private String y_money;
    private String yh_money;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAlipay_wx_sn() {
        return alipay_wx_sn;
    }

    public void setAlipay_wx_sn(String alipay_wx_sn) {
        this.alipay_wx_sn = alipay_wx_sn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<Taocan_contentBean> getTaocan_content() {
        return taocan_content;
    }

    public void setTaocan_content(List<Taocan_contentBean> taocan_content) {
        this.taocan_content = taocan_content;
    }

    public String getTaocan_name() {
        return taocan_name;
    }

    public void setTaocan_name(String taocan_name) {
        this.taocan_name = taocan_name;
    }

    public String getY_money() {
        return y_money;
    }

    public void setY_money(String y_money) {
        this.y_money = y_money;
    }

    public String getYh_money() {
        return yh_money;
    }

    public void setYh_money(String yh_money) {
        this.yh_money = yh_money;
    }

    /**
     * A static nested holder of one name String that stays null until set, so it can be created
     * without a VaccineOrderBean.
     */
    public static class Taocan_contentBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
