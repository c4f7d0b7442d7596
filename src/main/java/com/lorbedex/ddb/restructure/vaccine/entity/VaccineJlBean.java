/*
 * Wraps a birthday String and the list of JilluBean records that VaccineJlAdapter renders. Each
 * record carries the two ids that adapter hands to the presenter when the user confirms a
 * deletion. The nested class is static, so records can be created and filled without a
 * VaccineJlBean.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.util.List;

public class VaccineJlBean {
    private String birthday;
    /** The baby's vaccination records. */
    private List<JilluBean> jillu;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the held list itself, so changes to it change what this bean holds. It is null when
     * never set, and VaccineJlAdapter then counts zero rows.
     */
    public List<JilluBean> getJillu() {
        return jillu;
    }

    public void setJillu(List<JilluBean> jillu) {
        this.jillu = jillu;
    }

    /** One vaccination record, as VaccineAddJlActivity saves it, with its id. */
    public static class JilluBean {
        private String addtime;
        private String batch;
        /**
         * d_num and z_num are Strings; VaccineJlAdapter concatenates them into its name label, so
         * "1" and "3" show as 第1剂/共3剂.
         */
        private String d_num;
        private String factory;
        /**
         * id goes to the presenter along with vaccine_baby_id when a record is deleted; both are
         * ints, so an unset one reads 0.
         */
        private int id;
        private String name;
        /**
         * nature is an int that reads 0 until set; VaccineJlAdapter does not display it.
         */
        private int nature;
        private int vaccine_baby_id;
        private String z_num;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getD_num() {
            return d_num;
        }

        public void setD_num(String d_num) {
            this.d_num = d_num;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public int getVaccine_baby_id() {
            return vaccine_baby_id;
        }

        public void setVaccine_baby_id(int vaccine_baby_id) {
            this.vaccine_baby_id = vaccine_baby_id;
        }

        public String getZ_num() {
            return z_num;
        }

        public void setZ_num(String z_num) {
            this.z_num = z_num;
        }
    }
}
