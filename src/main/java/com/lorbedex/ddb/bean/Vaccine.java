/*
 * Keeps the same data reachable two ways: every field is public and also has a getter and setter,
 * so a write through either path is seen by the other. Numeric values such as imm_id, no and num
 * are primitive ints that read 0 when never set, while the String fields read null. Only
 * inoculated has no accessors.
 */
package com.lorbedex.ddb.bean;

/**
 * One vaccine of a baby's plan or record. JsonHelper.objectFromJson fills the public fields by
 * name (case-insensitive); inoculated holds the dose numbers already given and is set by the
 * adapters from the "inoculated" array.
 */
public class Vaccine {
    public String adverse;
    public String effect;
    public String hint;
    /**
     * An int here, while the other beans keep imm_id as a String, so a value copied from them has
     * to be parsed first.
     */
    public int imm_id;
    /**
     * isstate has no declared range; 0 is also the value it holds before anything sets it, so an
     * unset field and a stored 0 look the same.
     */
    public int isstate;
    public String name;
    public int no;
    public int num;
    public String part;
    public String plantime;
    public String relation;
    public String remark;
    public String taboo;
    /**
     * vactime and plantime are held as text with no parsing or format check.
     */
    public String vactime;
    /** dose numbers given; set directly by the adapters */
    public Integer[] inoculated;

    public String getAdverse() {
        return adverse;
    }

    public void setAdverse(String adverse) {
        this.adverse = adverse;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getImm_id() {
        return imm_id;
    }

    public void setImm_id(int imm_id) {
        this.imm_id = imm_id;
    }

    public int getIsstate() {
        return isstate;
    }

    public void setIsstate(int isstate) {
        this.isstate = isstate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getPlantime() {
        return plantime;
    }

    public void setPlantime(String plantime) {
        this.plantime = plantime;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getVactime() {
        return vactime;
    }

    public void setVactime(String vactime) {
        this.vactime = vactime;
    }
}
