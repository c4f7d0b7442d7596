/*
 * Holds a name and a list of ChangeBean entries, each a day string with its content string; the
 * list keeps the order it was filled in.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.util.List;

public class StateChangeBean {
    /**
     * Null when never set, so callers check it before iterating.
     */
    private List<ChangeBean> change;
    private String name;

    public List<ChangeBean> getChange() {
        return change;
    }

    public void setChange(List<ChangeBean> change) {
        this.change = change;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ChangeBean {
        private String content;
        private String day;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
