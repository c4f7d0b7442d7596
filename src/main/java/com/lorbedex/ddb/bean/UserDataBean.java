/*
 * Holds a user record of dsid, dsusername and an int dswhole. Because dswhole is a primitive, it
 * reads 0 both when set to 0 and when never set, so the two cases look alike.
 */
package com.lorbedex.ddb.bean;

public class UserDataBean {

    /**
     * dsid : 2
     * dswhole : 1
     * dsusername : aaa
     */

    private String dsid;
    private int dswhole;
    private String dsusername;

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public int getDswhole() {
        return dswhole;
    }

    public void setDswhole(int dswhole) {
        this.dswhole = dswhole;
    }

    public String getDsusername() {
        return dsusername;
    }

    public void setDsusername(String dsusername) {
        this.dsusername = dsusername;
    }
}
