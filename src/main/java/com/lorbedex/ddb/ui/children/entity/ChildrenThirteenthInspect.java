/*
 * Holds one examination record as plain strings with a getter and setter per entry; compared with
 * ChildrenThirdInspect it adds hemoglobinEt, leftEyeVisionEt, rightEyeVisionEt, cariesRg and
 * cariesEt. No value is parsed or checked, so each entry is kept exactly as given and any unset
 * entry reads back as null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenThirteenthInspect extends BaseEntity {
    /**
     * These fields are package-private, so code in this package can bypass the setters and assign
     * them directly.
     */
    String record13DateTv;
    String recordDateTv;
    String weightEt;
    String lengthEt;//身长
    String hemoglobinEt;//血红蛋白
    /**
     * Vision readings are strings held as written; any comparison or arithmetic requires the
     * caller to parse them first, including handling null.
     */
    String leftEyeVisionEt;//左眼视力
    String rightEyeVisionEt;//右眼视力
    /**
     * cariesRg and cariesEt are separate fields with no link enforced between them; setting one
     * never changes or clears the other.
     */
    String cariesRg;//龋齿
    String cariesEt;//龋
    String checkRg;//查体
    String abnormalEt;//异常填写
    String referralRg;//转诊
    String secondStageWantSay;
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

    public String getCariesRg() {
        return cariesRg;
    }

    public void setCariesRg(String cariesRg) {
        this.cariesRg = cariesRg;
    }

    public String getCariesEt() {
        return cariesEt;
    }

    public void setCariesEt(String cariesEt) {
        this.cariesEt = cariesEt;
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

    /**
     * Plain assignment; a null argument is accepted and simply clears the stored value.
     */
    public void setInspectorsEt(String inspectorsEt) {
        this.inspectorsEt = inspectorsEt;
    }
}
