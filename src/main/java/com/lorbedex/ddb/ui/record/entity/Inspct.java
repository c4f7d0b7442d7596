/*
 * Holds one examination record as String fields, each with a getter and setter, and extends
 * BaseEntity. No method checks, converts or links fields. The fields fall into three groups: a
 * first block of results; a second block whose names carry an f prefix and partly repeat the first
 * (pressure, health, blood type and Rh, blood pressure, diabetes, liver, renal, hepatitis,
 * syphilis, HIV); and three closing fields. Measured values are stored as text too, so a reading
 * is kept exactly as written and callers parse it themselves. Every field starts as null and
 * changes only through its own setter.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 怀孕记录
 */

public class Inspct extends BaseEntity {
    /**
     * Kept as a String, so any ordering or comparison of dates is done on the text unless the
     * caller parses it first.
     */
    private String inspectDate;
    /**
     * Et fields like this one hold raw text. A value written as 120/80 stays a single string and
     * is not split into parts here.
     */
    private String pressureEt;
    private String healthyRg;
    private String bloodTypeRg;
    private String bloodTypeRhRg;
    /**
     * hemoglobinEt, plateletEt and bloodSugarEt are held as text, so "110" and "110.0" count as
     * different values to equals() even where they mean the same number.
     */
    private String hemoglobinEt;
    private String plateletEt;
    private String bloodSugarEt;
    private String bloodPressureRg;
    private String diabetesRg;
    /**
     * The liver and renal Rg fields keep their detail in a separate AbnormalEt field. Changing the
     * Rg value does not clear the detail text, and setting the detail does not change the Rg
     * value.
     */
    private String liverRg;
    private String liverAbnormalEt;
    private String renalRg;
    private String renalAbnormalEt;
    /**
     * In the first block, thyroglobulin is the only result whose Rg field is paired with a plain
     * Et partner instead of an AbnormalEt one. The two are still set on their own.
     */
    private String thyroglobulinRg;
    private String thyroglobulinEt;
    private String bacteriaRg;
    private String trichomonadRg;
    private String neisseriaRg;
    private String candidaRg;
    private String trachomaRg;
    private String hepatitisRg;
    private String syphilisRg;
    private String hivRg;
    private String rubellaRg;
    /**
     * The Lgm and Lgg variants are separate fields with separate accessors. Nothing ties them
     * together, so either can be set without the other, and both may stay null.
     */
    private String cytomegalovirusLgmRg;
    private String cytomegalovirusLggRg;
    private String toxoplasmaLgmRg;
    private String toxoplasmaLggRg;
    /**
     * Start of the f-prefixed block. It repeats several first-block names but keeps its own
     * values: setting pressureEt never touches fPressureEt, and the reverse holds too.
     */
    private String fPressureEt;
    private String fHealthyRg;
    private String fBloodTypeRg;
    private String fBloodTypeRhRg;
    private String fBloodPressureRg;
    private String fDiabetesRg;
    private String fLiverRg;
    private String fLiverAbnormalEt;
    private String fRenalRg;
    /**
     * After fRenalRg the f block has fCreatinineEt and no renal AbnormalEt field, unlike the first
     * block, so the renal data of the two blocks do not line up field for field.
     */
    private String fCreatinineEt;
    private String fHepatitisRg;
    private String fSyphilisRg;
    private String fHivRg;
    private String pregnantIdea;
    private String inspectCompanyRecordEd;
    private String inspectNameRecordEd;

    /**
     * Returns the stored text unchanged, and null until setInspectDate has run.
     */
    public String getInspectDate() {
        return inspectDate;
    }

    public void setInspectDate(String inspectDate) {
        this.inspectDate = inspectDate;
    }

    public String getPressureEt() {
        return pressureEt;
    }

    public void setPressureEt(String pressureEt) {
        this.pressureEt = pressureEt;
    }

    public String getHealthyRg() {
        return healthyRg;
    }

    public void setHealthyRg(String healthyRg) {
        this.healthyRg = healthyRg;
    }

    public String getBloodTypeRg() {
        return bloodTypeRg;
    }

    public void setBloodTypeRg(String bloodTypeRg) {
        this.bloodTypeRg = bloodTypeRg;
    }

    public String getBloodTypeRhRg() {
        return bloodTypeRhRg;
    }

