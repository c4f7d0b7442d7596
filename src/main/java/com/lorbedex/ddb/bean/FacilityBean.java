/*
 * Exposes two public string fields that are read and written directly, with no accessors.
 */
package com.lorbedex.ddb.bean;

public class FacilityBean {


    /**
     * id : 01
     * name : 国内公共卫生医疗机构(妇幼/助产机构)
     */

    public String id;
    public String name;
}
