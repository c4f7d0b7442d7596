/*
 * Wraps one nested FatherInfoBean record under the father_info property, so callers reach the
 * record's fields only through getFather_info() first. The nested class is a plain holder of
 * eleven fields, each with a getter and setter that store or return the value unchanged, with no
 * checks or conversions. Its ints read 0 and its Strings read null until set.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class FqxxBean {

    /**
     * Null until setFather_info is called, so getFather_info().getF_name() on a fresh instance
     * throws NullPointerException.
     */
    private FatherInfoBean father_info;

    public FatherInfoBean getFather_info() {
        return father_info;
    }

    public void setFather_info(FatherInfoBean father_info) {
        this.father_info = father_info;
    }

    /**
     * Static nested class, so it can be created without an enclosing FqxxBean; it is a separate
     * type from HdbbxxBean.FatherInfoBean even though both declare the same fields.
     */
    public static class FatherInfoBean {

        private int id;
        private String f_name;
        private String f_phone;
        private int f_country;
        private int f_nation;
        /**
         * f_ctype is an int here but a String in FqxxSaveBean, so moving a value between the two
         * needs a conversion such as String.valueOf or Integer.parseInt.
         */
        private int f_ctype;
        private String f_cardno;
        private String f_home;
        private String f_homeaddr;
        private int is_father;
        private int is_check;

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getF_name() {
            return f_name;
        }

        public void setF_name(String f_name) {
            this.f_name = f_name;
        }

        public String getF_phone() {
            return f_phone;
        }

        public void setF_phone(String f_phone) {
            this.f_phone = f_phone;
        }

        public int getF_country() {
            return f_country;
        }

        public void setF_country(int f_country) {
            this.f_country = f_country;
        }

        public int getF_nation() {
            return f_nation;
        }

        public void setF_nation(int f_nation) {
            this.f_nation = f_nation;
        }

        public int getF_ctype() {
            return f_ctype;
        }

        public void setF_ctype(int f_ctype) {
            this.f_ctype = f_ctype;
        }

        public String getF_cardno() {
            return f_cardno;
        }

        public void setF_cardno(String f_cardno) {
            this.f_cardno = f_cardno;
        }

        public String getF_home() {
            return f_home;
        }

        public void setF_home(String f_home) {
            this.f_home = f_home;
        }

        public String getF_homeaddr() {
            return f_homeaddr;
        }

        public void setF_homeaddr(String f_homeaddr) {
            this.f_homeaddr = f_homeaddr;
        }

        public int getIs_father() {
            return is_father;
        }

        public void setIs_father(int is_father) {
            this.is_father = is_father;
        }
    }
}
