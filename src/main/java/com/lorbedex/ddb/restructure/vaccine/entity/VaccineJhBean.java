/*
 * Serializable record holding two strings, jz_time and jz_week, an int id, a name, an int is_benci
 * and a list of nested VaccineBean items, with plain getters and setters. The nested VaccineBean
 * is a different class from VaccineAddJlBean.VaccineBean even though the simple names match. Here
 * z_num is a String, while there it is an int, so values cannot be copied across without
 * conversion.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.io.Serializable;
import java.util.List;

public class VaccineJhBean implements Serializable {

    private String jz_time;
    private String jz_week;
    private int id;
    private String name;
    private int is_benci;
    /**
     * Left null until setVaccine runs; serializing this object also writes each element, so every
     * element must be serializable, which VaccineBean is.
     */
    private List<VaccineBean> vaccine;

    public int getIs_benci() {
        return is_benci;
    }

    public void setIs_benci(int is_benci) {
        this.is_benci = is_benci;
    }

    public String getJz_time() {
        return jz_time;
    }

    public void setJz_time(String jz_time) {
        this.jz_time = jz_time;
    }

    public String getJz_week() {
        return jz_week;
    }

    public void setJz_week(String jz_week) {
        this.jz_week = jz_week;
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

    public List<VaccineBean> getVaccine() {
        return vaccine;
    }

    public void setVaccine(List<VaccineBean> vaccine) {
        this.vaccine = vaccine;
    }

    /**
     * Implements Serializable itself because its instances sit in the outer list; without it,
     * serializing the outer object would throw NotSerializableException on the first element.
     */
    public static class VaccineBean implements Serializable {
        /**
         * isSelect, id and nature are ints and read 0 when unset; the other fields are strings and
         * read null, including z_num, which VaccineAddJlBean.VaccineBean stores as an int.
         */
        private int isSelect;
        private String addtime;
        private int id;
        private String z_num;
        private String is_visible;
        private String weight;
        private String vaccine_type_id;
        private String d_num;
        private String name;
        private int nature;
        private String vaccine_code;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        /**
         * Plain int with no range check; any value set is stored and serialized exactly as given.
         */
        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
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

        public String getD_num() {
            return d_num;
        }

        public void setD_num(String d_num) {
            this.d_num = d_num;
        }

        public String getZ_num() {
            return z_num;
        }

        public void setZ_num(String z_num) {
            this.z_num = z_num;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public String getIs_visible() {
            return is_visible;
        }

        public void setIs_visible(String is_visible) {
            this.is_visible = is_visible;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVaccine_type_id() {
            return vaccine_type_id;
        }

        public void setVaccine_type_id(String vaccine_type_id) {
            this.vaccine_type_id = vaccine_type_id;
        }

        public String getVaccine_code() {
            return vaccine_code;
        }

        public void setVaccine_code(String vaccine_code) {
            this.vaccine_code = vaccine_code;
        }
    }
}