    public void setBloodTypeRhRg(String bloodTypeRhRg) {
        this.bloodTypeRhRg = bloodTypeRhRg;
    }

    public String getHemoglobinEt() {
        return hemoglobinEt;
    }

    public void setHemoglobinEt(String hemoglobinEt) {
        this.hemoglobinEt = hemoglobinEt;
    }

    public String getPlateletEt() {
        return plateletEt;
    }

    public void setPlateletEt(String plateletEt) {
        this.plateletEt = plateletEt;
    }

    public String getBloodSugarEt() {
        return bloodSugarEt;
    }

    public void setBloodSugarEt(String bloodSugarEt) {
        this.bloodSugarEt = bloodSugarEt;
    }

    public String getBloodPressureRg() {
        return bloodPressureRg;
    }

    public void setBloodPressureRg(String bloodPressureRg) {
        this.bloodPressureRg = bloodPressureRg;
    }

    public String getDiabetesRg() {
        return diabetesRg;
    }

    public void setDiabetesRg(String diabetesRg) {
        this.diabetesRg = diabetesRg;
    }

    public String getLiverRg() {
        return liverRg;
    }

    public void setLiverRg(String liverRg) {
        this.liverRg = liverRg;
    }

    public String getLiverAbnormalEt() {
        return liverAbnormalEt;
    }

    public void setLiverAbnormalEt(String liverAbnormalEt) {
        this.liverAbnormalEt = liverAbnormalEt;
    }

    public String getRenalRg() {
        return renalRg;
    }

    public void setRenalRg(String renalRg) {
        this.renalRg = renalRg;
    }

    public String getRenalAbnormalEt() {
        return renalAbnormalEt;
    }

    public void setRenalAbnormalEt(String renalAbnormalEt) {
        this.renalAbnormalEt = renalAbnormalEt;
    }

    public String getThyroglobulinRg() {
        return thyroglobulinRg;
    }

    public void setThyroglobulinRg(String thyroglobulinRg) {
        this.thyroglobulinRg = thyroglobulinRg;
    }

    public String getThyroglobulinEt() {
        return thyroglobulinEt;
    }

    public void setThyroglobulinEt(String thyroglobulinEt) {
        this.thyroglobulinEt = thyroglobulinEt;
    }

    public String getBacteriaRg() {
        return bacteriaRg;
    }

    public void setBacteriaRg(String bacteriaRg) {
        this.bacteriaRg = bacteriaRg;
    }

    public String getTrichomonadRg() {
        return trichomonadRg;
    }

    public void setTrichomonadRg(String trichomonadRg) {
        this.trichomonadRg = trichomonadRg;
    }

    public String getNeisseriaRg() {
        return neisseriaRg;
    }

    public void setNeisseriaRg(String neisseriaRg) {
        this.neisseriaRg = neisseriaRg;
    }

    public String getCandidaRg() {
        return candidaRg;
    }

    public void setCandidaRg(String candidaRg) {
        this.candidaRg = candidaRg;
    }

    public String getTrachomaRg() {
        return trachomaRg;
    }

    public void setTrachomaRg(String trachomaRg) {
        this.trachomaRg = trachomaRg;
    }

    public String getHepatitisRg() {
        return hepatitisRg;
    }

    public void setHepatitisRg(String hepatitisRg) {
        this.hepatitisRg = hepatitisRg;
    }

    public String getSyphilisRg() {
        return syphilisRg;
    }

    public void setSyphilisRg(String syphilisRg) {
        this.syphilisRg = syphilisRg;
    }

    public String getHivRg() {
        return hivRg;
    }

    public void setHivRg(String hivRg) {
        this.hivRg = hivRg;
    }

    public String getRubellaRg() {
        return rubellaRg;
    }

    public void setRubellaRg(String rubellaRg) {
        this.rubellaRg = rubellaRg;
    }

    public String getCytomegalovirusLgmRg() {
        return cytomegalovirusLgmRg;
    }

    public void setCytomegalovirusLgmRg(String cytomegalovirusLgmRg) {
        this.cytomegalovirusLgmRg = cytomegalovirusLgmRg;
    }

    public String getCytomegalovirusLggRg() {
        return cytomegalovirusLggRg;
    }

    public void setCytomegalovirusLggRg(String cytomegalovirusLggRg) {
        this.cytomegalovirusLggRg = cytomegalovirusLggRg;
    }

