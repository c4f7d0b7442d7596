/*
 * Holds the package-purchase data of the vaccine screens as plain values: an order flag and an
 * order number at the top, then a list of TaocaiBean entries. Each entry has its own ContentBean
 * sections, and each section has its own ContentCBean rows. Nothing here computes or checks
 * anything. Every getter returns the field as last set, including the same list objects, so a
 * change to a returned list changes the bean. Fields never set stay null, and the int flags stay
 * 0.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.util.List;

public class VaccinePackagePurchaseBean {
    private int is_order;
    private String order_no;
    /**
     * Null until set, so callers that loop over it need their own null check.
     */
    private List<TaocaiBean> taocai;

    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<TaocaiBean> getTaocai() {
        return taocai;
    }

    public void setTaocai(List<TaocaiBean> taocai) {
        this.taocai = taocai;
    }

    /**
     * One entry of taocai. It is static, so it is created without an outer bean. Its is_order is a
     * separate field, and no code here links it to the outer one.
     */
    public static class TaocaiBean {
        private String code_name;
        private List<ContentBean> content;
        private String id;
        /**
         * is_order and is_yh are ints, so a value that was never set reads as 0, the same as an
         * explicit 0.
         */
        private int is_order;
        private int is_yh;
        /**
         * money, y_money and yh_money are kept as text, so no amount is parsed, rounded or
         * compared here; any sum is up to the caller.
         */
        private String money;
        private String name;
        private String phone;
        private String weixin_code;
        private String y_money;
        private String yh_money;

        public String getCode_name() {
            return code_name;
        }

        public void setCode_name(String code_name) {
            this.code_name = code_name;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_order() {
            return is_order;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        public int getIs_yh() {
            return is_yh;
        }

        public void setIs_yh(int is_yh) {
            this.is_yh = is_yh;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWeixin_code() {
            return weixin_code;
        }

        public void setWeixin_code(String weixin_code) {
            this.weixin_code = weixin_code;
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
         * One section of an entry: a title, a title_pic text and the list of rows shown under it;
         * the list is null until set.
         */
        public static class ContentBean {
            private List<ContentCBean> content;
            private String title;
            private String title_pic;

            public List<ContentCBean> getContent() {
                return content;
            }

            public void setContent(List<ContentCBean> content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle_pic() {
                return title_pic;
            }

            public void setTitle_pic(String title_pic) {
                this.title_pic = title_pic;
            }
        }

        /**
         * One row of a section. is_color is a String, not a boolean, so its values are whatever
         * the data carries and nothing here tests them.
         */
        public static class ContentCBean {
            private String is_color;
            private String name;

            public String getIs_color() {
                return is_color;
            }

            public void setIs_color(String is_color) {
                this.is_color = is_color;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
