/*
 * Holds the GMS item shown with an order payment: a wrapper whose only field is gms_info, which
 * carries the item's id, a picture value, the price, the name and the unit, all as strings with
 * plain getters and setters.
 */
package com.lorbedex.ddb.restructure.gms.entity;

public class GoOrderPayGmsBean {
    private Gms_infoBean gms_info;

    public Gms_infoBean getGms_info() {
        return gms_info;
    }

    public void setGms_info(Gms_infoBean gms_info) {
        this.gms_info = gms_info;
    }

    public static class Gms_infoBean {
        private String gms_id;
        private String image_two;
        /**
         * The price is kept as text, so any sum or comparison must parse it first; a value never
         * set stays null.
         */
        private String money;
        private String name;
        private String unit;

        public String getGms_id() {
            return gms_id;
        }

        public void setGms_id(String gms_id) {
            this.gms_id = gms_id;
        }

        public String getImage_two() {
            return image_two;
        }

        public void setImage_two(String image_two) {
            this.image_two = image_two;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
