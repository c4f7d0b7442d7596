/*
 * xUtils database entity that maps a table named LocalSubmitEntity with five columns, one per
 * field, through @Table and @Column annotations; the getters and setters only read and write those
 * fields.
 */
package com.lorbedex.ddb.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *离线提交数据的封装类
 */
@Table(name="LocalSubmitEntity")
public class LocalSubmitEntity {
    /**
     * rowId is the primary key and is generated by the database, so a new record should be saved
     * without setting it.
     */
    @Column(name = "row_id",isId = true,autoGen = true)
    private int rowId;
    @Column(name = "is_submit")
    private int isSubmit;//判断是否提交成功的标志
    @Column(name = "post_url")
    private String postUrl;//提交数据的post地址

    public int getIsSubmit() {
        return isSubmit;
    }
    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }
    public String getPostUrl() {
        return postUrl;
    }
    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
    public int getRowId() {
        return rowId;
    }
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
    /**
     * setSubmit writes the same isSubmit field as setIsSubmit, so either one may be used.
     */
    public void setSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }
    public String getJsonData() {
        return jsonData;
    }
    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
    @Column(name = "json_data")
    private String jsonData;//提交的数据，json格式
    @Column(name = "c_date")
    private String cDate;


    public String getcDate() {
        return cDate;
    }

    public void setcDate(String cDate) {
        this.cDate = cDate;
    }


}
