/*
 * Pairs a name with a list of ExceptionsBean entries, each carrying excpid, excpname and mark
 * strings. All fields are plain, unvalidated and null until set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class InspectBean {
    /**
     * The list reference is shared with whoever set it, and an empty list and a null list are kept
     * distinct.
     */
    private List<InspectBean.ExceptionsBean> exceptions;
    private String name;

    public List<InspectBean.ExceptionsBean> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<InspectBean.ExceptionsBean> exceptions) {
        this.exceptions = exceptions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ExceptionsBean {
        private String excpid;
        private String excpname;
        /**
         * mark is free text; no set of values is enforced.
         */
        private String mark;

        public String getExcpid() {
            return excpid;
        }

        public void setExcpid(String excpid) {
            this.excpid = excpid;
        }

        public String getExcpname() {
            return excpname;
        }

        public void setExcpname(String excpname) {
            this.excpname = excpname;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }
}
