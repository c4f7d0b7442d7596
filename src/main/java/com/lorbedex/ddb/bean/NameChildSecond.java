/*
 * Holds a name, a detail string and a boolean click flag with direct accessors.
 */
package com.lorbedex.ddb.bean;

public class NameChildSecond {
    /**
     * click defaults to false, so a new instance reports not clicked until setClick(true) is
     * called.
     */
    private boolean click;
    private String detail;
    private String name;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
