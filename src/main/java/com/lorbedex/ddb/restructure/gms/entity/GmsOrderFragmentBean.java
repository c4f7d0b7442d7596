/*
 * Holds a list of short order summaries and a url string. Each OrderBean keeps the image, money
 * and order number as strings and order_type and report as ints. The list is returned exactly as
 * stored, so callers receive a null or empty list unchanged.
 */
package com.lorbedex.ddb.restructure.gms.entity;

import java.util.List;

public class GmsOrderFragmentBean {
    private List<OrderBean> order;
    private String url;

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class OrderBean {
        /**
         * Named img here but image in GmsOrderDetailsBean.OrderBean, a difference that matters to
         * any by-name mapper or copy code.
         */
        private String img;
        private String money;
        private String order_no;
        private int order_type;
        private int report;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getReport() {
            return report;
        }

        public void setReport(int report) {
            this.report = report;
        }
    }
}
