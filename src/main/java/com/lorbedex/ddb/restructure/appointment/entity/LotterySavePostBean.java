/*
 * Serializable result holding a numeric code, a message and a nested block of customer service
 * contact details, each set and read only through plain getters and setters.
 */
package com.lorbedex.ddb.restructure.appointment.entity;

import java.io.Serializable;

public class LotterySavePostBean implements Serializable {

    private int rescode;
    private String resmsg;
    /**
     * Nested contact block, which stays null until setCustomer_service is called.
     */
    private CustomerServiceDTO customer_service;

    public int getRescode() {
        return rescode;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public CustomerServiceDTO getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(CustomerServiceDTO customer_service) {
        this.customer_service = customer_service;
    }

    /**
     * Static nested, so it can be built without an outer instance, and Serializable itself, so
     * serializing the outer result does not fail on this field.
     */
    public static class CustomerServiceDTO implements Serializable {

        /**
         * Contact fields are stored exactly as given with no checks, so any of them may be null or
         * empty.
         */
        private String phone;
        private String wx_name;
        private String wx_hao;
        private String wx_code;
        private String remark;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWx_name() {
            return wx_name;
        }

        public void setWx_name(String wx_name) {
            this.wx_name = wx_name;
        }

        public String getWx_hao() {
            return wx_hao;
        }

        public void setWx_hao(String wx_hao) {
            this.wx_hao = wx_hao;
        }

        public String getWx_code() {
            return wx_code;
        }

        public void setWx_code(String wx_code) {
            this.wx_code = wx_code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
