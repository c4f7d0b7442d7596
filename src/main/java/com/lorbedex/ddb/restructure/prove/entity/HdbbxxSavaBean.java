/*
 * Holds two Strings, parents_id and babies_id, as text rather than the int ids used on
 * HdbbxxBean's records; both start null.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class HdbbxxSavaBean {
    private String parents_id;
    private String babies_id;

    public String getParents_id() {
        return parents_id;
    }

    public void setParents_id(String parents_id) {
        this.parents_id = parents_id;
    }

    public String getBabies_id() {
        return babies_id;
    }

    public void setBabies_id(String babies_id) {
        this.babies_id = babies_id;
    }
}
