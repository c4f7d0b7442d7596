/*
 * Holds two lists of strings, general and good, whose accessors store and return the same list
 * references without copying.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MasterResultBean {
    private List<String> general;
    private List<String> good;

    public List<String> getGeneral() {
        return general;
    }

    public void setGeneral(List<String> general) {
        this.general = general;
    }

    public List<String> getGood() {
        return good;
    }

    public void setGood(List<String> good) {
        this.good = good;
    }
}
