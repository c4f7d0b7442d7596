/*
 * Holds a reply thread: the doctor's id, name and head image, counters and int type markers, a
 * tip, and order_info, an ordered list of entries. Each entry carries content, images, a photo and
 * a video, plus an optional hf_content block whose content is itself a list of typed, timed items.
 * The three nested levels are plain static classes, so a null may appear at any level and each
 * must be checked before descending.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class ReplyBean {
    /**
     * ask_num is an int here but a String in TwBean, so moving a value between the two needs
     * String.valueOf or Integer.parseInt.
     */
    private int ask_num;
    private int ask_type;
    private int doctor_id;
    private String head_img;
    /**
     * is_video and pj_type are ints whose values this class does not interpret. When unset they
     * read 0.
     */
    private int is_video;
    private String name;
    /**
     * order_id is an int in this bean, while OrderCancelBean, PayWzJxBean and MyZxGetBean hold it
     * as a String. Passing it on requires conversion, for example String.valueOf(42) gives "42".
     */
    private int order_id;
    private List<OrderInfoBean> order_info;
    private int pj_type;
    private String tip;

    public int getAsk_num() {
        return ask_num;
    }

    public void setAsk_num(int ask_num) {
        this.ask_num = ask_num;
    }

    public int getAsk_type() {
        return ask_type;
    }

    public void setAsk_type(int ask_type) {
        this.ask_type = ask_type;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<OrderInfoBean> order_info) {
        this.order_info = order_info;
    }

    public int getPj_type() {
        return pj_type;
    }

    public void setPj_type(int pj_type) {
        this.pj_type = pj_type;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * One entry of the thread. images is a list of Strings while photo and video are single
     * Strings, so an entry can hold many images but only one photo and one video.
     */
    public static class OrderInfoBean {
        private String addtime;
        private String content;
        /**
         * This is null when the entry has no hf_content, so callers reading
         * getHf_content().getContent() must check both steps.
         */
        private HfContentBean hf_content;
        private List<String> images;
        private String photo;
        private String user_headimg;
        private String video;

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

        public HfContentBean getHf_content() {
            return hf_content;
        }

        public void setHf_content(HfContentBean hf_content) {
            this.hf_content = hf_content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public void setUser_headimg(String user_headimg) {
            this.user_headimg = user_headimg;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public static class HfContentBean {
            private String addtime;
            /**
             * The name content is reused at three levels: OrderInfoBean.content is a String, this
             * field is a list of ContentBean, and ContentBean.content is a String again.
             */
            private List<ContentBean> content;
            private String head_image;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public String getHead_image() {
                return head_image;
            }

            public void setHead_image(String head_image) {
                this.head_image = head_image;
            }

            public static class ContentBean {
                private String content;
                private String time;
                /**
                 * type and time are Strings. The class never checks type, so any branching on it
                 * is done by callers.
                 */
                private String type;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
