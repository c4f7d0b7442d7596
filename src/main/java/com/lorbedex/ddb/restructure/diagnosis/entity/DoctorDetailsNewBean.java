/*
 * Holds a doctor's profile with reviews, case entries, three order states, certification lists,
 * share data, package counts, trend posts and a user coupon. PlAdapter shows DoctorBean.AssessBean
 * entries and WenAdapter shows RenzhengJsBean entries, so the getters of those two classes are
 * bound to those adapters. Only caseX needs a key mapping, and every other field name is its JSON
 * key. Gson fills the fields directly, so a renamed field stays null without any error.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DoctorDetailsNewBean {
    /**
     * case is a Java keyword, so the field is named caseX and the annotation keeps the key "case".
     */
    @SerializedName("case")
    private List<CaseBean> caseX;
    private DoctorBean doctor;
    /**
     * order_tuwen, order_video and order_voice share one shape but are three classes, so code that
     * handles one cannot take another.
     */
    private Order_tuwenBean order_tuwen;
    private Order_videoBean order_video;
    private Order_voiceBean order_voice;
    /**
     * Plain strings, separate from renzheng_js, whose entries carry a title and a desc.
     */
    private List<String> renzheng;
    /**
     * Passed to WenAdapter, which treats a null list as empty.
     */
    private List<RenzhengJsBean> renzheng_js;
    private ShareBean share;
    private Taocan_orderBean taocan_order;
    /**
     * Each entry carries its own image list, which may be null.
     */
    private List<TrendBean> trend;
    /**
     * Null when no coupon is set; its money is a string.
     */
    private User_couponBean user_coupon;

    public List<CaseBean> getCaseX() {
        return caseX;
    }

    public void setCaseX(List<CaseBean> caseX) {
        this.caseX = caseX;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public Order_tuwenBean getOrder_tuwen() {
        return order_tuwen;
    }

    public void setOrder_tuwen(Order_tuwenBean order_tuwen) {
        this.order_tuwen = order_tuwen;
    }

    public Order_videoBean getOrder_video() {
        return order_video;
    }

    public void setOrder_video(Order_videoBean order_video) {
        this.order_video = order_video;
    }

    public Order_voiceBean getOrder_voice() {
        return order_voice;
    }

    public void setOrder_voice(Order_voiceBean order_voice) {
        this.order_voice = order_voice;
    }

    public List<String> getRenzheng() {
        return renzheng;
    }

    public void setRenzheng(List<String> renzheng) {
        this.renzheng = renzheng;
    }

    public List<RenzhengJsBean> getRenzheng_js() {
        return renzheng_js;
    }

    public void setRenzheng_js(List<RenzhengJsBean> renzheng_js) {
        this.renzheng_js = renzheng_js;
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

    public List<TrendBean> getTrend() {
        return trend;
    }

    public void setTrend(List<TrendBean> trend) {
        this.trend = trend;
    }

    public User_couponBean getUser_coupon() {
        return user_coupon;
    }

    public void setUser_coupon(User_couponBean user_coupon) {
        this.user_coupon = user_coupon;
    }

    /**
     * Two strings, unlike AlDetailsBean.CaseBean, which also holds replies and an int flag.
     */
    public static class CaseBean {
        private String code;
        private String content;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Same fields as DoctorDetailsBean.DoctorBean, except that hospital and wz_num are absent and
     * sclabel_id is a single string.
     */
    public static class DoctorBean {
        /**
         * PlAdapter takes this list type directly; a null list there shows no rows.
         */
        private List<AssessBean> assess;
        private int doctor_type;
        private String head_image;
        private int is_reserve;
        private String js;
        private String ks_name;
        private String money;
        private String name;
        private String position;
        /**
         * A single String; a JSON array at this key makes Gson throw, while DoctorDetailsBean
         * takes an array.
         */
        private String sclabel_id;
        private int video_is_reserve;
        private String video_money;
        private int voice_is_reserve;
        private String voice_money;
        /**
         * Score text, of the same String type as AlDetailsBean's xj_num.
         */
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

        public String getSclabel_id() {
            return sclabel_id;
        }

        public void setSclabel_id(String sclabel_id) {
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

        public String getXj_num() {
            return xj_num;
        }

        public void setXj_num(String xj_num) {
            this.xj_num = xj_num;
        }

        /**
         * PlAdapter rows read headimg, name, addtime, content and num from this class.
         */
        public static class AssessBean {
            private String addtime;
            private String content;
            private String headimg;
            private String name;
            /**
             * PlAdapter's score helper reads this value: "9" shows as 4.5, while null or
             * non-numeric text shows as 0.0.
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

    public static class Order_tuwenBean {
        /**
         * 0 both when the key is absent and when a 0 is sent; order_id stays null if it is never
         * set.
         */
        private int is_order;
        private String order_id;

        public int getIs_order() {
            return is_order;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    public static class Order_videoBean {
        /**
         * Same rule as Order_tuwenBean: an unset is_order reads as 0.
         */
        private int is_order;
        private String order_id;

        public int getIs_order() {
            return is_order;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    public static class Order_voiceBean {
        /**
         * Same rule again: an unset is_order reads as 0 and order_id as null.
         */
        private int is_order;
        private String order_id;

        public int getIs_order() {
            return is_order;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * WenAdapter puts title into wen_title and desc into wen_desc.
     */
    public static class RenzhengJsBean {
        private String desc;
        private String title;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same four strings as DoctorDetailsBean.ShareBean but a separate class.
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
     * Same three ints as DoctorDetailsBean.Taocan_orderBean, each 0 until set.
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

    /**
     * Ids and counts are ints that default to 0, so an unset trend_id cannot be told from an id of
     * 0.
     */
    public static class TrendBean {
        private String addtime;
        private String content;
        private int dz_num;
        private String head_image;
        /**
         * Null, not empty, when absent.
         */
        private List<String> images;
        /**
         * An int, 0 when absent.
         */
        private int is_dz;
        private String name;
        private int trend_dz_id;
        private int trend_id;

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

        public int getDz_num() {
            return dz_num;
        }

        public void setDz_num(int dz_num) {
            this.dz_num = dz_num;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public int getIs_dz() {
            return is_dz;
        }

        public void setIs_dz(int is_dz) {
            this.is_dz = is_dz;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTrend_dz_id() {
            return trend_dz_id;
        }

        public void setTrend_dz_id(int trend_dz_id) {
            this.trend_dz_id = trend_dz_id;
        }

        public int getTrend_id() {
            return trend_id;
        }

        public void setTrend_id(int trend_id) {
            this.trend_id = trend_id;
        }
    }

    /**
     * id and money are strings, and money needs parsing before any arithmetic.
     */
    public static class User_couponBean {
        private String id;
        private String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
