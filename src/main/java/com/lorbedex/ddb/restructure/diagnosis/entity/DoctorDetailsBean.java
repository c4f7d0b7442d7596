/*
 * Holds a doctor's profile with reviews, a share block and three package counts. It parallels
 * DoctorDetailsNewBean, but its nested classes are separate types. Here sclabel_id is a list of
 * strings and the doctor also has hospital and wz_num, while the new bean keeps sclabel_id as one
 * string. Prices are strings and the reserve flags are ints, so an absent price is null and an
 * absent flag is 0.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class DoctorDetailsBean {
    /**
     * Null until set, so every nested getter is reached only after a null check.
     */
    private DoctorBean doctor;
    private ShareBean share;
    /**
     * Null when no package counts are set; the counts inside are ints that default to 0.
     */
    private Taocan_orderBean taocan_order;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public Taocan_orderBean getTaocan_order() {
        return taocan_order;
    }

    public void setTaocan_order(Taocan_orderBean taocan_order) {
        this.taocan_order = taocan_order;
    }

    public static class DoctorBean {
        /**
         * These AssessBean items are not the DoctorDetailsNewBean AssessBean that PlAdapter takes,
         * so they must be copied field by field to be shown there.
         */
        private List<AssessBean> assess;
        /**
         * An int; a missing key reads as 0.
         */
        private int doctor_type;
        private String head_image;
        private String hospital;
        /**
         * is_reserve, video_is_reserve and voice_is_reserve are separate ints, each 0 until set.
         */
        private int is_reserve;
        private String js;
        private String ks_name;
        /**
         * money, video_money and voice_money are strings and must be parsed before any arithmetic.
         */
        private String money;
        private String name;
        private String position;
        /**
         * A list here but a String in DoctorDetailsNewBean.DoctorBean and
         * AlDetailsBean.DoctorBean, so the same key cannot move between these beans without
         * converting it.
         */
        private List<String> sclabel_id;
        private int video_is_reserve;
        private String video_money;
        private int voice_is_reserve;
        private String voice_money;
        /**
         * A String like xj_num, so it holds whatever text is set.
         */
        private String wz_num;
        private String xj_num;

        public List<AssessBean> getAssess() {
            return assess;
        }

        public void setAssess(List<AssessBean> assess) {
            this.assess = assess;
        }

        public int getDoctor_type() {
            return doctor_type;
        }

        public void setDoctor_type(int doctor_type) {
            this.doctor_type = doctor_type;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public int getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(int is_reserve) {
            this.is_reserve = is_reserve;
        }

        public String getJs() {
            return js;
        }

        public void setJs(String js) {
            this.js = js;
        }

        public String getKs_name() {
            return ks_name;
        }

        public void setKs_name(String ks_name) {
            this.ks_name = ks_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<String> getSclabel_id() {
            return sclabel_id;
        }

        public void setSclabel_id(List<String> sclabel_id) {
            this.sclabel_id = sclabel_id;
        }

        public int getVideo_is_reserve() {
            return video_is_reserve;
        }

        public void setVideo_is_reserve(int video_is_reserve) {
            this.video_is_reserve = video_is_reserve;
        }

        public String getVideo_money() {
            return video_money;
        }

        public void setVideo_money(String video_money) {
            this.video_money = video_money;
        }

        public int getVoice_is_reserve() {
            return voice_is_reserve;
        }

        public void setVoice_is_reserve(int voice_is_reserve) {
            this.voice_is_reserve = voice_is_reserve;
        }

        public String getVoice_money() {
            return voice_money;
        }

        public void setVoice_money(String voice_money) {
            this.voice_money = voice_money;
        }

        public String getWz_num() {
            return wz_num;
        }

        public void setWz_num(String wz_num) {
            this.wz_num = wz_num;
        }

        public String getXj_num() {
            return xj_num;
        }

        public void setXj_num(String xj_num) {
            this.xj_num = xj_num;
        }

        /**
         * Same five string fields as DoctorDetailsNewBean.DoctorBean.AssessBean, but a different
         * type.
         */
        public static class AssessBean {
            private String addtime;
            private String content;
            private String headimg;
            private String name;
            /**
             * Score as text; PlAdapter halves the same-named field of the other AssessBean,
             * turning "8" into 4.0.
             */
            private String num;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }

    /**
     * Four strings for sharing; link and imgUrl stay as given, and nothing here checks them.
     */
    public static class ShareBean {
        private String desc;
        private String imgUrl;
        private String link;
        private String title;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Three int counts, each 0 when not set.
     */
    public static class Taocan_orderBean {
        private int sp_num;
        private int tw_num;
        private int yy_num;

        public int getSp_num() {
            return sp_num;
        }

        public void setSp_num(int sp_num) {
            this.sp_num = sp_num;
        }

        public int getTw_num() {
            return tw_num;
        }

        public void setTw_num(int tw_num) {
            this.tw_num = tw_num;
        }

        public int getYy_num() {
            return yy_num;
        }

        public void setYy_num(int yy_num) {
            this.yy_num = yy_num;
        }
    }
}
