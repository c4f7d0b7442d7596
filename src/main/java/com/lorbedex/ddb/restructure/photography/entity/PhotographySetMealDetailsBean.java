/*
 * Models a package detail response as one bean with nested parts: top-level text fields, a
 * CouponBean, a list of SEvaluateBean reviews and one ShengyingBean holding the package's own text
 * and lists. The nested item types feed the detail adapters: SEvaluateBean rows go to
 * SetMealPlAdapter, LiangdianBean to SetMealXxAdapter, ZsBean to SetMealZsAdapter and ZsFwBean to
 * SetMealGlAdapter. Getters return what the setters stored, so any part absent from the input
 * comes back null, and those adapters treat a null list as empty.
 */
package com.lorbedex.ddb.restructure.photography.entity;

import java.util.List;

public class PhotographySetMealDetailsBean {
    /**
     * The field name is used as it stands; a field-name-based parser such as Gson reads only the
     * key spelled exactly this way.
     */
    private String compay;
    private CouponBean coupon;
    private String phone;
    /**
     * Held as given; SetMealPlAdapter takes this list type and shows a null list as no rows.
     */
    private List<SEvaluateBean> s_evaluate;
    private ShengyingBean shengying;

    public String getCompay() {
        return compay;
    }

    public void setCompay(String compay) {
        this.compay = compay;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<SEvaluateBean> getS_evaluate() {
        return s_evaluate;
    }

    public void setS_evaluate(List<SEvaluateBean> s_evaluate) {
        this.s_evaluate = s_evaluate;
    }

    public ShengyingBean getShengying() {
        return shengying;
    }

    public void setShengying(ShengyingBean shengying) {
        this.shengying = shengying;
    }

    /**
     * Both int fields read 0 when the input omits them, so 0 cannot be told apart from a missing
     * value.
     */
    public static class CouponBean {
        private int id;
        private int is_status;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_status() {
            return is_status;
        }

        public void setIs_status(int is_status) {
            this.is_status = is_status;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * SetMealPlAdapter writes name, add_time and content as text and loads headimg as a picture.
     */
    public static class SEvaluateBean {
        private String add_time;
        private String content;
        private String headimg;
        private String name;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Mixes single text values with lists of plain strings and lists of small nested beans; any
     * list can be null, and nothing here checks sizes or contents.
     */
    public static class ShengyingBean {
        /**
         * address is a list of strings while address_num is separate text; nothing in this class
         * keeps the two in step.
         */
        private List<String> address;
        private String address_num;
        private String area_name;
        /**
         * banner and kp_banner are separate string lists, and nothing here links one to the other.
         */
        private List<String> banner;
        private String fw_content;
        private List<String> fw_type;
        private List<String> kp_banner;
        /**
         * This is the list type SetMealXxAdapter takes; each LiangdianBean supplies a title and a
         * content text.
         */
        private List<LiangdianBean> liangdian;
        /**
         * Both money values are kept as text and are never parsed here.
         */
        private String money;
        private String ms_money;
        private String name;
        private List<String> notice;
        /**
         * Uses this class's own ZsBean, not PhotographySetMealBean's, so a list of one cannot be
         * assigned to the other.
         */
        private List<ZsBean> zs;
        /**
         * This is the list type SetMealGlAdapter takes, with one ZsFwBean name per cell.
         */
        private List<ZsFwBean> zs_fw;

        public List<String> getAddress() {
            return address;
        }

        public void setAddress(List<String> address) {
            this.address = address;
        }

        public String getAddress_num() {
            return address_num;
        }

        public void setAddress_num(String address_num) {
            this.address_num = address_num;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<String> getBanner() {
            return banner;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public String getFw_content() {
            return fw_content;
        }

        public void setFw_content(String fw_content) {
            this.fw_content = fw_content;
        }

        public List<String> getFw_type() {
            return fw_type;
        }

        public void setFw_type(List<String> fw_type) {
            this.fw_type = fw_type;
        }

        public List<String> getKp_banner() {
            return kp_banner;
        }

        public void setKp_banner(List<String> kp_banner) {
            this.kp_banner = kp_banner;
        }

        public List<LiangdianBean> getLiangdian() {
            return liangdian;
        }

        public void setLiangdian(List<LiangdianBean> liangdian) {
            this.liangdian = liangdian;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMs_money() {
            return ms_money;
        }

        public void setMs_money(String ms_money) {
            this.ms_money = ms_money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getNotice() {
            return notice;
        }

        public void setNotice(List<String> notice) {
            this.notice = notice;
        }

        public List<ZsBean> getZs() {
            return zs;
        }

        public void setZs(List<ZsBean> zs) {
            this.zs = zs;
        }

        public List<ZsFwBean> getZs_fw() {
            return zs_fw;
        }

        public void setZs_fw(List<ZsFwBean> zs_fw) {
            this.zs_fw = zs_fw;
        }

        /**
         * Carries just the two strings SetMealXxAdapter writes into its title and content views.
         */
        public static class LiangdianBean {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class ZsBean {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        public static class ZsFwBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
