/*
 * Holds an entry's code, name, streetName, community and hospital strings together with
 * sortLetters and sortString. The bean stores the two sort fields but never derives them, so they
 * hold only what a setter put there and are null until then.
 */
package com.lorbedex.ddb.bean;

public class StreetSortBean {
    private String code;
    private String community;
    private String hospital;
    private String name;
    /**
     * The two sort fields are independent of name: setName leaves both untouched.
     */
    private String sortLetters;
    private String sortString;
    private String streetName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortString() {
        return sortString;
    }

    public void setSortString(String sortString) {
        this.sortString = sortString;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
