/*
 * Plain data holder for a splash response: a phone string, an integer is_visible value, a banner
 * URL string and a nested module_url object. module_url holds an andriod entry that pairs a class
 * name with a list of key/value string pairs in transmitData. Every field has a getter and a
 * setter and no logic. Unset fields keep Java defaults, so the strings, nested objects and list
 * start as null and is_visible starts as 0.
 */
package com.lorbedex.ddb.restructure.other.entity;

import java.util.List;

public class SplashBean {

    private String phone;
    /**
     * Stored as an int, not a boolean; no range is checked here.
     */
    private int is_visible;
    private String banner_url;
    private ModuleUrlBean module_url;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public ModuleUrlBean getModule_url() {
        return module_url;
    }

    public void setModule_url(ModuleUrlBean module_url) {
        this.module_url = module_url;
    }

    public static class ModuleUrlBean {

        /**
         * Null until set, so getAndriod can return null.
         */
        private AndriodBean andriod;

        public AndriodBean getAndriod() {
            return andriod;
        }

        public void setAndriod(AndriodBean andriod) {
            this.andriod = andriod;
        }

        public static class AndriodBean {

            private String className;
            /**
             * Pairs keep their list order, and duplicate keys are kept as separate entries.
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
}
