/*
 * Holds the data of the vaccine overview screen: one banner, an is_taocan_order flag, an address
 * text and a list of VaccineBabyBean entries, one per child. The banner's andriod value is a
 * JumpBean, the type that ScyUtil.allJump and Globals.allJump take to open a screen. Its weburl
 * and webtitle are plain text beside it. All members are plain fields with getters and setters.
 * Nothing is derived or validated, and unset fields stay null or 0.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import com.lorbedex.ddb.bean.JumpBean;
import java.util.List;

public class VaccineRevisionBean {
    private BannerBean banner;
    private int is_taocan_order;
    private String vaccine_address;
    /**
     * Null until set. The getter returns the list object itself, so it is shared with whoever set
     * it.
     */
    private List<VaccineBabyBean> vaccine_baby;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public int getIs_taocan_order() {
        return is_taocan_order;
    }

    public void setIs_taocan_order(int is_taocan_order) {
        this.is_taocan_order = is_taocan_order;
    }

    public String getVaccine_address() {
        return vaccine_address;
    }

    public void setVaccine_address(String vaccine_address) {
        this.vaccine_address = vaccine_address;
    }

    public List<VaccineBabyBean> getVaccine_baby() {
        return vaccine_baby;
    }

    public void setVaccine_baby(List<VaccineBabyBean> vaccine_baby) {
        this.vaccine_baby = vaccine_baby;
    }

    /**
     * A static nested type, so it can be built without an outer bean. entry, imageurl, pic,
     * rear_id and tool_img are all free text, and this code gives none of them a format.
     */
    public static class BannerBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String entry;
        private String imageurl;
        private String pic;
        private String rear_id;
        private String tool_img;
        private String webtitle;
        private String weburl;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRear_id() {
            return rear_id;
        }

        public void setRear_id(String rear_id) {
            this.rear_id = rear_id;
        }

        public String getTool_img() {
            return tool_img;
        }

        public void setTool_img(String tool_img) {
            this.tool_img = tool_img;
        }

        public String getWebtitle() {
            return webtitle;
        }

        public void setWebtitle(String webtitle) {
            this.webtitle = webtitle;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }
    }

    /**
     * One child's entry. id is an int here while TaocaiBean's id is a String, so the two ids
     * cannot be compared without a conversion.
     */
    public static class VaccineBabyBean {
        private String head_img;
        private int id;
        /**
         * is_jz is an int flag, so a missing value reads as 0.
         */
        private int is_jz;
        /**
         * jz_day, jz_time, jz_week and month are kept as text, so no date arithmetic or ordering
         * happens here.
         */
        private String jz_day;
        private String jz_time;
        private String jz_vaccine;
        private String jz_week;
        private String month;
        private String name;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_jz() {
            return is_jz;
        }

        public void setIs_jz(int is_jz) {
            this.is_jz = is_jz;
        }

        public String getJz_day() {
            return jz_day;
        }

        public void setJz_day(String jz_day) {
            this.jz_day = jz_day;
        }

        public String getJz_time() {
            return jz_time;
        }

        public void setJz_time(String jz_time) {
            this.jz_time = jz_time;
        }

        public String getJz_vaccine() {
            return jz_vaccine;
        }

        public void setJz_vaccine(String jz_vaccine) {
            this.jz_vaccine = jz_vaccine;
        }

        public String getJz_week() {
            return jz_week;
        }

        public void setJz_week(String jz_week) {
            this.jz_week = jz_week;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
