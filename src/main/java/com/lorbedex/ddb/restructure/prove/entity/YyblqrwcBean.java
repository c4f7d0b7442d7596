/*
 * Wraps one nested ReserveTransactInfoBean under reserve_transact_info; the nested class holds
 * four strings and one int, with plain getters and setters and no checks.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class YyblqrwcBean {
    private ReserveTransactInfoBean reserve_transact_info;

    public ReserveTransactInfoBean getReserve_transact_info() {
        return reserve_transact_info;
    }

    public void setReserve_transact_info(ReserveTransactInfoBean reserve_transact_info) {
        this.reserve_transact_info = reserve_transact_info;
    }

    public static class ReserveTransactInfoBean {
        private String getcardadd;//领卡地址
        private String TransactNoticeUrl;//办理须知网页
        /**
         * A primitive int, so it reads 0 until set and can never be null.
         */
        private int entrust_id;//委托人
        /**
         * Date and time are kept as two separate strings, in the forms shown in their comments,
         * such as 10-25 and 20:25; nothing here joins or checks them.
         */
        private String date;//日期 10-25
        private String time;//时间 20:25
        public String getGetcardadd() { return getcardadd; }
        public void setGetcardadd(String getcardadd) { this.getcardadd = getcardadd; }
        public String getTransactNoticeUrl() { return TransactNoticeUrl; }
        public void setTransactNoticeUrl(String transactNoticeUrl) { TransactNoticeUrl = transactNoticeUrl; }
        public int getEntrust_id() { return entrust_id; }
        public void setEntrust_id(int entrust_id) { this.entrust_id = entrust_id; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
    }
}
