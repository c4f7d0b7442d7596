/*
 * Mutable holder of seven String fields (destri, effect, isstate, name, remindtime, taboo, tjtime)
 * with plain accessors and no validation.
 */
package com.lorbedex.ddb.bean;

public class ImmDetailBean {
    private String destri;
    private String effect;
    /**
     * isstate is a String rather than a boolean, so callers compare its text, and an unset value
     * is null, not false.
     */
    private String isstate;
    private String name;
    /**
     * remindtime and tjtime are stored as unparsed text. Any time arithmetic or formatting is left
     * to the caller.
     */
    private String remindtime;
    private String taboo;
    private String tjtime;

    public String getDestri() {
        return destri;
    }

    public void setDestri(String destri) {
        this.destri = destri;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getIsstate() {
        return isstate;
    }

    public void setIsstate(String isstate) {
        this.isstate = isstate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getTjtime() {
        return tjtime;
    }

    public void setTjtime(String tjtime) {
        this.tjtime = tjtime;
    }
}
