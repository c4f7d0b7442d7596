/*
 * Mutable holder with no logic. Both the outer class and its nested pair type are plain field
 * holders whose setters store references as given.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

/**
 * A server-driven jump: the screen class under com.lorbedex.ddb ("className") and the
 * string extras to start it with ("transmitData" key/value pairs), as Globals.allJump reads them.
 */
public class JumpBean {
    private String className;
    /**
     * transmitData is an ordered list, not a map, so repeated keys survive here and any handling
     * of duplicates falls to the code that reads them. Null means no list was given.
     */
    private List<JumpBean.TransmitDataBean> transmitData;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<JumpBean.TransmitDataBean> getTransmitData() {
        return transmitData;
    }

    public void setTransmitData(List<JumpBean.TransmitDataBean> transmitData) {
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
