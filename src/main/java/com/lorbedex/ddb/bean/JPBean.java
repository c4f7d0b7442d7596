/*
 * Holds a className string and a list of key/value TransmitDataBean pairs. It has the same shape
 * as JumpBean but uses its own types, so an instance of one cannot be assigned to the other.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class JPBean {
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

    public static class TransmitDataBean {
        /**
         * key and value are both Strings. Duplicate keys are allowed, since the list keeps
         * whatever entries and order it is given.
         */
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
