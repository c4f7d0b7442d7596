/*
 * Holds the same outer properties as NamePayBean, but with ntype as a String, and a nested
 * OrderBean whose total is a double and which has no coupon_id. Getters hand back stored fields
 * unchanged and setters overwrite them, so the outer object, its order and the items list are
 * shared with whoever passed them in. Its ItemsBean repeats the price-as-text and quantity-as-int
 * layout of NamePayBean's items, yet the two nested types are distinct classes, so lines must be
 * copied field by field between them.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.util.List;

public class NamePayParams {
    private String aid;
    private String birthday;
    private String birthhour;
    private String dec;
    private String deltime;
    private String familyname;
    private String memo;
    private String nametype;
    /**
     * Text here, unlike the int ntype of NamePayBean; a value like "2" must be parsed when copied
     * across, and null or non-numeric text has no int form.
     */
    private String ntype;
    private String oid;
    private OrderBean order;
    private String position;
    /**
     * Int defaulting to 0 when never set.
     */
    private int pt;
    private String sex;
    private String sid;
    private String source;
    private String specific;
    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthhour() {
        return birthhour;
    }

    public void setBirthhour(String birthhour) {
        this.birthhour = birthhour;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getDeltime() {
        return deltime;
    }

    public void setDeltime(String deltime) {
        this.deltime = deltime;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getNametype() {
        return nametype;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    public String getNtype() {
        return ntype;
    }

    public void setNtype(String ntype) {
        this.ntype = ntype;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSpecific() {
        return specific;
    }

    public void setSpecific(String specific) {
        this.specific = specific;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Distinct from NamePayBean.OrderBean despite the same simple name, so code using both must
     * qualify them.
     */
    public static class OrderBean {
        /**
         * Same reference in and out; null until setItems runs.
         */
        private List<ItemsBean> items;
        /**
         * A double, so adding 0.1 and 0.2 holds 0.30000000000000004 rather than exactly 0.3; a
         * caller needing exact cents should round before display or comparison. Reads 0.0 when
         * never set.
         */
        private double total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        /**
         * Per-line record; quantity defaults to 0, and price stays text, so a total over lines
         * needs each price parsed and multiplied by its quantity.
         */
        public static class ItemsBean {
            private String id;
            private String memo;
            private String name;
            private String price;
            private int quantity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
