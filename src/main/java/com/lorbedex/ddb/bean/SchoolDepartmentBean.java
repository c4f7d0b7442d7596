/*
 * Holds one department as a departid and a department name.
 */
package com.lorbedex.ddb.bean;

public class SchoolDepartmentBean {
    /**
     * A string id, compared as text.
     */
    private String departid;
    private String department;

    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
