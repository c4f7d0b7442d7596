/*
 * Holds a list of ListConBean entries next to a single int, myappraise, as a plain data holder
 * with no logic. Callers fill it through the setters and read it back through the getters, and
 * nothing is checked or copied on the way.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class UserEvaluateBean {
    /**
     * Stays null until setListCon runs; the getter hands back the same list object it was given,
     * so later changes to that list show through both sides.
     */
    private List<ListConBean> listCon;
    /**
     * An int field, so it reads 0 until set.
     */
    private int myappraise;

    public List<ListConBean> getListCon() {
        return listCon;
    }

    public void setListCon(List<ListConBean> listCon) {
        this.listCon = listCon;
    }

    public int getMyappraise() {
        return myappraise;
    }

    public void setMyappraise(int myappraise) {
        this.myappraise = myappraise;
    }

    /**
     * Static nested, so entries can be built without an outer UserEvaluateBean; its String fields
     * start null and starnum starts at 0.
     */
    public static class ListConBean {
        private String category;
        private String color;
        private String content;
        private String headimg;
        private String phone;
        private int starnum;
        private String time;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getStarnum() {
            return starnum;
        }

        public void setStarnum(int starnum) {
            this.starnum = starnum;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
