/*
 * Holds the data behind one naming home page: a list of areas, banner fields, a module list with
 * its module_url, a sun_describe text, a comment block and a FAQ block. Each block is a static
 * nested class with its own nested entry types, and every getter hands back the stored reference,
 * so a list fetched through getArea, getModule or the nested getters is the same list the setter
 * received. Fields never set read as null, and the int ids and is_user read as 0, which for
 * is_user matches the not-commented state.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.util.List;

public class NamingHomePageNewBean {
    private List<AreaBean> area;
    private String banner_background;
    /**
     * A list of strings, null rather than empty until set; banner_index beside it is text, not an
     * int.
     */
    private List<String> banner_content;
    private String banner_index;
    private String banner_url;
    /** The user comments block: banner, labels, comments, and whether this user has commented. */
    private CommentBeanX comment;
    /**
     * Entries of type ModuleBean, each with entry, img and name; module_url is a separate single
     * string next to the list.
     */
    private List<ModuleBean> module;
    private String module_url;
    /** The FAQ block: its banner and its questions. */
    private PointBeanX point;
    private String sun_describe;

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public String getBanner_background() {
        return banner_background;
    }

    public void setBanner_background(String banner_background) {
        this.banner_background = banner_background;
    }

    public List<String> getBanner_content() {
        return banner_content;
    }

    public void setBanner_content(List<String> banner_content) {
        this.banner_content = banner_content;
    }

    public String getBanner_index() {
        return banner_index;
    }

    public void setBanner_index(String banner_index) {
        this.banner_index = banner_index;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public CommentBeanX getComment() {
        return comment;
    }

    public void setComment(CommentBeanX comment) {
        this.comment = comment;
    }

    public List<ModuleBean> getModule() {
        return module;
    }

    public void setModule(List<ModuleBean> module) {
        this.module = module;
    }

    public String getModule_url() {
        return module_url;
    }

    public void setModule_url(String module_url) {
        this.module_url = module_url;
    }

    public PointBeanX getPoint() {
        return point;
    }

    public void setPoint(PointBeanX point) {
        this.point = point;
    }

    public String getSun_describe() {
        return sun_describe;
    }

    public void setSun_describe(String sun_describe) {
        this.sun_describe = sun_describe;
    }

    /**
     * id is an int, so a missing id reads as 0 and cannot be told apart from a real id of 0.
     */
    public static class AreaBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Has a field named comment that is a list of CommentBean, while the outer bean stores this
     * class in a field also named comment, so getComment().getComment() moves from the block to
     * its entry list.
     */
    public static class CommentBeanX {
        private String banner_comment;
        private List<CommentBean> comment;
        /** 0 when this user has not commented yet. */
        private int is_user;
        /**
         * Labels are objects with a single name, not plain strings, so a caller wanting the names
         * must map each LabelBean through getName.
         */
        private List<LabelBean> label;

        public String getBanner_comment() {
            return banner_comment;
        }

        public void setBanner_comment(String banner_comment) {
            this.banner_comment = banner_comment;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public int getIs_user() {
            return is_user;
        }

        public void setIs_user(int is_user) {
            this.is_user = is_user;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        /**
         * One comment entry; every field, including createtime and month, is text, so ordering
         * entries by time needs parsing by the caller.
         */
        public static class CommentBean {
            private String content;
            private String createtime;
            private String imgurl;
            private String month;
            private String name;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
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

        /**
         * A wrapper around one name string.
         */
        public static class LabelBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * All three fields are text; entry holds whatever string was set, and nothing here validates
     * it.
     */
    public static class ModuleBean {
        private String entry;
        private String img;
        private String name;

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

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
    }

    /**
     * Same doubled-name pattern as CommentBeanX: getPoint() on the outer bean yields this block,
     * and getPoint() on the block yields the PointBean list.
     */
    public static class PointBeanX {
        private String banner_point;
        /**
         * Null until setPoint runs; not copied on get or set.
         */
        private List<PointBean> point;

        public String getBanner_point() {
            return banner_point;
        }

        public void setBanner_point(String banner_point) {
            this.banner_point = banner_point;
        }

        public List<PointBean> getPoint() {
            return point;
        }

        public void setPoint(List<PointBean> point) {
            this.point = point;
        }

        public static class PointBean {
            /** Opened in ActWebViewName as the "id" extra. */
            private String id;
            /**
             * Plain text; both it and id are null until set.
             */
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
