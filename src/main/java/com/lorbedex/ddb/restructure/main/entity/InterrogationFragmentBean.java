/*
 * Holds one response as a tree of beans: a recommended block with its doctor list, a picture url,
 * and a list of type groups that each carry ads and types. Data enters through the setters and
 * leaves through the getters with no checks or conversion. Ids are ints here, and an absent int
 * reads as 0, so an id of 0 cannot be told apart from a missing one. Lists stay null when they are
 * never set.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.util.List;

public class InterrogationFragmentBean {
    /**
     * A single object, not a list, and null if it was never set.
     */
    private IsRecommendBean is_recommend;
    private String pic_url;
    private List<TypeListBean> type_list;

    public IsRecommendBean getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(IsRecommendBean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    /**
     * A named group that holds the recommended doctors.
     */
    public static class IsRecommendBean {
        private List<DoctorBean> doctor;
        private String name;

        public List<DoctorBean> getDoctor() {
            return doctor;
        }

        public void setDoctor(List<DoctorBean> doctor) {
            this.doctor = doctor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One doctor entry. id and recommend_type_item_id are ints while num stays a string, so
         * only the ints can be compared without parsing.
         */
        public static class DoctorBean {
            private String head_img;
            private String hospital_name;
            private int id;
            private String item_name;
            /**
             * Holds several strings, not one, and is null when never set.
             */
            private List<String> label_id;
            private String name;
            private String num;
            /**
             * Links the doctor to a type item by int id, with recommend_type_item_name carrying
             * its text alongside.
             */
            private int recommend_type_item_id;
            private String recommend_type_item_name;

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public void setHospital_name(String hospital_name) {
                this.hospital_name = hospital_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public List<String> getLabel_id() {
                return label_id;
            }

            public void setLabel_id(List<String> label_id) {
                this.label_id = label_id;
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

            public int getRecommend_type_item_id() {
                return recommend_type_item_id;
            }

            public void setRecommend_type_item_id(int recommend_type_item_id) {
                this.recommend_type_item_id = recommend_type_item_id;
            }

            public String getRecommend_type_item_name() {
                return recommend_type_item_name;
            }

            public void setRecommend_type_item_name(String recommend_type_item_name) {
                this.recommend_type_item_name = recommend_type_item_name;
            }
        }
    }

    /**
     * One type group: its name, its ad list and its type list. Each list is null when never set.
     */
    public static class TypeListBean {
        private List<AdBean> ad;
        private String name;
        private List<TypeBean> type;

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /**
         * An ad: a picture string plus a target whose type is not fixed.
         */
        public static class AdBean {
            private String ad_pic;
            /**
             * Declared as Object, so it holds whatever value was put in. Callers must test its
             * runtime type before casting, because a wrong cast throws ClassCastException.
             */
            private Object android_url;

            public String getAd_pic() {
                return ad_pic;
            }

            public void setAd_pic(String ad_pic) {
                this.ad_pic = ad_pic;
            }

            public Object getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(Object android_url) {
                this.android_url = android_url;
            }
        }

        /**
         * One type: an image, a name and the int type_item_id that identifies it.
         */
        public static class TypeBean {
            private String img;
            private String name;
            /**
             * An unset value reads as 0, the same as a 0 that was sent.
             */
            private int type_item_id;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType_item_id() {
                return type_item_id;
            }

            public void setType_item_id(int type_item_id) {
                this.type_item_id = type_item_id;
            }
        }
    }
}
