/*
 * Gives a name to a list of BabyMisunderstand items. The setter and getter pass the same List
 * reference through, so the bean keeps no copy of its own, and the list is null until set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class BabyMisunderstandList {
    private List<BabyMisunderstand> babyMisunderstands;
    private String name;

    public List<BabyMisunderstand> getBabyMisunderstands() {
        return babyMisunderstands;
    }

    public void setBabyMisunderstands(List<BabyMisunderstand> babyMisunderstands) {
        this.babyMisunderstands = babyMisunderstands;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
