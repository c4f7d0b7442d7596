/*
 * Holds a list of orders and one pic_url string. Each order keeps its money amounts as strings and
 * its status, type and unread count as ints. A missing key therefore leaves an int at 0 and a
 * string at null.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class AllOrderBean {
    /**
     * Null, not empty, when never set.
     */
    private List<OrderListDTO> order_list;
    private String pic_url;

    public List<OrderListDTO> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListDTO> order_list) {
        this.order_list = order_list;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public static class OrderListDTO {
        private String addtime;
        private String depict;
        private String img;
        private String name;
        private String order_id;
        /**
         * Both amounts are strings, so any sum or comparison must parse them first, and text that
         * is not a number makes Float.parseFloat throw.
         */
        private String order_money;
        /**
         * An unset field and a sent 0 both read as 0, so the two cases cannot be told apart; the
         * same holds for order_type.
         */
        private int order_status;
        private int order_type;
        private String pay_money;
        /**
         * A count kept as an int; a missing key reads as 0.
         */
        private int unread;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
