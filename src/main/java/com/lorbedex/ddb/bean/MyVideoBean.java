/*
 * Holds four strings, modelname, path, sid and size, with direct accessors and null defaults.
 */
package com.lorbedex.ddb.bean;

public class MyVideoBean {
    private String modelname;
    private String path;
    private String sid;
    /**
     * size is text, so comparing two sizes compares characters, not magnitudes: "9" sorts after
     * "10".
     */
    private String size;

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
