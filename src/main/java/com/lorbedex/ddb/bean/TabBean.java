/*
 * Keeps seven values for a tab, all fixed by one constructor and each replaceable later through
 * its setter. Declaring that constructor removes Java's default no-argument one, so every TabBean
 * needs all seven values up front. The four ints come in the order selectTextColor,
 * unSelectTextColor, selectIcon, unSelectIcon. Because they share a type, swapping two of them
 * still compiles and only shows up as wrong colours or icons.
 */
package com.lorbedex.ddb.bean;

/**
 * One tab of NamingTabLayout: its title, optional icon URLs, text colours and icon ids for the
 * selected and the unselected state.
 */
public class TabBean {
    private String title;
    private String selectUrl;
    private String unSelectUrl;
    private int selectTextColor;
    private int unSelectTextColor;
    private int selectIcon;
    private int unSelectIcon;

    /**
     * The two URL strings come before the ints. A null passed for either is stored as is, since
     * nothing here checks arguments.
     */
    public TabBean(String title, String selectUrl, String unSelectUrl, int selectTextColor, int unSelectTextColor, int selectIcon, int unSelectIcon) {
        this.title = title;
        this.selectUrl = selectUrl;
        this.unSelectUrl = unSelectUrl;
        this.selectTextColor = selectTextColor;
        this.unSelectTextColor = unSelectTextColor;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelectUrl() {
        return selectUrl;
    }

    public void setSelectUrl(String selectUrl) {
        this.selectUrl = selectUrl;
    }

    public String getUnSelectUrl() {
        return unSelectUrl;
    }

    public void setUnSelectUrl(String unSelectUrl) {
        this.unSelectUrl = unSelectUrl;
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public int getUnSelectTextColor() {
        return unSelectTextColor;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public void setUnSelectIcon(int unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }
}
