/*
 * Holds an update record: ver and url strings, an int type, and desc as a list of lines.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.util.List;

public class UpdateBean {
    /**
     * May be null; a caller joining the lines for display has to check it first.
     */
    private List<String> desc;
    private int type;
    private String url;
    private String ver;

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
