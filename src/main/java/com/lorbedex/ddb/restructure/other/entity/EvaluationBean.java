/*
 * Data holder for a test: its testid, a status number and the questions in message. Each
 * MessageBean holds text fields, an id, the option strings and useroption, which EvaluationAdapter
 * compares with each option by equality to mark the chosen one. Unset lists and strings stay null;
 * status and testid stay 0.
 */
package com.lorbedex.ddb.restructure.other.entity;

import java.util.List;

public class EvaluationBean {
    private List<MessageBean> message;
    private int status;
    private int testid;

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTestid() {
        return testid;
    }

    public void setTestid(int testid) {
        this.testid = testid;
    }

    public static class MessageBean {
        private String content;
        private String id;
        private String test;
        private List<String> testoption;
        /**
         * Must hold the exact text of one testoption entry to show as chosen; null means none.
         */
        private String useroption;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTest() {
            return test;
        }

        public void setTest(String test) {
            this.test = test;
        }

        public List<String> getTestoption() {
            return testoption;
        }

        public void setTestoption(List<String> testoption) {
            this.testoption = testoption;
        }

        public String getUseroption() {
            return useroption;
        }

        public void setUseroption(String useroption) {
            this.useroption = useroption;
        }
    }
}
