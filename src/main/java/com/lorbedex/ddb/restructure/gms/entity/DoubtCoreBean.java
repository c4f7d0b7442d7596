/*
 * Wraps a single list of question-and-answer pairs, each a PointBean holding two strings.
 */
package com.lorbedex.ddb.restructure.gms.entity;

import java.util.List;

public class DoubtCoreBean {
    private List<PointBean> point;

    public List<PointBean> getPoint() {
        return point;
    }

    public void setPoint(List<PointBean> point) {
        this.point = point;
    }

    /**
     * A nested type of its own, so it cannot be used in place of the same-shaped PointBean classes
     * of GmsHomePageBean and GmsTestingNewBean.
     */
    public static class PointBean {
        private String answer;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
