/*
 * Describes a nested payload of four parts: an entry holding a class name and a list of key/value
 * pairs, a theme holding tab-bar and navigation item lists, and two plain strings, ad and isload.
 * AllBean owns one EntryAndroidBean and one ThemeBean. The theme owns lists of TabbarBean and
 * NavigationBean, and the entry owns a list of TransmitDataBean pairs. Setters store the given
 * references directly, so fields never set remain null and lists stay shared with whoever supplied
 * them.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class AllBean {

    /**
     * Null until setEntryAndroid is called; the setter stores the given object itself, not a copy.
     */
    private EntryAndroidBean entryAndroid;
    private ThemeBean theme;
    private String ad;
    /**
     * Kept as a String rather than a boolean, so no parsing happens here; callers decide which
     * text values count as set.
     */
    private String isload;

    public EntryAndroidBean getEntryAndroid() {
        return entryAndroid;
    }

    public void setEntryAndroid(EntryAndroidBean entryAndroidBean) {
        this.entryAndroid = entryAndroidBean;
    }

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getIsload() {
        return isload;
    }

    public void setIsload(String isload) {
        this.isload = isload;
    }

    /**
     * Groups the two item lists; each list is stored as given, is null if never set, and keeps
     * whatever order the supplier used.
     */
    public static class ThemeBean {
        private List<TabbarBean> tabbar;
        private List<NavigationBean> navigation;

        public List<TabbarBean> getTabbar() {
            return tabbar;
        }

        public void setTabbar(List<TabbarBean> tabbar) {
            this.tabbar = tabbar;
        }

        public List<NavigationBean> getNavigation() {
            return navigation;
        }

        public void setNavigation(List<NavigationBean> navigation) {
            this.navigation = navigation;
        }

        /**
         * One tab-bar entry: a name, normal and selected images, normal and selected font colours,
         * and a navigation colour, all raw strings with no format checks.
         */
        public static class TabbarBean {
            private String name;
            private String image_normal;
            private String image_selected;
            private String font_color_normal;
            private String font_color_selected;
            /**
             * TabbarBean has this one field beyond the five it shares by name with NavigationBean.
             */
            private String nav_color;

            public String getNav_color() {
                return nav_color;
            }

            public void setNav_color(String nav_color) {
                this.nav_color = nav_color;
            }

            public String getImage_normal() {
                return image_normal;
            }

            public void setImage_normal(String image_normal) {
                this.image_normal = image_normal;
            }

            public String getImage_selected() {
                return image_selected;
            }

            public void setImage_selected(String image_selected) {
                this.image_selected = image_selected;
            }

            public String getFont_color_normal() {
                return font_color_normal;
            }

            public void setFont_color_normal(String font_color_normal) {
                this.font_color_normal = font_color_normal;
            }

            public String getFont_color_selected() {
                return font_color_selected;
            }

            public void setFont_color_selected(String font_color_selected) {
                this.font_color_selected = font_color_selected;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Has the same five string fields as TabbarBean, without nav_color; the two types are
         * unrelated, so one cannot be passed where the other is expected.
         */
        public static class NavigationBean {
            private String name;
            private String image_normal;
            private String image_selected;
            private String font_color_normal;
            private String font_color_selected;

            public String getImage_normal() {
                return image_normal;
            }

            public void setImage_normal(String image_normal) {
                this.image_normal = image_normal;
            }

            public String getImage_selected() {
                return image_selected;
            }

            public void setImage_selected(String image_selected) {
                this.image_selected = image_selected;
            }

            public String getFont_color_normal() {
                return font_color_normal;
            }

            public void setFont_color_normal(String font_color_normal) {
                this.font_color_normal = font_color_normal;
            }

            public String getFont_color_selected() {
                return font_color_selected;
            }

            public void setFont_color_selected(String font_color_selected) {
                this.font_color_selected = font_color_selected;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Holds a class name as a plain String plus a list of key/value pairs; nothing here resolves
     * the name or checks that the keys are unique.
     */
    public static class EntryAndroidBean {
        private String className;
        /**
         * Duplicate keys are possible because this is a List, not a Map; a reader that looks keys
         * up must choose which entry wins.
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

    }

    /**
     * A single key/value pair of strings; either may be null if never set.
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
