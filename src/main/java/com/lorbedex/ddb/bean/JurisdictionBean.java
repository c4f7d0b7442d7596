/*
 * Holds seven String values in a mutable bean with one getter and one setter per field. There is
 * no constructor beyond the implicit one, so every field starts as null and stays null until its
 * setter is called.
 */
package com.lorbedex.ddb.bean;

public class JurisdictionBean {

    /**
     * No accessor here validates or trims input, and a setter stores exactly what it is given,
     * including null or an empty string.
     */
    private String serid;
    private String serimg;
    private String seryou;
    private String sername;
    private String sertest;
    private String serurl;
    private String sertype;

    public String getSerid() {
        return serid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public String getSerimg() {
        return serimg;
    }

    public void setSerimg(String serimg) {
        this.serimg = serimg;
    }

    public String getSeryou() {
        return seryou;
    }

    public void setSeryou(String seryou) {
        this.seryou = seryou;
    }

    public String getSername() {
        return sername;
    }

    public void setSername(String sername) {
        this.sername = sername;
    }

    public String getSertest() {
        return sertest;
    }

    public void setSertest(String sertest) {
        this.sertest = sertest;
    }

    public String getSerurl() {
        return serurl;
    }

    public void setSerurl(String serurl) {
        this.serurl = serurl;
    }

    public String getSertype() {
        return sertype;
    }

    public void setSertype(String sertype) {
        this.sertype = sertype;
    }

}
