/*
 * Serializable holder for one baby's entry: ids, name, image string, birthday and station name,
 * plus references to ImmBean, ReadingBean, StationBean and TopicHotBean objects. Every accessor
 * stores or returns the field directly, with no checks.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * 疫苗接种登记的信息bean
 */
public class VaccinationsBabyBean implements Serializable{
    /**
     * No serialVersionUID is declared, so the JVM derives one from this class's shape; adding or
     * removing fields changes it, and data serialized earlier then fails to read back.
     */
    private String babyid;
    private String babyname;
    private String images;
    private String birthday; //出生日期
    private String stationid;
    private String stationname; //预防接种地点名称

    /**
     * Java serialization writes these four object fields too; if one is non-null and its runtime
     * type is not Serializable, writing throws NotSerializableException.
     */
    private ImmBean imm; //疫苗
    private ReadingBean reading;

    /**
     * station is independent of stationid and stationname above; setting it does not update them.
     */
    private StationBean station;
    private TopicHotBean hotBean;

    public TopicHotBean getHotBean() {
        return hotBean;
    }

    public void setHotBean(TopicHotBean hotBean) {
        this.hotBean = hotBean;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getBabyname() {
        return babyname;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public ImmBean getImm() {
        return imm;
    }

    public void setImm(ImmBean imm) {
        this.imm = imm;
    }

    public ReadingBean getReading() {
        return reading;
    }

    public void setReading(ReadingBean reading) {
        this.reading = reading;
    }
}
