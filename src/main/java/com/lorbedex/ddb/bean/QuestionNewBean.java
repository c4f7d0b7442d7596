/*
 * Holds one question: its qid, its text, a list of key and value options, and an answer string.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class QuestionNewBean {
    /**
     * Kept as a free string. Nothing here checks that it equals the key of one of the options.
     */
    private String answer;
    /**
     * Stored by reference and null until set. The options keep their given order.
     */
    private List<OptionBean> option;
    private String qid;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * One option. Its key identifies it and its value is shown text. Keys are not checked for
     * uniqueness.
     */
    public static class OptionBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
