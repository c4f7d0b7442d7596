/*
 * Wraps one nested ReserveTransactInfoBean under the field reserve_transact_info, so the outer
 * object carries no data of its own and reads null until set.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class YybleBean {
    private ReserveTransactInfoBean reserve_transact_info;

    public ReserveTransactInfoBean getReserve_transact_info() {
        return reserve_transact_info;
    }

    public void setReserve_transact_info(ReserveTransactInfoBean reserve_transact_info) {
        this.reserve_transact_info = reserve_transact_info;
    }

    /**
     * Holds three plain strings with no checks or parsing, so blday keeps whatever text form it
     * was given.
     */
    public static class ReserveTransactInfoBean {
        private String blday;//预约办理时间
        private String getcardadd;//领卡地址
        private String TransactNoticeUrl;//办理须知网页
        public String getBlday() { return blday; }
        public void setBlday(String blday) { this.blday = blday; }
        public String getGetcardadd() { return getcardadd; }
        public void setGetcardadd(String getcardadd) { this.getcardadd = getcardadd; }
        public String getTransactNoticeUrl() { return TransactNoticeUrl; }
        public void setTransactNoticeUrl(String transactNoticeUrl) { TransactNoticeUrl = transactNoticeUrl; }
    }
}
