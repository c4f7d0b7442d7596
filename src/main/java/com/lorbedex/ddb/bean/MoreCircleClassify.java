/*
 * Holds one category record with id, name, createtime, a numeric enabled value and a sort order,
 * plus a boolean selected state, each read and written directly with no checks.
 */
package com.lorbedex.ddb.bean;

public class MoreCircleClassify {
    private String createtime;
    /**
     * Stored as an int rather than a boolean, so any value is accepted; it reads 0 until set.
     */
    private int enabled;
    private String id;
    private String name;
    /**
     * Defaults to false, so a new instance reports itself unselected until setSelected(true) is
     * called.
     */
    private boolean selected;
    /**
     * The int default of 0 means every instance whose sortorder was never set shares order 0.
     */
    private int sortorder;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSortorder() {
        return sortorder;
    }

    public void setSortorder(int sortorder) {
        this.sortorder = sortorder;
    }
}
