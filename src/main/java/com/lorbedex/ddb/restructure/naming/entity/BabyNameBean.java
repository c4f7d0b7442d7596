/*
 * Models a naming result: a BaseinfoBean of birth and family details, bazi and wuxing as string
 * lists, a Wuxing_perBean of five int values, and two candidate lists, generalname and goodname.
 * Each candidate holds name1 text, an int sc and a list of per-character entries with py, wuxing
 * and zi strings. All accessors just store and return references, so nested objects and lists stay
 * shared with whoever set them and are null until set.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.util.List;

public class BabyNameBean {
    /**
     * baseinfo is null until set, so code that reads nested fields such as
     * getBaseinfo().getFamilyname() must check it first.
     */
    private BaseinfoBean baseinfo;
    /**
     * bazi is a list of strings kept in the order given; the bean fixes neither its length nor its
     * content.
     */
    private List<String> bazi;
    /**
     * generalname and goodname hold the same shape of data in separate types, GeneralnameBean with
     * NameBean and GoodnameBean with NameBeanX, so a list of one can't be assigned to the field of
     * the other without copying each entry.
     */
    private List<GeneralnameBean> generalname;
    private List<GoodnameBean> goodname;
    /**
     * This top-level wuxing is a list of strings, separate from the wuxing string inside each
     * per-character entry.
     */
    private List<String> wuxing;
    /**
     * wuxing_per carries five ints, huo, jin, mu, shui and tu; nothing here makes them add up to
     * any total or stay within a range.
     */
    private Wuxing_perBean wuxing_per;

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public List<String> getBazi() {
        return bazi;
    }

    public void setBazi(List<String> bazi) {
        this.bazi = bazi;
    }

    public List<GeneralnameBean> getGeneralname() {
        return generalname;
    }

    public void setGeneralname(List<GeneralnameBean> generalname) {
        this.generalname = generalname;
    }

    public List<GoodnameBean> getGoodname() {
        return goodname;
    }

    public void setGoodname(List<GoodnameBean> goodname) {
        this.goodname = goodname;
    }

    public List<String> getWuxing() {
        return wuxing;
    }

    public void setWuxing(List<String> wuxing) {
        this.wuxing = wuxing;
    }

    public Wuxing_perBean getWuxing_per() {
        return wuxing_per;
    }

    public void setWuxing_per(Wuxing_perBean wuxing_per) {
        this.wuxing_per = wuxing_per;
    }

    public static class BaseinfoBean {
        /**
         * BaseinfoBean keeps every field as text except readonly, so birthday, lunar_birthday and
         * m_age need parsing before any date or number use.
         */
        private String activity_code;
        private String birthday;
        private String familyname;
        private String imgs;
        private String lunar_birthday;
        private String m_age;
        private String m_cardno;
        private String m_name;
        /**
         * readonly is a primitive boolean and reads false when never set, which can't be told
         * apart from an explicit false.
         */
        private boolean readonly;
        private String sexname;
        private String shengxiao;

        public String getActivity_code() {
            return activity_code;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getFamilyname() {
            return familyname;
        }

        public void setFamilyname(String familyname) {
            this.familyname = familyname;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getLunar_birthday() {
            return lunar_birthday;
        }

        public void setLunar_birthday(String lunar_birthday) {
            this.lunar_birthday = lunar_birthday;
        }

        public String getM_age() {
            return m_age;
        }

        public void setM_age(String m_age) {
            this.m_age = m_age;
        }

        public String getM_cardno() {
            return m_cardno;
        }

        public void setM_cardno(String m_cardno) {
            this.m_cardno = m_cardno;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        /**
         * The is prefix follows the JavaBeans rule for boolean getters, so bean tools find this
         * property under the name readonly.
         */
        public boolean isReadonly() {
            return readonly;
        }

        public void setReadonly(boolean readonly) {
            this.readonly = readonly;
        }

        public String getSexname() {
            return sexname;
        }

        public void setSexname(String sexname) {
            this.sexname = sexname;
        }

        public String getShengxiao() {
            return shengxiao;
        }

        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }
    }

    public static class GeneralnameBean {
        /**
         * name is the list of per-character entries for one candidate; no code here ties its
         * length to the name1 text.
         */
        private List<NameBean> name;
        private String name1;
        /**
         * sc is an int that defaults to 0; the bean does not sort candidates by it or keep it in
         * any range.
         */
        private int sc;

        public List<NameBean> getName() {
            return name;
        }

        public void setName(List<NameBean> name) {
            this.name = name;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public int getSc() {
            return sc;
        }

        public void setSc(int sc) {
            this.sc = sc;
        }

        /**
         * NameBean holds the py, wuxing and zi strings for one character of a generalname
         * candidate.
         */
        public static class NameBean {
            private String py;
            private String wuxing;
            private String zi;

            public String getPy() {
                return py;
            }

            public void setPy(String py) {
                this.py = py;
            }

            public String getWuxing() {
                return wuxing;
            }

            public void setWuxing(String wuxing) {
                this.wuxing = wuxing;
            }

            public String getZi() {
                return zi;
            }

            public void setZi(String zi) {
                this.zi = zi;
            }
        }
    }

    public static class GoodnameBean {
        private List<NameBeanX> name;
        private String name1;
        private int sc;

        public List<NameBeanX> getName() {
            return name;
        }

        public void setName(List<NameBeanX> name) {
            this.name = name;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public int getSc() {
            return sc;
        }

        public void setSc(int sc) {
            this.sc = sc;
        }

        /**
         * NameBeanX mirrors NameBean field for field, but the two classes are separate, so a
         * change to one is not picked up by the other; keep both in step when the data shape
         * changes.
         */
        public static class NameBeanX {
            private String py;
            private String wuxing;
            private String zi;

            public String getPy() {
                return py;
            }

            public void setPy(String py) {
                this.py = py;
            }

            public String getWuxing() {
                return wuxing;
            }

            public void setWuxing(String wuxing) {
                this.wuxing = wuxing;
            }

            public String getZi() {
                return zi;
            }

            public void setZi(String zi) {
                this.zi = zi;
            }
        }
    }

    /**
     * The Wuxing_perBean fields are primitive ints, so a missing value reads 0 rather than null.
     */
    public static class Wuxing_perBean {
        private int huo;
        private int jin;
        private int mu;
        private int shui;
        private int tu;

        public int getHuo() {
            return huo;
        }

        public void setHuo(int huo) {
            this.huo = huo;
        }

        public int getJin() {
            return jin;
        }

        public void setJin(int jin) {
            this.jin = jin;
        }

        public int getMu() {
            return mu;
        }

        public void setMu(int mu) {
            this.mu = mu;
        }

        public int getShui() {
            return shui;
        }

        public void setShui(int shui) {
            this.shui = shui;
        }

        public int getTu() {
            return tu;
        }

        public void setTu(int tu) {
            this.tu = tu;
        }
    }
}
