/*
 * Carries a home page's content for Gson: banners, case pictures, rated comments, question and
 * answer points, and a video with its banner. These are held as lists of strings or of the two
 * nested beans. The nested beans are Serializable, so single items can be put in a Bundle; the
 * outer bean is not.
 */
package com.lorbedex.ddb.restructure.gms.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GmsHomePageBean {
    private List<AssessBean> assess;
    private List<String> banner;
    /**
     * case is a Java keyword, so the JSON key "case" is read into caseX. Unlike in
     * LeaseBeanResult, here it is a list of strings.
     */
    @SerializedName("case")
    private List<String> caseX;
    private List<PointBean> point;
    private String video;
    private String video_banner;

    public List<AssessBean> getAssess() {
        return assess;
    }

    public void setAssess(List<AssessBean> assess) {
        this.assess = assess;
    }

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<String> getCaseX() {
        return caseX;
    }

    public void setCaseX(List<String> caseX) {
        this.caseX = caseX;
    }

    public List<PointBean> getPoint() {
        return point;
    }

    public void setPoint(List<PointBean> point) {
        this.point = point;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_banner() {
        return video_banner;
    }

    public void setVideo_banner(String video_banner) {
        this.video_banner = video_banner;
    }

    /**
     * Same fields as LeaseBeanResult.VirtualAssesDTO but a separate type, so lists of one cannot
     * stand in for the other. star is a double and reads 0.0 when absent.
     */
    public static class AssessBean implements Serializable {
        private String comment;
        private String comment_time;
        private String head_img;
        private String name;
        private double star;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }
    }

    /**
     * A question and answer pair, both text, kept in the order of the point list.
     */
    public static class PointBean implements Serializable {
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
