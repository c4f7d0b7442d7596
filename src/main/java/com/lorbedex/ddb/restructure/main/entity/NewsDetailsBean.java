/*
 * Wraps one news item under a single field whose JSON key is "new"; Gson fills the nested
 * NewXBean, and callers reach the title, content and counters through getNewX().
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.google.gson.annotations.SerializedName;

public class NewsDetailsBean {
    /**
     * The key "new" is a Java keyword, so the field is named newX and SerializedName maps it; the
     * field can be renamed freely, but without the annotation Gson would look for a key "newX" and
     * leave this null.
     */
    @SerializedName("new")
    private NewXBean newX;

    public NewXBean getNewX() {
        return newX;
    }

    public void setNewX(NewXBean newX) {
        this.newX = newX;
    }

    public static class NewXBean {
        private String bname;
        private String content;
        private String dz_num;
        /**
         * An int, unlike the counters beside it, which stay strings; it reads as 0 when the key is
         * absent.
         */
        private int is_dz_show;
        private String reply_num;
        private String title;

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDz_num() {
            return dz_num;
        }

        public void setDz_num(String dz_num) {
            this.dz_num = dz_num;
        }

        public int getIs_dz_show() {
            return is_dz_show;
        }

        public void setIs_dz_show(int is_dz_show) {
            this.is_dz_show = is_dz_show;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
