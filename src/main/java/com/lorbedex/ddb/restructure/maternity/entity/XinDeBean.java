/*
 * Holds the form for posting feedback on a month center. XinDePresenterImp.saveData maps each
 * field to a request parameter: xOne to xFive become the five score fields, jin becomes money and
 * content is sent as is. Each File in list becomes an images[] upload part.
 */
package com.lorbedex.ddb.restructure.maternity.entity;

import java.io.File;
import java.util.List;

public class XinDeBean {

    /**
     * id : 2
     * xOne : 2
     * xTwo : 2
     * xThree : 2
     * xFour : 2
     * xFive : 1
     * content : 不干了吗
     * list :
     */

    private String id;
    /**
     * Sent as the "money" parameter.
     */
    private String jin;
    private String xOne;
    private String xTwo;
    private String xThree;
    private String xFour;
    private String xFive;
    private String content;
    /**
     * Must not be null, because saveData calls size() on it; an empty list posts no images.
     */
    private List<File> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJin() {
        return jin;
    }

    public void setJin(String jin) {
        this.jin = jin;
    }

    public String getxOne() {
        return xOne;
    }

    public void setxOne(String xOne) {
        this.xOne = xOne;
    }

    public String getxTwo() {
        return xTwo;
    }

    public void setxTwo(String xTwo) {
        this.xTwo = xTwo;
    }

    public String getxThree() {
        return xThree;
    }

    public void setxThree(String xThree) {
        this.xThree = xThree;
    }

    public String getxFour() {
        return xFour;
    }

    public void setxFour(String xFour) {
        this.xFour = xFour;
    }

    public String getxFive() {
        return xFive;
    }

    public void setxFive(String xFive) {
        this.xFive = xFive;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<File> getList() {
        return list;
    }

    public void setList(List<File> list) {
        this.list = list;
    }
}
