/*
 * Holds one dated record: sid, recorddate and babyid as strings, and a content list of nested
 * KeepBean pairs, each a titleid and a titlevalue. The list is kept by reference and in the order
 * given. Nothing sorts it by titleid or looks items up, so the sample's ids 4, 1, 2, 3 come back
 * in that same order.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

/**
 * 喂养经过日志接口
 */

public class RecordKeepBean {


    /**
     * recorddate : 2019-01-10
     * babyid : 123456
     * content : [{"titleid":"4","titlevalue":"天气：雨天"},{"titleid":"1","titlevalue":"心情：开心"},{"titleid":"2","titlevalue":"状态：全身乏力7"},{"titleid":"3","titlevalue":"行为：阅读"}]
     */

    private String sid;
    private String recorddate;
    private String babyid;
    private List<KeepBean> content;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public void setRecorddate(String recorddate) {
        this.recorddate = recorddate;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public List<KeepBean> getContent() {
        return content;
    }

    public void setContent(List<KeepBean> content) {
        this.content = content;
    }

    /**
     * Static nested pair of strings. titleid is text rather than a number, so any numeric ordering
     * by id needs parsing in the caller.
     */
    public static class KeepBean {
        /**
         * titleid : 4
         * titlevalue : 天气：雨天
         */

        private String titleid;
        private String titlevalue;

        public String getTitleid() {
            return titleid;
        }

        public void setTitleid(String titleid) {
            this.titleid = titleid;
        }

        public String getTitlevalue() {
            return titlevalue;
        }

        public void setTitlevalue(String titlevalue) {
            this.titlevalue = titlevalue;
        }
    }
}
