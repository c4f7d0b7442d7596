/*
 * Three Strings set by the constructor and changeable through setters. equals and hashCode are not
 * overridden, so two instances with equal values are still different keys in a map or set; compare
 * them through the getters instead.
 */
package com.lorbedex.ddb.ui.record.entity;

/**
 * Names one record of a handbook: the handbook (manual) id, the section type (for example
 * PREPREGNANCY or CHILDREN) and the form's tag (for example INSPECT). Sent as manual_id, type and
 * tag; AppConfig.getuniqueId hashes the three into the key of the stored record id.
 */
public class UniqueId {
    private String manualId;
    private String type;
    private String tag;

    public UniqueId(String manualId, String type, String tag) {
        this.manualId = manualId;
        this.type = type;
        this.tag = tag;
    }

    public String getManualId() {
        return manualId;
    }

    public void setManualId(String manualId) {
        this.manualId = manualId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
