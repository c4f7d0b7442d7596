/*
 * Holds one booking entry: id, name, type, teacher, address, a codeurl, a startDate and a time,
 * all strings with plain getters and setters.
 */
package com.lorbedex.ddb.bean;

public class PreSchoolSubscribeBean {
    private String address;
    /**
     * Kept as the given string. Nothing here checks its form.
     */
    private String codeurl;
    private String id;
    private String name;
    /**
     * Kept separate from time and never parsed. Any date or time arithmetic must parse both
     * strings first.
     */
    private String startDate;
    private String teacher;
    private String time;
    /**
     * A free string. No allowed values are enforced here.
     */
    private String type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public void setCodeurl(String codeurl) {
        this.codeurl = codeurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
