/*
 * Carries one record of strings plus two string lists as mutable state, read and written only
 * through its accessors, with no validation or derived values.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.io.Serializable;
import java.util.List;

public class FourthTestingBean implements Serializable{

    private String imgs;
    private String tip;
    private String shengxiao;
    /**
     * The accessors keep the underscore (getLike_desc), so the JavaBeans property name is
     * like_desc; renaming the field or the accessor alone changes that name.
     */
    private String like_desc;
    private String fear_desc;
    /**
     * like and like_desc are held separately, and nothing keeps the description in step with the
     * list; setLike stores the caller's list without copying it.
     */
    private List<String> like;
    private List<String> fear;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public String getLike_desc() {
        return like_desc;
    }

    public void setLike_desc(String like_desc) {
        this.like_desc = like_desc;
    }

    public String getFear_desc() {
        return fear_desc;
    }

    public void setFear_desc(String fear_desc) {
        this.fear_desc = fear_desc;
    }

    public List<String> getLike() {
        return like;
    }

    public void setLike(List<String> like) {
        this.like = like;
    }

    public List<String> getFear() {
        return fear;
    }

    public void setFear(List<String> fear) {
        this.fear = fear;
    }
}
