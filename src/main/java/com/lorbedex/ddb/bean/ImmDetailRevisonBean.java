/*
 * Mutable holder for one detail record: an immid, descriptive strings such as name, effect, taboo,
 * adverse, remark and hint, a vactype, and a list of VacineBean entries. The Gson annotation on
 * classX is the only mapping rule in the file; every other member keeps its own name. All values
 * are strings, nothing is parsed or validated, and getters return the stored objects, the list
 * included.
 */
package com.lorbedex.ddb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImmDetailRevisonBean {

    private String immid;
    private String name;
    private String effect;
    private String taboo;
    private String adverse;
    private String remark;
    private String hint;
    /**
     * class is a Java keyword and cannot name a field, so Gson maps the value under the JSON key
     * class onto classX, and the accessors are getClassX and setClassX.
     */
    @SerializedName("class")
    private String classX;
    private String vactype;
    /**
     * Stored and returned by reference; an unset list is null, not empty, so loops over getVacine
     * need a null check.
     */
    private List<VacineBean> vacine;

    public String getImmid() {
        return immid;
    }

    public void setImmid(String immid) {
        this.immid = immid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getAdverse() {
        return adverse;
    }

    public void setAdverse(String adverse) {
        this.adverse = adverse;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getVactype() {
        return vactype;
    }

    public void setVactype(String vactype) {
        this.vactype = vactype;
    }

    public List<VacineBean> getVacine() {
        return vacine;
    }

    public void setVacine(List<VacineBean> vacine) {
        this.vacine = vacine;
    }

    /**
     * Every field is a string, including num, startmonth, vactime and isstate, so sorting by
     * startmonth or comparing num values is lexical unless the caller parses them first; for
     * example "10" sorts before "9".
     */
    public static class VacineBean {

        private String id;
        private String no;
        private String num;
        private String name;
        private String startmonth;
        private String vacstation;
        /**
         * vacstation and vacstationid are independent fields; nothing keeps them consistent, so
         * setting one leaves the other unchanged.
         */
        private String vacstationid;
        private String vactime;
        private String isstate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartmonth() {
            return startmonth;
        }

        public void setStartmonth(String startmonth) {
            this.startmonth = startmonth;
        }

        public String getVacstation() {
            return vacstation;
        }

        public void setVacstation(String vacstation) {
            this.vacstation = vacstation;
        }

        public String getVacstationid() {
            return vacstationid;
        }

        public void setVacstationid(String vacstationid) {
            this.vacstationid = vacstationid;
        }

        public String getVactime() {
            return vactime;
        }

        public void setVactime(String vactime) {
            this.vactime = vactime;
        }

        public String getIsstate() {
            return isstate;
        }

        public void setIsstate(String isstate) {
            this.isstate = isstate;
        }
    }
}
