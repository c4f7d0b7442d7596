/*
 * Flat holder of two int ids, vaccine_id and vaccine_baby_id, plus two strings, vaccine_type_id
 * and addtime, with plain getters and setters and no validation. vaccine_type_id and addtime have
 * the same String types as the like-named fields of VaccineJhBean.VaccineBean, so those values can
 * be copied over directly.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

public class VaccineJhChildAddBean {
    private int vaccine_id;
    private String vaccine_type_id;
    private int vaccine_baby_id;
    private String addtime;

    public int getVaccine_id() {
        return vaccine_id;
    }

    public void setVaccine_id(int vaccine_id) {
        this.vaccine_id = vaccine_id;
    }

    public String getVaccine_type_id() {
        return vaccine_type_id;
    }

    public void setVaccine_type_id(String vaccine_type_id) {
        this.vaccine_type_id = vaccine_type_id;
    }

    public int getVaccine_baby_id() {
        return vaccine_baby_id;
    }

    public void setVaccine_baby_id(int vaccine_baby_id) {
        this.vaccine_baby_id = vaccine_baby_id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
