/*
 * Holds seven int flags, each with a getter and setter that only store and return it; none is
 * derived from another, and all read 0 until set.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class ProveHomePageBean {
    private int is_check;
    private int is_reserve_transact;
    private int is_hisno;
    private int is_babies;
    /**
     * is_reserve_transact_success is stored separately from is_reserve_transact, and setting one
     * does not change the other.
     */
    private int is_reserve_transact_success;
    /**
     * is_monther keeps this spelling in the field, getter and setter alike, so code matching the
     * property by name must use is_monther.
     */
    private int is_monther;
    private int is_father;

    public int getIs_hisno() {
        return is_hisno;
    }

    public void setIs_hisno(int is_hisno) {
        this.is_hisno = is_hisno;
    }

    public int getIs_reserve_transact_success() {
        return is_reserve_transact_success;
    }

    public void setIs_reserve_transact_success(int is_reserve_transact_success) {
        this.is_reserve_transact_success = is_reserve_transact_success;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getIs_reserve_transact() {
        return is_reserve_transact;
    }

    public void setIs_reserve_transact(int is_reserve_transact) {
        this.is_reserve_transact = is_reserve_transact;
    }

    public int getIs_babies() {
        return is_babies;
    }

    public void setIs_babies(int is_babies) {
        this.is_babies = is_babies;
    }

    public int getIs_monther() {
        return is_monther;
    }

    public void setIs_monther(int is_monther) {
        this.is_monther = is_monther;
    }

    public int getIs_father() {
        return is_father;
    }

    public void setIs_father(int is_father) {
        this.is_father = is_father;
    }
}
