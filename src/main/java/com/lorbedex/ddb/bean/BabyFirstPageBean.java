/*
 * Gathers one page of data into a single object: four nested parts (analysis, babyinfo, imm, size)
 * plus two top-level Strings, days and healthinfo. Each nested part is a static class with only
 * String fields and plain accessors, so it can be created on its own and attached with its setter.
 * The outer object only holds references and starts with every field null, so a reader must
 * null-check a part before reaching into it. For example, getSize().getBmi() throws
 * NullPointerException when size was never set. Nothing here computes one field from another.
 */
package com.lorbedex.ddb.bean;

public class BabyFirstPageBean {
    private AnalysisBean analysis;
    private BabyinfoBean babyinfo;
    /**
     * days is a String rather than a number, so arithmetic on it needs parsing first.
     */
    private String days;
    private String healthinfo;
    private ImmBean imm;
    private SizeBean size;

    public AnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(AnalysisBean analysis) {
        this.analysis = analysis;
    }

    public BabyinfoBean getBabyinfo() {
        return babyinfo;
    }

    public void setBabyinfo(BabyinfoBean babyinfo) {
        this.babyinfo = babyinfo;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getHealthinfo() {
        return healthinfo;
    }

    public void setHealthinfo(String healthinfo) {
        this.healthinfo = healthinfo;
    }

    public ImmBean getImm() {
        return imm;
    }

    public void setImm(ImmBean imm) {
        this.imm = imm;
    }

    public SizeBean getSize() {
        return size;
    }

    public void setSize(SizeBean size) {
        this.size = size;
    }

    /**
     * AnalysisBean holds headstr, heightstr and weightstr plus an opinion, all Strings. Nothing
     * links them to the values in SizeBean, so the two parts are filled separately.
     */
    public static class AnalysisBean {
        private String headstr;
        private String heightstr;
        private String opinion;
        private String weightstr;

        public String getHeadstr() {
            return headstr;
        }

        public void setHeadstr(String headstr) {
            this.headstr = headstr;
        }

        public String getHeightstr() {
            return heightstr;
        }

        public void setHeightstr(String heightstr) {
            this.heightstr = heightstr;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getWeightstr() {
            return weightstr;
        }

        public void setWeightstr(String weightstr) {
            this.weightstr = weightstr;
        }
    }

    /**
     * BabyinfoBean keeps id, name, birthday and headimg as Strings. Its fields overlap with
     * BabyBean.InfoBean and BabyInfoBean.BabyInfo, but it is a separate type from both, so values
     * must be copied by hand between them.
     */
    public static class BabyinfoBean {
        private String birthday;
        private String headimg;
        private String id;
        private String name;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * ImmBean holds only a name and a tjtime, both Strings.
     */
    public static class ImmBean {
        private String name;
        private String tjtime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTjtime() {
            return tjtime;
        }

        public void setTjtime(String tjtime) {
            this.tjtime = tjtime;
        }
    }

    /**
     * SizeBean stores bmi, height, weight, head, foodnum, sleepnum and food_sleep_time as Strings.
     * bmi is not derived from height and weight here, so setting height or weight leaves bmi as it
     * was.
     */
    public static class SizeBean {
        private String bmi;
        private String food_sleep_time;
        private String foodnum;
        private String head;
        private String height;
        private String sleepnum;
        private String weight;

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getFood_sleep_time() {
            return food_sleep_time;
        }

        public void setFood_sleep_time(String food_sleep_time) {
            this.food_sleep_time = food_sleep_time;
        }

        public String getFoodnum() {
            return foodnum;
        }

        public void setFoodnum(String foodnum) {
            this.foodnum = foodnum;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getSleepnum() {
            return sleepnum;
        }

        public void setSleepnum(String sleepnum) {
            this.sleepnum = sleepnum;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
