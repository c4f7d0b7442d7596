/*
 * Plain mutable holder for four strings: desc, id, image and type. It is not Serializable, and
 * unset fields read as null.
 */
package com.lorbedex.ddb.bean;

public class GMSList {
    private String desc;
    private String id;
    private String image;
    private String type;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    /**
     * type is a free String; no set of allowed values is enforced here.
     */
    public void setType(String type) {
        this.type = type;
    }
}
