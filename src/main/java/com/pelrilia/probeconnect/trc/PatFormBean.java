/*
 * Mutable holder for a patient's details and one recording's file path and time, with plain
 * getters and setters. Either the full constructor or setPatientBean fills the patient fields
 * together. setPatientBean leaves filePath, time and the doctor name as they were. Numeric fields
 * start at -1 when the empty constructor is used.
 */
package com.pelrilia.probeconnect.trc;

import java.util.Date;

public class PatFormBean {

    private String patientId;
    private String name;
    /**
     * Age, fetation and labor counts, and gestational week and day all start at -1 and stay there
     * until a constructor or setter stores a value.
     */
    private int age = -1;
    private String strDoctorName;
    private int fetation_times = -1;
    private int labor_times = -1;
    private String filePath;
    private String time;
    /**
     * The Date reference given to the constructor or setter is stored as is, so changes to that
     * Date object show through this bean.
     */
    private Date estimate_Labor_Time;
    private int ges_week = -1;
    private int ges_day = -1;

    public int getGes_week() {
        return ges_week;
    }

    public void setGes_week(int ges_week) {
        this.ges_week = ges_week;
    }

    public int getGes_day() {
        return ges_day;
    }

    public void setGes_day(int ges_day) {
        this.ges_day = ges_day;
    }

    /**
     * fetation_times and laber_times are Integer objects unboxed into int fields, so passing null
     * throws NullPointerException.
     */
    public PatFormBean(String patientId, String name, int age, Integer fetation_times, Integer laber_times, String filePath, String time,Date estimate_Labor_Time, int ges_week, int ges_day) {
        super();
        this.patientId = patientId;
        this.name = name;
        this.age = age;
        this.fetation_times = fetation_times;
        this.labor_times = laber_times;
        this.filePath = filePath;
        this.time = time;
        this.estimate_Labor_Time=estimate_Labor_Time;
        this.ges_week = ges_week;
        this.ges_day = ges_day;
    }

    /**
     * generated empty constructor
     */
    public PatFormBean() {
        super();

    }
    /**
     * Replaces the patient and gestation fields in one call, with the same Integer unboxing as the
     * constructor. filePath, time and strDoctorName are left untouched.
     */
    public void setPatientBean(String patientId, String name, int age, Integer fetation_times, Integer laber_times, Date estimate_Labor_Time, int ges_week, int ges_day) {

        this.patientId = patientId;
        this.name = name;
        this.age = age;
        this.fetation_times = fetation_times;
        this.labor_times = laber_times;
        this.estimate_Labor_Time=estimate_Labor_Time;
        this.ges_week = ges_week;
        this.ges_day = ges_day;

    }

    /**
     * @return the filePath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @param mfilePath
     *            the filePath to set
     */
    public void setFilePath(String mfilePath) {

        this.filePath = mfilePath;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @param mtime
     *            the time to set
     */
    public void setTime(String mtime) {

        this.time = mtime;
    }

    /**
     * @return the id
     */
    public String getId() {
        // The id returned here is the patientId field.
        return patientId;
    }

    /**
     * @param mId
     *            the id to set
     */
    public void setId(String mId) {
        this.patientId = mId;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param mname
     *            the name to set
     */
    public void setName(String mname) {
        this.name = mname;
    }

    /**
     * @return the age
     */
    public int getAge() {
        return age;
    }

    /**
     * @param mAge
     *            the age to set
     */
    public void setAge(int mAge) {
        this.age = mAge;
    }


    /**
     * Returns the stored Date instance, not a copy.
     */
    public Date getEstimateLaborTime() {
        return estimate_Labor_Time;
    }

    /**
     * @param mEstimate_Labor_Time
     *            the estimated labor time to set
     */
    public void setEstimateLaborTime(Date mEstimate_Labor_Time) {
        this.estimate_Labor_Time = mEstimate_Labor_Time;
    }
    /**
     * @return the fetation_times
     */
    public int getFetation_times() {
        return fetation_times;
    }

    /**
     * @param mFetation_Times
     *            the fetation_times to set
     */
    public void setFetation_times(int mFetation_Times) {
        this.fetation_times = mFetation_Times;
    }

    /**
     * @return the labor_times
     */
    public int getLabor_times() {
        return labor_times;
    }
    public String getDoctorName() {
        return strDoctorName;
    }

    /**
     * @param mDoctorName
     *            the doctor name to set
     */
    public void setDoctorName(String mDoctorName) {
        this.strDoctorName = mDoctorName;
    }

    /**
     * @param mlaber_times
     *            the labor_times to set
     */
    public void setLabor_times(int mlaber_times) {
        this.labor_times = mlaber_times;
    }

    @Override
    public String toString() {
        // Patient id, doctor name, estimated labor time and gestational week and day are not
        // included in this text.
        return "PatFormBean [name=" + name + ", age=" + age + ", fetation_times=" + fetation_times + ", labor_times=" + labor_times + ", filePath=" + filePath + ", time=" + time
                + "]";
    }


}
