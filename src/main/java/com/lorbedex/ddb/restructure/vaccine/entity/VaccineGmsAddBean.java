/*
 * Groups an int babyId, a list of File objects, a time and a title, each with a plain getter and
 * setter.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.io.File;
import java.util.List;

public class VaccineGmsAddBean {
    private int babyId;
    /**
     * The list is stored by reference, so later changes to the caller's list show through getList;
     * it stays null until set.
     */
    private List<File> list;
    private String time;
    private String title;

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }

    public List<File> getList() {
        return list;
    }

    public void setList(List<File> list) {
        this.list = list;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
