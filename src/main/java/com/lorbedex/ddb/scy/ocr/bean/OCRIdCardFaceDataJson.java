/*
 * Bean filled by reflective JSON parsing of the front-side dataValue string. Its fields are
 * private and have only getters, so a value arrives only when the field name matches the service's
 * JSON key exactly.
 */
package com.lorbedex.ddb.scy.ocr.bean;

/**
 * Fields read from the front of an ID card.
 */
public class OCRIdCardFaceDataJson {
    private String name;
    private String sex;
    private String nationality;
    /** yyyyMMdd */
    private String birth;
    private String address;
    private String num;
    private boolean success;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getNum() {
        return num;
    }

    public boolean isSuccess() {
        return success;
    }
}
