/*
 * Gives a name to a group of BabyInfluence items. The list is kept and returned by reference, so
 * edits made through getBabyInfluenceList change the stored list itself.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class BabyInfluences {
    private List<BabyInfluence> babyInfluenceList;
    private String name;

    public List<BabyInfluence> getBabyInfluenceList() {
        return babyInfluenceList;
    }

    public void setBabyInfluenceList(List<BabyInfluence> babyInfluenceList) {
        this.babyInfluenceList = babyInfluenceList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
