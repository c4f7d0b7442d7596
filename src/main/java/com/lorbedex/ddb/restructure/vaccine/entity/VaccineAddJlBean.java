/*
 * Plain data holder pairing a birthday string with a list of nested entries, each a name with two
 * int values, z_num and nature; there is no logic beyond getters and setters.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.util.List;

public class VaccineAddJlBean {
    private List<VaccineBean> vaccine;
    private String birthday;


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<VaccineBean> getVaccine() {
        return vaccine;
    }

    public void setVaccine(List<VaccineBean> vaccine) {
        this.vaccine = vaccine;
    }

    /**
     * Static nested type, so it can be built without an outer instance; its int fields read 0 when
     * never set, which looks the same as a value set to 0.
     */
    public static class VaccineBean {
        private String name;
        private int z_num;
        private int nature;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getZ_num() {
            return z_num;
        }

        public void setZ_num(int z_num) {
            this.z_num = z_num;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }
    }
}
