/*
 * Holds a total and two histories: recharge entries (createtime, money) and cash entries, which
 * add a state.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class RechargeBean {
    /**
     * Stored by reference and null until set.
     */
    private List<CashListBean> cashList;
    private List<RechargeListBean> rechargeList;
    /**
     * Kept as given and never summed from the two lists here, so it can differ from their
     * contents.
     */
    private String total;

    public List<CashListBean> getCashList() {
        return cashList;
    }

    public void setCashList(List<CashListBean> cashList) {
        this.cashList = cashList;
    }

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeListBean> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One recharge. Money and time are strings that are never parsed here.
     */
    public static class RechargeListBean {
        private String createtime;
        /**
         * Text, so adding amounts means parsing each one first.
         */
        private String money;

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
    }

    /**
     * One cash entry, with the same fields as a recharge plus a state string.
     */
    public static class CashListBean {
        private String createtime;
        private String money;
        /**
         * A free string. No allowed states are enforced here.
         */
        private String state;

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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
