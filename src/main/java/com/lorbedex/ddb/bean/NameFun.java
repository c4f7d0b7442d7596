/*
 * Holds two lists, countrylist and teleplaylist, whose elements belong to two nested classes that
 * have the same name and typeid string fields. The classes are distinct types, so a
 * CountrylistBean can't be put in the teleplay list even though their fields match.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class NameFun {
    /**
     * Both lists are kept by reference and start as null; a null list must be checked before
     * iteration.
     */
    private List<NameFun.CountrylistBean> countrylist;
    private List<NameFun.TeleplaylistBean> teleplaylist;

    public List<NameFun.CountrylistBean> getCountrylist() {
        return countrylist;
    }

    public void setCountrylist(List<NameFun.CountrylistBean> countrylist) {
        this.countrylist = countrylist;
    }

    public List<NameFun.TeleplaylistBean> getTeleplaylist() {
        return teleplaylist;
    }

    public void setTeleplaylist(List<NameFun.TeleplaylistBean> teleplaylist) {
        this.teleplaylist = teleplaylist;
    }

    public static class TeleplaylistBean {
        private String name;
        /**
         * typeid is a string in both nested classes, so matching entries by it uses equals and
         * compares text.
         */
        private String typeid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }
    }

    public static class CountrylistBean {
        private String name;
        private String typeid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }
    }
}
