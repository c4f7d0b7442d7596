/*
 * Holds a zodiac reading: a score string, a BaseinfoBean with birth details and a ShengxiaoBean
 * with fear, like and tip strings. The key shengxiao appears twice with different shapes, as a
 * nested object at the top level and as a plain String inside BaseinfoBean, so the two are read
 * through different types.
 */
package com.lorbedex.ddb.bean;

public class ZodiacBean {

    /**
     * score : 99
     * baseinfo : {"name":null,"birthday":"1969-11-8","lunar_birthday":"壬子年 丁亥月 癸酉日","shengxiao":"猴"}
     * shengxiao : {"fear":"兔","like":"牛、猴、豬","tip":"今日為狗犯太歲，需要化解1、家中保持整潔，經常打掃、淡化沖，去除穢氣。2、宜早睡早起，定期作息，切忌不可熬夜過度勞累。"}
     */

    private String score;
    private BaseinfoBean baseinfo;
    private ShengxiaoBean shengxiao;

    /**
     * Returns the score as text, such as "99"; parse it before comparing numerically.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public ShengxiaoBean getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(ShengxiaoBean shengxiao) {
        this.shengxiao = shengxiao;
    }

    public static class BaseinfoBean {
        /**
         * name : null
         * birthday : 1969-11-8
         * lunar_birthday : 壬子年 丁亥月 癸酉日
         * shengxiao : 猴
         */

        private Object name;
        private String birthday;
        /**
         * Held as one free-text string; the class does not split it into year, month and day
         * parts.
         */
        private String lunar_birthday;
        private String shengxiao;

        /**
         * name is typed Object because the sample has null there; callers must check for null and
         * its runtime type before use.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLunar_birthday() {
            return lunar_birthday;
        }

        public void setLunar_birthday(String lunar_birthday) {
            this.lunar_birthday = lunar_birthday;
        }

        public String getShengxiao() {
            return shengxiao;
        }

        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }
    }

    public static class ShengxiaoBean {
        /**
         * fear : 兔
         * like : 牛、猴、豬
         * tip : 今日為狗犯太歲，需要化解1、家中保持整潔，經常打掃、淡化沖，去除穢氣。2、宜早睡早起，定期作息，切忌不可熬夜過度勞累。
         */

        private String fear;
        /**
         * Per the sample, like lists items split by the ideographic comma 、 rather than ",";
         * splitting on 、 gives three entries.
         */
        private String like;
        /**
         * tip is one string with its numbered advice points inline; nothing here separates them.
         */
        private String tip;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getFear() {
            return fear;
        }

        public void setFear(String fear) {
            this.fear = fear;
        }
    }
}
