/*
 * Holds one record: a doctor's id, name, head image, hospital and ks_name, a content text with its
 * add time, an ask count, and int type and read markers. The ids and the ask count are Strings,
 * while the type and read markers are ints that read 0 when unset. Nothing here is computed, and
 * every getter returns what was last set.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class TwBean {
    private String addtime;
    /**
     * ask_num and doctor_id are Strings here, although ReplyBean stores the same names as ints, so
     * comparing values across the two beans needs parsing.
     */
    private String ask_num;
    private int ask_type;
    private String content;
    private String doctor_id;
    private int doctor_type;
    private String head_image;
    private String hospital;
    private String id;
    /**
     * is_read is an int with no meaning assigned in this class, and a record whose value was never
     * set reads 0.
     */
    private int is_read;
    private String ks_name;
    private String name;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAsk_num() {
        return ask_num;
    }

    public void setAsk_num(String ask_num) {
        this.ask_num = ask_num;
    }

    public int getAsk_type() {
        return ask_type;
    }

    public void setAsk_type(int ask_type) {
        this.ask_type = ask_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getDoctor_type() {
        return doctor_type;
    }

    public void setDoctor_type(int doctor_type) {
        this.doctor_type = doctor_type;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getKs_name() {
        return ks_name;
    }

    public void setKs_name(String ks_name) {
        this.ks_name = ks_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
