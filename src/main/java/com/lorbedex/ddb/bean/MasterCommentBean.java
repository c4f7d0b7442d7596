/*
 * Holds a comment summary, made of a percent string and an overall star count, plus a list of
 * single comment entries, each with content, createtime, phone, its own star count and url. All
 * fields are plain mutable properties with no validation. Object fields start null and int fields
 * start at zero until set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MasterCommentBean {
    private String percent;
    /**
     * The setter keeps the caller's list reference as is and the getter returns that same
     * reference, so edits made through either side change this bean.
     */
    private List<ResultBean> result;
    private int starnum;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public int getStarnum() {
        return starnum;
    }

    public void setStarnum(int starnum) {
        this.starnum = starnum;
    }

    public static class ResultBean {
        private String content;
        private String createtime;
        private String phone;
        private int starnum;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
