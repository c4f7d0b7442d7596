/*
 * Carries a lease page's content in nested beans with getters and setters only: text fields, a
 * picture address, slide items, question and answer pairs, and rated comments. The @SerializedName
 * on caseX tells Gson which JSON key fills it; the other fields match their keys by field name,
 * underscores included. Only the nested ProblemDTO and VirtualAssesDTO are Serializable, so their
 * elements can travel in a Bundle while the outer object cannot.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class LeaseBeanResult {
    /**
     * case is a Java keyword and cannot name a field, so the JSON key "case" is mapped onto caseX.
     * Changing the annotation value would leave caseX null after parsing.
     */
    @SerializedName("case")
    private String caseX;
    private String lease;
    private String pic_url;
    private List<ProblemDTO> problem;
    /**
     * Plain strings, one per slide, kept in the order given.
     */
    private List<String> slide_item;
    private List<VirtualAssesDTO> virtual_asses;

    public String getCaseX() {
        return caseX;
    }

    public void setCaseX(String caseX) {
        this.caseX = caseX;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<ProblemDTO> getProblem() {
        return problem;
    }

    public void setProblem(List<ProblemDTO> problem) {
        this.problem = problem;
    }

    public List<String> getSlide_item() {
        return slide_item;
    }

    public void setSlide_item(List<String> slide_item) {
        this.slide_item = slide_item;
    }

    public List<VirtualAssesDTO> getVirtual_asses() {
        return virtual_asses;
    }

    public void setVirtual_asses(List<VirtualAssesDTO> virtual_asses) {
        this.virtual_asses = virtual_asses;
    }

    /**
     * A device offer with text fields, deposit_money kept as a string rather than a number, and
     * its packages listed in taocan.
     */
    public static class DeviceDTO {
        private String day;
        private String depict;
        private String deposit_money;
        private String img;
        private String name;
        private List<TaocanDTO> taocan;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public void setDeposit_money(String deposit_money) {
            this.deposit_money = deposit_money;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TaocanDTO> getTaocan() {
            return taocan;
        }

        public void setTaocan(List<TaocanDTO> taocan) {
            this.taocan = taocan;
        }

        /**
         * One package. id is an int, so it reads 0 when the source gives none, while money stays
         * text and needs converting before any arithmetic.
         */
        public static class TaocanDTO {
            private int id;
            private String money;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A question with its answer. It is Serializable so a list of them can be put into an Intent
     * or Bundle on its own.
     */
    public static class ProblemDTO implements Serializable {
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

    public static class VirtualAssesDTO implements Serializable {
        private String comment;
        private String comment_time;
        private String head_img;
        private String name;
        /**
         * A double, so a value like 4.5 keeps its half; it reads 0.0 when absent.
         */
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
}
