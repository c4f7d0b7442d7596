/*
 * Flat holder of four Strings and one int, isstate, with paired getters and setters and no logic.
 * isstate reads 0 and the Strings read null until set, and vactime is kept as unparsed text.
 */
package com.lorbedex.ddb.bean;

public class VaccineNumBean {
    private String id;
    private int isstate;
    private String no;
    private String vacstation;
    private String vactime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsstate() {
        return isstate;
    }

    public void setIsstate(int isstate) {
        this.isstate = isstate;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getVacstation() {
        return vacstation;
    }

    public void setVacstation(String vacstation) {
        this.vacstation = vacstation;
    }

    public String getVactime() {
        return vactime;
    }

    public void setVactime(String vactime) {
        this.vactime = vactime;
    }
}
