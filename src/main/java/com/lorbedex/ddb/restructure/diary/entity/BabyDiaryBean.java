/*
 * Holds a list of babies, each a BabiesDTO with a bid, names, dates kept as strings and an int
 * status. Both classes implement Serializable, so the object can be serialized as a whole, but
 * only if the list given to setBabies is serializable too, as ArrayList is.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import java.io.Serializable;
import java.util.List;

public class BabyDiaryBean implements Serializable {
    private List<BabiesDTO> babies;

    public List<BabiesDTO> getBabies() {
        return babies;
    }

    public void setBabies(List<BabiesDTO> babies) {
        this.babies = babies;
    }

    public static class BabiesDTO implements Serializable {
        private String alias_name;
        /**
         * Int id of the baby, 0 until set.
         */
        private int bid;
        private String birthday;
        private String name;
        private String pre_birthday;
        /**
         * DiaryMyBabyAdapter shows alias_name when this is 1 and name otherwise; it reads 0 until
         * set.
         */
        private int status;

        public String getAlias_name() {
            return alias_name;
        }

        public void setAlias_name(String alias_name) {
            this.alias_name = alias_name;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPre_birthday() {
            return pre_birthday;
        }

        public void setPre_birthday(String pre_birthday) {
            this.pre_birthday = pre_birthday;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
