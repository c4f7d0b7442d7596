/*
 * Holds one examination record as strings with a getter and setter per entry, with the same
 * entries as ChildrenThirteenthInspect except cariesRg and cariesEt. Values are stored exactly as
 * given, never parsed or validated, and unset entries read back as null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenTwelfthInspect extends BaseEntity {
    /**
     * Package-private fields can be assigned directly by other classes in this package, so the
     * setters are not the only path that changes them.
     */
    String record13DateTv;
    String recordDateTv;
    /**
     * Named weightEt here, while ChildrenThirdInspect uses weightTv, so code copying a record
     * between the two classes must map the names by hand.
     */
    String weightEt;
    String lengthEt;//身长
    /**
     * Held as text; any numeric check has to parse the string and cope with null or malformed
     * input.
     */
    String hemoglobinEt;//血红蛋白
    String leftEyeVisionEt;//左眼视力
    String rightEyeVisionEt;//右眼视力
    String checkRg;//查体
    String abnormalEt;//异常填写
    String referralRg;//转诊
    String secondStageWantSay;
    /**
     * timeTv and recordDateTv are independent strings; nothing here keeps them consistent with
     * each other.
     */
    String timeTv;
    String checkUnit;//检查机构
    String inspectorsEt;//检查人

    public String getRecord13DateTv() {
        return record13DateTv;
    }

    public void setRecord13DateTv(String record13DateTv) {
        this.record13DateTv = record13DateTv;
    }

    public String getRecordDateTv() {
        return recordDateTv;
    }

    public void setRecordDateTv(String recordDateTv) {
        this.recordDateTv = recordDateTv;
    }

    public String getWeightEt() {
        return weightEt;
    }

    public void setWeightEt(String weightEt) {
        this.weightEt = weightEt;
    }

    public String getLengthEt() {
        return lengthEt;
    }

    public void setLengthEt(String lengthEt) {
        this.lengthEt = lengthEt;
    }

    public String getHemoglobinEt() {
        return hemoglobinEt;
    }

    public void setHemoglobinEt(String hemoglobinEt) {
        this.hemoglobinEt = hemoglobinEt;
    }

    public String getLeftEyeVisionEt() {
        return leftEyeVisionEt;
    }

    public void setLeftEyeVisionEt(String leftEyeVisionEt) {
        this.leftEyeVisionEt = leftEyeVisionEt;
    }

    public String getRightEyeVisionEt() {
        return rightEyeVisionEt;
    }

    public void setRightEyeVisionEt(String rightEyeVisionEt) {
        this.rightEyeVisionEt = rightEyeVisionEt;
    }

    public String getCheckRg() {
        return checkRg;
    }

    public void setCheckRg(String checkRg) {
        this.checkRg = checkRg;
    }

    public String getAbnormalEt() {
        return abnormalEt;
    }

    public void setAbnormalEt(String abnormalEt) {
        this.abnormalEt = abnormalEt;
    }

    public String getReferralRg() {
        return referralRg;
    }

    public void setReferralRg(String referralRg) {
        this.referralRg = referralRg;
    }

    public String getSecondStageWantSay() {
        return secondStageWantSay;
    }

    public void setSecondStageWantSay(String secondStageWantSay) {
        this.secondStageWantSay = secondStageWantSay;
    }

    public String getTimeTv() {
        return timeTv;
    }

    public void setTimeTv(String timeTv) {
        this.timeTv = timeTv;
    }

    public String getCheckUnit() {
        return checkUnit;
    }

    public void setCheckUnit(String checkUnit) {
        this.checkUnit = checkUnit;
    }

    public String getInspectorsEt() {
        return inspectorsEt;
    }

    public void setInspectorsEt(String inspectorsEt) {
        this.inspectorsEt = inspectorsEt;
    }
}
