/*
 * Holds one selectable entry: an integer id, a name, and a selection flag that starts false and
 * changes only through setChoice.
 */
package com.lorbedex.ddb.bean;

public class AbnormalBean {
    private boolean choice = false;
    private int excpid;
    private String excpname;

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public int getExcpid() {
        return excpid;
    }

    public void setExcpid(int excpid) {
        this.excpid = excpid;
    }

    public String getExcpname() {
        return excpname;
    }

    public void setExcpname(String excpname) {
        this.excpname = excpname;
    }
}
