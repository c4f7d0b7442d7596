/*
 * Holds one module entry: a name, a remark, an image string and a nested AndriodBean that pairs a
 * class name with an ordered list of key/value strings. Every type here only stores and returns
 * values. No method checks, copies or converts anything, so getters return the exact references
 * given to the setters, and unset fields read as null.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.util.List;

public class AllModularBean {

    private String remark;
    private AndriodBean andriod;
    private String tool_img;
    private String name;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AndriodBean getAndriod() {
        return andriod;
    }

    public void setAndriod(AndriodBean andriod) {
        this.andriod = andriod;
    }

    public String getTool_img() {
        return tool_img;
    }

    public void setTool_img(String tool_img) {
        this.tool_img = tool_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both fields are typed Object, so any value can be stored here, and a reader has to check the
     * runtime type and cast before using it.
     */
    public static class IosBean {

        private Object className;
        private Object transmitData;

        public Object getClassName() {
            return className;
        }

        public void setClassName(Object className) {
            this.className = className;
        }

        public Object getTransmitData() {
            return transmitData;
        }

        public void setTransmitData(Object transmitData) {
            this.transmitData = transmitData;
        }
    }

    public static class AndriodBean {

        private String className;
        /**
         * The list keeps pairs in the order they were added and does not reject duplicate keys, so
         * a reader that builds a map from it decides which entry wins.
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

        /**
         * Plain pair of strings; either side may be null because no default is set.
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
