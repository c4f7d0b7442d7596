/*
 * Serializable holder for a count plus four lists of breakdown entries, grouped under province,
 * sex, startsing and year. The province, startsing and year entries share one shape of color,
 * count, name and per, all as text, while the sex entries carry only a text count and an int per.
 * Lists are stored and returned by reference, and each nested class is itself Serializable, so the
 * whole tree can go through Java serialization as long as the List implementations stored are
 * serializable too.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.io.Serializable;
import java.util.List;

public class NameRepeatDetailsBean implements Serializable {
    /**
     * Int defaulting to 0; nothing here ties it to the list sizes or to the sums of the entries'
     * counts.
     */
    private int count;
    private List<ProvinceBean> province;
    private List<SexBean> sex;
    private List<StartsingBean> startsing;
    private List<YearBean> year;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceBean> province) {
        this.province = province;
    }

    public List<SexBean> getSex() {
        return sex;
    }

    public void setSex(List<SexBean> sex) {
        this.sex = sex;
    }

    public List<StartsingBean> getStartsing() {
        return startsing;
    }

    public void setStartsing(List<StartsingBean> startsing) {
        this.startsing = startsing;
    }

    public List<YearBean> getYear() {
        return year;
    }

    public void setYear(List<YearBean> year) {
        this.year = year;
    }

    /**
     * count and per are text, not numbers, so sorting or summing entries needs parsing, and
     * compared as strings "12" sorts before "9".
     */
    public static class ProvinceBean implements Serializable {
        private String color;
        private String count;
        private String name;
        private String per;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPer() {
            return per;
        }

        public void setPer(String per) {
            this.per = per;
        }
    }

    /**
     * Unlike the other entry types, per is an int here and there is no name or color, so code
     * treating all four lists alike cannot use one handler for this one.
     */
    public static class SexBean implements Serializable {
        private String count;
        private int per;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getPer() {
            return per;
        }

        public void setPer(int per) {
            this.per = per;
        }
    }

    /**
     * Same four text fields as ProvinceBean but a separate class, so entries are not
     * interchangeable between the lists.
     */
    public static class StartsingBean implements Serializable {
        private String color;
        private String count;
        private String name;
        private String per;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPer() {
            return per;
        }

        public void setPer(String per) {
            this.per = per;
        }
    }

    public static class YearBean implements Serializable {
        private String color;
        private String count;
        private String name;
        private String per;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPer() {
            return per;
        }

        public void setPer(String per) {
            this.per = per;
        }
    }
}
