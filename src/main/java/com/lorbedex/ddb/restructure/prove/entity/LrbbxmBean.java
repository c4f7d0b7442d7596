/*
 * Holds a parent record and its list of BabiesInfoBean children. The top level has ints is_father
 * and parents_country and a String monther_name. Each child carries birthday, cardid, height,
 * weight, name and id as Strings, and hometype, is_check and sex as ints. Nothing is parsed or
 * checked, so every getter returns exactly what its setter last stored.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import java.util.List;

public class LrbbxmBean {
    /**
     * The setter stores the caller's list and does not copy it. The field is null until
     * setBabies_info runs, so readers must check it before iterating.
     */
    private List<BabiesInfoBean> babies_info;
    private int is_father;
    private String monther_name;
    private int parents_country;

    public List<BabiesInfoBean> getBabies_info() {
        return babies_info;
    }

    public void setBabies_info(List<BabiesInfoBean> babies_info) {
        this.babies_info = babies_info;
    }

    public int getIs_father() {
        return is_father;
    }

    public void setIs_father(int is_father) {
        this.is_father = is_father;
    }

    public String getMonther_name() {
        return monther_name;
    }

    public void setMonther_name(String monther_name) {
        this.monther_name = monther_name;
    }

    public int getParents_country() {
        return parents_country;
    }

    public void setParents_country(int parents_country) {
        this.parents_country = parents_country;
    }

    /**
     * One entry of babies_info. It is static, so it needs no enclosing LrbbxmBean instance.
     */
    public static class BabiesInfoBean {
        /**
         * birthday, height and weight stay the raw Strings they were given; this class enforces no
         * date or number format.
         */
        private String birthday;
        private String cardid;
        private String height;
        private int hometype;
        private String id;
        /**
         * The int fields default to 0 when never set, so a stored 0 cannot be told apart from an
         * unset value.
         */
        private int is_check;
        private String name;
        private int sex;
        private String weight;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getHometype() {
            return hometype;
        }

        public void setHometype(int hometype) {
            this.hometype = hometype;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
