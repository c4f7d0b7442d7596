/*
 * Mutable bean for one list entry: four String fields, an int is_read and a nested EntryAdrBean
 * that pairs a className String with an ordered list of key/value pairs. The nested classes are
 * static, so they can be created without a MeListBean instance, and each level is filled only
 * through setters.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MeListBean {

    private String caption;
    private String isnecessary;
    private String newsnum;
    private String icon;
    private EntryAdrBean entry_adr;
    /**
     * is_read is a primitive int that reads 0 when never set, while newsnum and isnecessary stay
     * Strings and need parsing for numeric or boolean use.
     */
    private int is_read;

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public EntryAdrBean getEntry_adr() {
        return entry_adr;
    }

    public void setEntry_adr(EntryAdrBean entry_adr) {
        this.entry_adr = entry_adr;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getIsnecessary() {
        return isnecessary;
    }

    public void setIsnecessary(String isnecessary) {
        this.isnecessary = isnecessary;
    }

    public String getNewsnum() {
        return newsnum;
    }

    public void setNewsnum(String newsnum) {
        this.newsnum = newsnum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    /**
     * This type is separate from NameMainBean.EntrysBean.EntryAdrBean even though it has the same
     * shape, so values cannot be assigned between them without copying.
     */
    public static class EntryAdrBean {

        private String className;
        /**
         * transmitData is null until set, and as a List it keeps order and allows duplicate keys;
         * nothing here looks up or deduplicates entries.
         */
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
