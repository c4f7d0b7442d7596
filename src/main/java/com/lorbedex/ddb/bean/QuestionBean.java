/*
 * Holds a set of answers: an ac_code and a sid, plus a list of key and answer pairs.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class QuestionBean {
    private String ac_code;
    /**
     * Answers keep the order they were added in. A key may appear more than once, since nothing
     * here checks for duplicates.
     */
    private List<QuestionBean.ListBean> list;
    private String sid;

    public String getAc_code() {
        return ac_code;
    }

    public void setAc_code(String ac_code) {
        this.ac_code = ac_code;
    }

    public List<QuestionBean.ListBean> getList() {
        return list;
    }

    public void setList(List<QuestionBean.ListBean> list) {
        this.list = list;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * One answer. The key names the question and the answer holds its text, both as given.
     */
    public static class ListBean {
        private String answer;
        private String key;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
