/*
 * Record of the 新生儿育儿记录 page, kept as a BaseEntity made only of strings. Each of the seven day
 * fields holds one day's record as JSON text; then come two vaccine times, two screening choices
 * and the parents' words. The class only stores these strings. Any code that turns a day field
 * into its record and back must use the same JSON shape in both directions, because nothing here
 * checks it.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 儿童保健：新生儿育儿记录. Each of the seven day fields holds one day's record as JSON text (ChildrenThirdStageChildrenNext).
 */
public class ThirdStageChildren extends BaseEntity {
    /**
     * There is one field per day, first to seventh, and the names mix forms: firstDay and
     * secondDay, then threeDay to sevenDay. Any code mapping a day index to its accessor must
     * spell them exactly this way.
     */
    private String firstDay;
    private String secondDay;
    private String threeDay;
    private String fourDay;
    private String fiveDay;
    private String sixDay;
    private String sevenDay;
    /**
     * Vaccine times are stored as text, and no date format is checked here.
     */
    private String thirdChildrenFirstYiVaccineTimeTv;
    private String thirdChildrenKaVaccineTimeTv;
    /**
     * Both screening results are free strings; nothing here limits them to a fixed set of values.
     */
    private String thirdChildrenIllnessScreenRg;
    private String thirdChildrenHearScreenRg;
    /**
     * The parents' free text, stored as typed.
     */
    private String thirdChildrenParentSayEt;

    public String getFirstDay() {
        return firstDay;
    }

    public void setFirstDay(String firstDay) {
        this.firstDay = firstDay;
    }

    public String getSecondDay() {
        return secondDay;
    }

    public void setSecondDay(String secondDay) {
        this.secondDay = secondDay;
    }

    public String getThreeDay() {
        return threeDay;
    }

    public void setThreeDay(String threeDay) {
        this.threeDay = threeDay;
    }

    public String getFourDay() {
        return fourDay;
    }

    public void setFourDay(String fourDay) {
        this.fourDay = fourDay;
    }

    public String getFiveDay() {
        return fiveDay;
    }

    public void setFiveDay(String fiveDay) {
        this.fiveDay = fiveDay;
    }

    public String getSixDay() {
        return sixDay;
    }

    public void setSixDay(String sixDay) {
        this.sixDay = sixDay;
    }

    public String getSevenDay() {
        return sevenDay;
    }

    public void setSevenDay(String sevenDay) {
        this.sevenDay = sevenDay;
    }

    public String getThirdChildrenFirstYiVaccineTimeTv() {
        return thirdChildrenFirstYiVaccineTimeTv;
    }

    public void setThirdChildrenFirstYiVaccineTimeTv(String thirdChildrenFirstYiVaccineTimeTv) {
        this.thirdChildrenFirstYiVaccineTimeTv = thirdChildrenFirstYiVaccineTimeTv;
    }

    public String getThirdChildrenKaVaccineTimeTv() {
        return thirdChildrenKaVaccineTimeTv;
    }

    public void setThirdChildrenKaVaccineTimeTv(String thirdChildrenKaVaccineTimeTv) {
        this.thirdChildrenKaVaccineTimeTv = thirdChildrenKaVaccineTimeTv;
    }

    public String getThirdChildrenIllnessScreenRg() {
        return thirdChildrenIllnessScreenRg;
    }

    public void setThirdChildrenIllnessScreenRg(String thirdChildrenIllnessScreenRg) {
        this.thirdChildrenIllnessScreenRg = thirdChildrenIllnessScreenRg;
    }

    public String getThirdChildrenHearScreenRg() {
        return thirdChildrenHearScreenRg;
    }

    public void setThirdChildrenHearScreenRg(String thirdChildrenHearScreenRg) {
        this.thirdChildrenHearScreenRg = thirdChildrenHearScreenRg;
    }

    public String getThirdChildrenParentSayEt() {
        return thirdChildrenParentSayEt;
    }

    public void setThirdChildrenParentSayEt(String thirdChildrenParentSayEt) {
        this.thirdChildrenParentSayEt = thirdChildrenParentSayEt;
    }
}
