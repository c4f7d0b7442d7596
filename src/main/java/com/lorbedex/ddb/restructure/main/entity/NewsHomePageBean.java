/*
 * Holds one entry for a news-style list: a numeric id, an image, a title, several counts, a tool
 * info id, a list of extra images, three int flags, and a nested ModuleUrlBean that carries a
 * class name with key/value pairs. Values are only stored and returned. No method parses the
 * string counts, checks the flags or copies the list.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.util.List;

public class NewsHomePageBean {

    /**
     * The int flags read 0 when never set, so an absent flag cannot be told apart from an explicit
     * 0.
     */
    private int is_news;
    private int id;
    private String img;
    private String title;
    private String bname;
    /**
     * Counts are strings while id is an int. Any sum or comparison of counts needs parsing first,
     * since as text "9" sorts after "10".
     */
    private String look_num;
    private String xlook_num;
    private String pl_num;
    private String dz_num;
    private String tool_info_id;
    private ModuleUrlBean module_url;
    private int is_rear_num;
    private int is_dz_show;
    /**
     * Null until set. The getter returns the stored list itself, so changing that list changes
     * this bean.
     */
    private List<String> rear_image;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_news() {
        return is_news;
    }

    public void setIs_news(int is_news) {
        this.is_news = is_news;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getLook_num() {
        return look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public String getXlook_num() {
        return xlook_num;
    }

    public void setXlook_num(String xlook_num) {
        this.xlook_num = xlook_num;
    }

    public String getPl_num() {
        return pl_num;
    }

    public void setPl_num(String pl_num) {
        this.pl_num = pl_num;
    }

    public String getDz_num() {
        return dz_num;
    }

    public void setDz_num(String dz_num) {
        this.dz_num = dz_num;
    }

    public String getTool_info_id() {
        return tool_info_id;
    }

    public void setTool_info_id(String tool_info_id) {
        this.tool_info_id = tool_info_id;
    }

    public ModuleUrlBean getModule_url() {
        return module_url;
    }

    public void setModule_url(ModuleUrlBean module_url) {
        this.module_url = module_url;
    }

    public int getIs_rear_num() {
        return is_rear_num;
    }

    public void setIs_rear_num(int is_rear_num) {
        this.is_rear_num = is_rear_num;
    }

    public int getIs_dz_show() {
        return is_dz_show;
    }

    public void setIs_dz_show(int is_dz_show) {
        this.is_dz_show = is_dz_show;
    }

    public List<String> getRear_image() {
        return rear_image;
    }

    public void setRear_image(List<String> rear_image) {
        this.rear_image = rear_image;
    }

    /**
     * Only wraps an AndriodBean, so a reader must check both this object and its andriod field for
     * null before reading className.
     */
    public static class ModuleUrlBean {

        private AndriodBean andriod;

        public AndriodBean getAndriod() {
            return andriod;
        }

        public void setAndriod(AndriodBean andriod) {
            this.andriod = andriod;
        }

        /**
         * Same fields as AllModularBean.AndriodBean but a distinct type. Values cannot move
         * between the two without copying field by field, including each pair in transmitData.
         */
        public static class AndriodBean {

            private String className;
            private List<TransmitDataBean> transmitData;

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public List<TransmitDataBean> getTransmitData() {
                return transmitData;
            }

            public void setTransmitData(List<TransmitDataBean> transmitData) {
                this.transmitData = transmitData;
            }

            /**
             * Key and value are plain strings, and the list may hold repeated keys because nothing
             * checks them.
             */
            public static class TransmitDataBean {

                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
