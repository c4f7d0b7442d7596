/*
 * Record of the 爸妈寄语 page, kept as a BaseEntity of four strings with plain getters and setters.
 * The class does no checks of its own, so empty or null values are stored as given.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 儿童保健：爸妈寄语 (parents' messages and two photos, the photos as the server paths returned by the upload).
 */
public class SecondStageChildren extends BaseEntity {
    private String secondChildrenMotherSendWordEt;
    private String secondChildrenFatherSendWordEt;
    /**
     * These are the server paths returned by the upload, not local files, so the record points at
     * pictures already stored remotely. Both stay null until a setter is called.
     */
    private String firstPicture;
    private String secondPicture;

    public String getSecondChildrenMotherSendWordEt() {
        return secondChildrenMotherSendWordEt;
    }

    public void setSecondChildrenMotherSendWordEt(String secondChildrenMotherSendWordEt) {
        this.secondChildrenMotherSendWordEt = secondChildrenMotherSendWordEt;
    }

    public String getSecondChildrenFatherSendWordEt() {
        return secondChildrenFatherSendWordEt;
    }

    public void setSecondChildrenFatherSendWordEt(String secondChildrenFatherSendWordEt) {
        this.secondChildrenFatherSendWordEt = secondChildrenFatherSendWordEt;
    }

    public String getFirstPicture() {
        return firstPicture;
    }

    public void setFirstPicture(String firstPicture) {
        this.firstPicture = firstPicture;
    }

    public String getSecondPicture() {
        return secondPicture;
    }

    public void setSecondPicture(String secondPicture) {
        this.secondPicture = secondPicture;
    }
}
