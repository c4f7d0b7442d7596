/*
 * A plain field holder for one editor cell, with no behaviour beyond its two constructors.
 */
package com.lorbedex.ddb.restructure.main.entity;

/**
 * One cell of the module editor: a module (name, icon resource name, colour) or a section title.
 * Fields are public because the editor and its adapters flip them in place; the whole list is
 * kept as JSON (SFUtils), so the field names are the stored keys.
 */
public class FunctionItem {

    public String name;
    /** A section title rather than a module. */
    public boolean isTitle;
    /** The module is among the chosen ones. */
    public boolean isSelect;
    /** Name of the drawable resource used as the icon. */
    public String imageUrl;
    public String color;
    /** For a title: the position in the whole list where its section starts. */
    public int subItemCount;

    /**
     * Leaves every field at its default: null strings, false flags and a 0 count.
     */
    public FunctionItem() {
    }

    /**
     * Builds a module cell. isTitle stays false and subItemCount stays 0, so a title needs those
     * fields set after construction.
     */
    public FunctionItem(String name, boolean isSelect, String imageUrl, String color) {
        this.name = name;
        this.isSelect = isSelect;
        this.imageUrl = imageUrl;
        this.color = color;
    }
}
