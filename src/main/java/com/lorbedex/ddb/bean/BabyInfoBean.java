/*
 * Wraps one static nested type, BabyInfo, which records name, sex, birthtime, gestweeks, height,
 * weight, scale, cardid, home, homeaddr, hometype and a settled flag. The outer class has no
 * fields or methods of its own, so instances are built as new BabyInfoBean.BabyInfo() with no
 * outer object.
 */
package com.lorbedex.ddb.bean;

public class BabyInfoBean {

    public static class BabyInfo {
        private String birthtime;
        private String cardid;
        private String gestweeks;
        private String height;
        private String home;
        private String homeaddr;
        /**
         * hometype and sex are ints, so an unset value reads as 0 rather than null, and 0 cannot
         * be told apart from a value never set.
         */
        private int hometype;
        private String name;
        private String scale;
        /**
         * settled defaults to false. Its getter is named getSettled, not isSettled, which matters
         * to any code that looks accessors up by name.
         */
        private boolean settled;
        private int sex;
        /**
         * height, weight and gestweeks are Strings, unlike sex and hometype, so they need parsing
         * before any arithmetic.
         */
        private String weight;

        public String getBirthtime() {
            return birthtime;
        }

        public void setBirthtime(String birthtime) {
            this.birthtime = birthtime;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getGestweeks() {
            return gestweeks;
        }

        public void setGestweeks(String gestweeks) {
            this.gestweeks = gestweeks;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getHomeaddr() {
            return homeaddr;
        }

        public void setHomeaddr(String homeaddr) {
            this.homeaddr = homeaddr;
        }

        public int getHometype() {
            return hometype;
        }

        public void setHometype(int hometype) {
            this.hometype = hometype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public boolean getSettled() {
            return settled;
        }

        public void setSettled(boolean settled) {
            this.settled = settled;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
