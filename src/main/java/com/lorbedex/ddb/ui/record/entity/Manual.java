/*
 * A setter-filled holder of four Strings: a new instance has every field null until it is set.
 * Dates and the handbook number stay text; nothing here parses, compares or validates them.
 */
package com.lorbedex.ddb.ui.record.entity;

/**
 * One handbook of the signed-in user, as the user's handbook list (API.GET_USER_BOOK) returns it: its number, when it was made, the mother's name and the expected date of birth.
 */
public class Manual {
    private String bookID;
    private String createTime;
    private String userName;
    /**
     * Kept as the text it arrives in; any date arithmetic must parse it first and cope with null.
     */
    private String pregnancyChildbirthTime;

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPregnancyChildbirthTime() {
        return pregnancyChildbirthTime;
    }

    public void setPregnancyChildbirthTime(String pregnancyChildbirthTime) {
        this.pregnancyChildbirthTime = pregnancyChildbirthTime;
    }
}
