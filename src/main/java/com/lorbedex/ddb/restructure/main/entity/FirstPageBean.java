/*
 * Holds the first-page response as a tree of plain beans, with each nested static class modelling
 * one JSON object inside it. Every class is only fields with a getter and a setter, so data enters
 * through the setters and leaves through the getters, with no checks or derived values. Fields are
 * named after the keys of the JSON they hold, andriod included, so renaming a field breaks its
 * match with its key. Fields never filled stay null, or 0 for the int ones.
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.lorbedex.ddb.bean.JumpBean;
import java.util.List;

public class FirstPageBean {
    /**
     * One entry per baby. The list is null, not empty, when it was never set, so callers check for
     * null before iterating.
     */
    private List<BabyInfoBean> baby_info;
    private HeadBean head;
    private List<IndexBannerBean> index_banner;
    private List<Index_banner1Bean> index_banner1;
    private List<Index_banner2Bean> index_banner2;
    private InfoBean info;
    /**
     * Kept as a raw int, and this class gives its values no meaning. An absent value reads as 0,
     * the same as a value of 0 that was sent.
     */
    private int is_born;
    private List<ToolBean> tool;

    /**
     * Returns the stored list itself, so a caller that edits it also changes this bean's state.
     * The same holds for every list getter here.
     */
    public List<BabyInfoBean> getBaby_info() {
        return baby_info;
    }

    public void setBaby_info(List<BabyInfoBean> baby_info) {
        this.baby_info = baby_info;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public List<IndexBannerBean> getIndex_banner() {
        return index_banner;
    }

    public void setIndex_banner(List<IndexBannerBean> index_banner) {
        this.index_banner = index_banner;
    }

    public List<Index_banner1Bean> getIndex_banner1() {
        return index_banner1;
    }

    public void setIndex_banner1(List<Index_banner1Bean> index_banner1) {
        this.index_banner1 = index_banner1;
    }

    public List<Index_banner2Bean> getIndex_banner2() {
        return index_banner2;
    }

    public void setIndex_banner2(List<Index_banner2Bean> index_banner2) {
        this.index_banner2 = index_banner2;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getIs_born() {
        return is_born;
    }

    public void setIs_born(int is_born) {
        this.is_born = is_born;
    }

    public List<ToolBean> getTool() {
        return tool;
    }

    public void setTool(List<ToolBean> tool) {
        this.tool = tool;
    }

    /**
     * One baby entry. Every field, dates and counts included, is a String, so any arithmetic needs
     * parsing by the caller and must handle null or non-numeric text.
     */
    public static class BabyInfoBean {
        private Baby_changeBean baby_change;
        private String baby_name;
        private String day;
        /**
         * Held as text, not a number, so parse it before comparing or adding.
         */
        private String day_num;
        private String headimg;
        private String id;

        public Baby_changeBean getBaby_change() {
            return baby_change;
        }

        public void setBaby_change(Baby_changeBean baby_change) {
            this.baby_change = baby_change;
        }

        public String getBaby_name() {
            return baby_name;
        }

        public void setBaby_name(String baby_name) {
            this.baby_name = baby_name;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Size and weight as text, plus a list of named changes, nested under one baby entry.
         */
        public static class Baby_changeBean {
            private String baby_size;
            private String baby_weight;
            private List<ChangeBean> change;

            public String getBaby_size() {
                return baby_size;
            }

            public void setBaby_size(String baby_size) {
                this.baby_size = baby_size;
            }

            public String getBaby_weight() {
                return baby_weight;
            }

            public void setBaby_weight(String baby_weight) {
                this.baby_weight = baby_weight;
            }

            public List<ChangeBean> getChange() {
                return change;
            }

            public void setChange(List<ChangeBean> change) {
                this.change = change;
            }

            /**
             * A name and its content text, one for each item in the change list.
             */
            public static class ChangeBean {
                private String change_content;
                private String change_name;

                public String getChange_content() {
                    return change_content;
                }

                public void setChange_content(String change_content) {
                    this.change_content = change_content;
                }

                public String getChange_name() {
                    return change_name;
                }

                public void setChange_name(String change_name) {
                    this.change_name = change_name;
                }
            }
        }
    }

    /**
     * Header block holding a background image, a message list and an int notice value, along with
     * the other string fields used as they stand.
     */
    public static class HeadBean {
        private String backgroundimg;
        private String d;
        private String m;
        private List<MsgBean> msg;
        /**
         * A plain int that is 0 when never set. This class attaches no meaning to its value.
         */
        private int notice;
        private String w;

        public String getBackgroundimg() {
            return backgroundimg;
        }

        public void setBackgroundimg(String backgroundimg) {
            this.backgroundimg = backgroundimg;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }

        public List<MsgBean> getMsg() {
            return msg;
        }

        public void setMsg(List<MsgBean> msg) {
            this.msg = msg;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public String getW() {
            return w;
        }

        public void setW(String w) {
            this.w = w;
        }

        /**
         * One header message: its text and, in andriod, where a tap on it leads.
         */
        public static class MsgBean {
            /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
            private JumpBean andriod;
            private String msg;

            public JumpBean getAndriod() {
                return andriod;
            }

            public void setAndriod(JumpBean andriod) {
                this.andriod = andriod;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }

    /**
     * Unlike the other banner types, this one holds its target as a plain url string rather than a
     * JumpBean. Code that opens it therefore reads a string, not a className and transmitData
     * pair.
     */
    public static class IndexBannerBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same fields as Index_banner2Bean but is a separate type. The two lists cannot share
     * one element class unless both fields' declared types are changed.
     */
    public static class Index_banner1Bean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String tool_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getTool_img() {
            return tool_img;
        }

        public void setTool_img(String tool_img) {
            this.tool_img = tool_img;
        }
    }

    /**
     * Kept apart from Index_banner1Bean even though the fields match, so a change to one class
     * does not reach the other.
     */
    public static class Index_banner2Bean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String tool_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getTool_img() {
            return tool_img;
        }

        public void setTool_img(String tool_img) {
            this.tool_img = tool_img;
        }
    }

    /**
     * A flat block of five strings: two day texts, an image and two messages, with no nesting and
     * no numbers.
     */
    public static class InfoBean {
        private String day;
        private String day1;
        private String headimg;
        private String msg1;
        private String msg2;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay1() {
            return day1;
        }

        public void setDay1(String day1) {
            this.day1 = day1;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getMsg1() {
            return msg1;
        }

        public void setMsg1(String msg1) {
            this.msg1 = msg1;
        }

        public String getMsg2() {
            return msg2;
        }

        public void setMsg2(String msg2) {
            this.msg2 = msg2;
        }
    }

    /**
     * One tool entry: a label, an image and the andriod jump target. It has the same
     * image-plus-target pairing as the banner types, with a name added.
     */
    public static class ToolBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String name;
        private String tool_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTool_img() {
            return tool_img;
        }

        public void setTool_img(String tool_img) {
            this.tool_img = tool_img;
        }
    }
}
