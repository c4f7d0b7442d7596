/*
 * Holds three strings and one int, islq, behind plain accessors with no validation.
 */
package com.lorbedex.ddb.bean;

public class DrawBean {


    /**
     * code : 数字123
     * islq : 1
     * code_img :
     * code_weixin :
     */

    private String code;
    /**
     * islq is an int, so it reads 0 until set, while the three strings read null. A mixed value
     * such as the code sample above is stored unchanged, because code is a string.
     */
    private int islq;
    private String code_img;
    private String code_weixin;

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public String getCode_weixin() {
        return code_weixin;
    }

    public void setCode_weixin(String code_weixin) {
        this.code_weixin = code_weixin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIslq() {
        return islq;
    }

    public void setIslq(int islq) {
        this.islq = islq;
    }
}
