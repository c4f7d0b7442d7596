/*
 * Holds one record row: an id, a title, a titlevalue, an ischoose int and a list of choices, each
 * a chooseid and choosename pair.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class RecordBean {
    /**
     * Stored by reference and null until set.
     */
    private List<ChooseBean> choose;
    private String id;
    /**
     * An int, so it reads 0 when it was never set.
     */
    private int ischoose;
    private String title;
    /**
     * Kept apart from the choose list. Nothing here updates it when a choice changes, so callers
     * must keep the two in step.
     */
    private String titlevalue;

    public List<ChooseBean> getChoose() {
        return choose;
    }

    public void setChoose(List<ChooseBean> choose) {
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlevalue() {
        return titlevalue;
    }

    public void setTitlevalue(String titlevalue) {
        this.titlevalue = titlevalue;
    }

    /**
     * One choice of a row. chooseid identifies it and choosename is its text.
     */
    public static class ChooseBean {
        private String chooseid;
        private String choosename;

        public String getChooseid() {
            return chooseid;
        }

        public void setChooseid(String chooseid) {
            this.chooseid = chooseid;
        }

        public String getChoosename() {
            return choosename;
        }

        public void setChoosename(String choosename) {
            this.choosename = choosename;
        }
    }
}
