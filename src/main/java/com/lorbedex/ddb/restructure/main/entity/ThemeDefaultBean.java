/*
 * Holds one theme entry as a headimg string and two ints, id and type; the ints read as 0 when
 * absent, so 0 cannot be told apart from a missing value.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class ThemeDefaultBean {
    private String headimg;
    /** The theme id, sent when the theme is chosen (wb_background_cashe.php?id=). */
    private int id;
    private int type;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