    public String getToxoplasmaLgmRg() {
        return toxoplasmaLgmRg;
    }

    public void setToxoplasmaLgmRg(String toxoplasmaLgmRg) {
        this.toxoplasmaLgmRg = toxoplasmaLgmRg;
    }

    public String getToxoplasmaLggRg() {
        return toxoplasmaLggRg;
    }

    public void setToxoplasmaLggRg(String toxoplasmaLggRg) {
        this.toxoplasmaLggRg = toxoplasmaLggRg;
    }

    /**
     * Accessor names keep the lowercase f, as in getfPressureEt rather than getFPressureEt. Under
     * JavaBeans introspection this gives the property name fPressureEt, while getFPressureEt would
     * give FPressureEt, because a name whose first two letters are capitals is left as it is.
     * Renaming these accessors therefore changes the property name that any accessor-based mapping
     * sees.
     */
    public String getfPressureEt() {
        return fPressureEt;
    }

    public void setfPressureEt(String fPressureEt) {
        this.fPressureEt = fPressureEt;
    }

    public String getfHealthyRg() {
        return fHealthyRg;
    }

    public void setfHealthyRg(String fHealthyRg) {
        this.fHealthyRg = fHealthyRg;
    }

    public String getfBloodTypeRg() {
        return fBloodTypeRg;
    }

    public void setfBloodTypeRg(String fBloodTypeRg) {
        this.fBloodTypeRg = fBloodTypeRg;
    }

    public String getfBloodTypeRhRg() {
        return fBloodTypeRhRg;
    }

    public void setfBloodTypeRhRg(String fBloodTypeRhRg) {
        this.fBloodTypeRhRg = fBloodTypeRhRg;
    }

    public String getfBloodPressureRg() {
        return fBloodPressureRg;
    }

    public void setfBloodPressureRg(String fBloodPressureRg) {
        this.fBloodPressureRg = fBloodPressureRg;
    }

    public String getfDiabetesRg() {
        return fDiabetesRg;
    }

    public void setfDiabetesRg(String fDiabetesRg) {
        this.fDiabetesRg = fDiabetesRg;
    }

    public String getfLiverRg() {
        return fLiverRg;
    }

    public void setfLiverRg(String fLiverRg) {
        this.fLiverRg = fLiverRg;
    }

    public String getfLiverAbnormalEt() {
        return fLiverAbnormalEt;
    }

    public void setfLiverAbnormalEt(String fLiverAbnormalEt) {
        this.fLiverAbnormalEt = fLiverAbnormalEt;
    }

    public String getfRenalRg() {
        return fRenalRg;
    }

    public void setfRenalRg(String fRenalRg) {
        this.fRenalRg = fRenalRg;
    }

    public String getfCreatinineEt() {
        return fCreatinineEt;
    }

    public void setfCreatinineEt(String fCreatinineEt) {
        this.fCreatinineEt = fCreatinineEt;
    }

    public String getfHepatitisRg() {
        return fHepatitisRg;
    }

    public void setfHepatitisRg(String fHepatitisRg) {
        this.fHepatitisRg = fHepatitisRg;
    }

    public String getfSyphilisRg() {
        return fSyphilisRg;
    }

    public void setfSyphilisRg(String fSyphilisRg) {
        this.fSyphilisRg = fSyphilisRg;
    }

    public String getfHivRg() {
        return fHivRg;
    }

    public void setfHivRg(String fHivRg) {
        this.fHivRg = fHivRg;
    }

    public String getPregnantIdea() {
        return pregnantIdea;
    }

    public void setPregnantIdea(String pregnantIdea) {
        this.pregnantIdea = pregnantIdea;
    }

    public String getInspectCompanyRecordEd() {
        return inspectCompanyRecordEd;
    }

    public void setInspectCompanyRecordEd(String inspectCompanyRecordEd) {
        this.inspectCompanyRecordEd = inspectCompanyRecordEd;
    }

    public String getInspectNameRecordEd() {
        return inspectNameRecordEd;
    }

    /**
     * Last setter. Like the others, it stores the reference it is given, including null, and
     * replaces any earlier value.
     */
    public void setInspectNameRecordEd(String inspectNameRecordEd) {
        this.inspectNameRecordEd = inspectNameRecordEd;
    }
}
