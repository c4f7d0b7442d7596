/*
 * Holds one growth entry: an attachtime string and three nested objects, weight, height and head,
 * each carrying standardvalue, attachvalue and differvalue as strings. The three nested classes
 * have identical fields and accessors but are separate types with no common parent. Code that
 * reads one kind therefore cannot accept another without a second copy or a conversion. Every
 * value is stored and returned as text; nothing here parses the numbers or recomputes differvalue.
 */
package com.lorbedex.ddb.bean;

/**
 * 成长曲线接口
 */

public class RecordCurveBean {


    /**
     * attachtime : 0月
     * weight : {"standardvalue":"3.5","attachvalue":"3.4","differvalue":"-0.1"}
     * height : {"standardvalue":"50","attachvalue":"51","differvalue":"1"}
     * head : {"standardvalue":"38.1","attachvalue":"80","differvalue":"-34.1"}
     */

    private String attachtime;
    /**
     * Each of these stays null until its setter runs, so callers must check before reading the
     * nested values.
     */
    private WeightBean weight;
    private HeightBean height;
    private HeadBean head;

    public String getAttachtime() {
        return attachtime;
    }

    public void setAttachtime(String attachtime) {
        this.attachtime = attachtime;
    }

    public WeightBean getWeight() {
        return weight;
    }

    public void setWeight(WeightBean weight) {
        this.weight = weight;
    }

    public HeightBean getHeight() {
        return height;
    }

    public void setHeight(HeightBean height) {
        this.height = height;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * Fields and accessors match HeightBean and HeadBean exactly; to keep the three shapes
     * matching, a change to one must be repeated in the other two.
     */
    public static class WeightBean {
        /**
         * standardvalue : 3.5
         * attachvalue : 3.4
         * differvalue : -0.1
         */

        private String standardvalue;
        private String attachvalue;
        /**
         * Held as supplied. In the weight sample, 3.4 minus 3.5 gives the -0.1 shown, but this
         * class never does that subtraction, so a caller that changes attachvalue must update
         * differvalue itself if the two are to agree.
         */
        private String differvalue;

        public String getStandardvalue() {
            return standardvalue;
        }

        public void setStandardvalue(String standardvalue) {
            this.standardvalue = standardvalue;
        }

        public String getAttachvalue() {
            return attachvalue;
        }

        public void setAttachvalue(String attachvalue) {
            this.attachvalue = attachvalue;
        }

        public String getDiffervalue() {
            return differvalue;
        }

        public void setDiffervalue(String differvalue) {
            this.differvalue = differvalue;
        }
    }

    public static class HeightBean {
        /**
         * standardvalue : 50
         * attachvalue : 51
         * differvalue : 1
         */

        private String standardvalue;
        private String attachvalue;
        /**
         * The height sample fits the same pattern, 51 minus 50 giving 1, and again the value is
         * only stored, never computed.
         */
        private String differvalue;

        public String getStandardvalue() {
            return standardvalue;
        }

        public void setStandardvalue(String standardvalue) {
            this.standardvalue = standardvalue;
        }

        public String getAttachvalue() {
            return attachvalue;
        }

        public void setAttachvalue(String attachvalue) {
            this.attachvalue = attachvalue;
        }

        public String getDiffervalue() {
            return differvalue;
        }

        public void setDiffervalue(String differvalue) {
            this.differvalue = differvalue;
        }
    }

    public static class HeadBean {
        /**
         * standardvalue : 38.1
         * attachvalue : 80
         * differvalue : -34.1
         */

        private String standardvalue;
        private String attachvalue;
        private String differvalue;

        public String getStandardvalue() {
            return standardvalue;
        }

        public void setStandardvalue(String standardvalue) {
            this.standardvalue = standardvalue;
        }

        public String getAttachvalue() {
            return attachvalue;
        }

        public void setAttachvalue(String attachvalue) {
            this.attachvalue = attachvalue;
        }

        public String getDiffervalue() {
            return differvalue;
        }

        public void setDiffervalue(String differvalue) {
            this.differvalue = differvalue;
        }
    }
}
