/*
 * Aggregates the data for one page built from banner entries, content entries, two kinds of menu
 * entries and one nested block that holds its own content list with a title and an image. Several
 * nested types refer to JumpBean through fields such as entry_adr and menuEntry_adr, so a JumpBean
 * instance can be reached from the block, from each content entry and from each menu entry. Every
 * type here is a plain mutable holder: setters keep the given references, getters return them, and
 * all object fields, lists included, start null. None of these types implement Serializable.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MaternalEducationBean {
    private List<BannerListBean> bannerList;
    private List<ContentListBean> contentList;
    private List<MenuListBean> menuList;
    /**
     * newList holds one NewListBean object; its item list sits inside that object in conList.
     */
    private NewListBean newList;
    /**
     * secMenuList and menuList use separate element types, and SecMenuListBean has no menuName
     * field, so only MenuListBean entries carry a name.
     */
    private List<SecMenuListBean> secMenuList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public NewListBean getNewList() {
        return newList;
    }

    public void setNewList(NewListBean newList) {
        this.newList = newList;
    }

    public List<SecMenuListBean> getSecMenuList() {
        return secMenuList;
    }

    public void setSecMenuList(List<SecMenuListBean> secMenuList) {
        this.secMenuList = secMenuList;
    }

    /**
     * Groups a title and an image with a list of ConListBean entries and one entry_adr. A null
     * entry_adr and a null conList are both possible, since nothing here sets defaults.
     */
    public static class NewListBean {
        private List<ConListBean> conList;
        private JumpBean entry_adr;
        private String modelImg;
        private String modelTitle;

        public List<ConListBean> getConList() {
            return conList;
        }

        public void setConList(List<ConListBean> conList) {
            this.conList = conList;
        }

        public JumpBean getEntry_adr() {
            return entry_adr;
        }

        public void setEntry_adr(JumpBean entry_adr) {
            this.entry_adr = entry_adr;
        }

        public String getModelImg() {
            return modelImg;
        }

        public void setModelImg(String modelImg) {
            this.modelImg = modelImg;
        }

        public String getModelTitle() {
            return modelTitle;
        }

        public void setModelTitle(String modelTitle) {
            this.modelTitle = modelTitle;
        }

        /**
         * Each entry keeps pageView as a String, so a numeric sort needs parsing first; for
         * example "120" sorts before "95" as text but after it as a number.
         */
        public static class ConListBean {
            private String desc;
            private String img;
            private String pageView;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPageView() {
                return pageView;
            }

            public void setPageView(String pageView) {
                this.pageView = pageView;
            }
        }
    }

    /**
     * The widest nested type, with twelve fields that are all Strings except entry_adr, so colors,
     * dates and types are kept as raw text.
     */
    public static class ContentListBean {
        private String color;
        private String conDes;
        private String conTitle;
        private String conType;
        private String createtime;
        private String desImg;
        /**
         * Both entry_adr and jumpurl exist on the same entry; this class does not decide which one
         * applies, and either may be null.
         */
        private JumpBean entry_adr;
        private String jumpurl;
        private String pageView;
        private String title;
        private String titleImg;
        /**
         * type and conType are separate fields, and nothing here links them or checks one against
         * the other.
         */
        private String type;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getConDes() {
            return conDes;
        }

        public void setConDes(String conDes) {
            this.conDes = conDes;
        }

        public String getConTitle() {
            return conTitle;
        }

        public void setConTitle(String conTitle) {
            this.conTitle = conTitle;
        }

        public String getConType() {
            return conType;
        }

        public void setConType(String conType) {
            this.conType = conType;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDesImg() {
            return desImg;
        }

        public void setDesImg(String desImg) {
            this.desImg = desImg;
        }

        public JumpBean getEntry_adr() {
            return entry_adr;
        }

        public void setEntry_adr(JumpBean entry_adr) {
            this.entry_adr = entry_adr;
        }

        public String getJumpurl() {
            return jumpurl;
        }

        public void setJumpurl(String jumpurl) {
            this.jumpurl = jumpurl;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Same shape as MenuListBean without menuName: an image string and a JumpBean reference.
     */
    public static class SecMenuListBean {
        private JumpBean menuEntry_adr;
        private String menuImg;

        public JumpBean getMenuEntry_adr() {
            return menuEntry_adr;
        }

        public void setMenuEntry_adr(JumpBean menuEntry_adr) {
            this.menuEntry_adr = menuEntry_adr;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public void setMenuImg(String menuImg) {
            this.menuImg = menuImg;
        }
    }

    /**
     * Holds an image, a name and a JumpBean reference. The reference is named menuEntry_adr rather
     * than entry_adr as in the content types, so code reading both kinds must use the two
     * different getter names.
     */
    public static class MenuListBean {
        private JumpBean menuEntry_adr;
        private String menuImg;
        private String menuName;

        public JumpBean getMenuEntry_adr() {
            return menuEntry_adr;
        }

        public void setMenuEntry_adr(JumpBean menuEntry_adr) {
            this.menuEntry_adr = menuEntry_adr;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public void setMenuImg(String menuImg) {
            this.menuImg = menuImg;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }

    /**
     * Banner entries keep their target as two Strings, entry and url, rather than as a JumpBean
     * like the other nested types.
     */
    public static class BannerListBean {
        private String banner_description;
        private String entry;
        /**
         * img_path and banner_description keep their underscores, giving accessors such as
         * getImg_path and getBanner_description; renaming a field or accessor changes the property
         * name that any name-based mapping sees.
         */
        private String img_path;
        private String url;

        public String getBanner_description() {
            return banner_description;
        }

        public void setBanner_description(String banner_description) {
            this.banner_description = banner_description;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
