/*
 * Exposes community details as public fields with no accessors or checks; community_id is an int
 * and stays 0 until assigned.
 */
package com.lorbedex.ddb.bean;

/**
 * 疫苗社区
 */
public class VaccineCommunityBean {
    /**
     * community_id : 1
     * opentime : 周一到周五8:00-17:30
     */

    public int community_id;
    public String dname;
    public String address;
    public String point;
    public String linkphone;
    public String linker;
    public String opentime;
}
