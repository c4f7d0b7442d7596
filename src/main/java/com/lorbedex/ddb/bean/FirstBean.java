/*
 * Mutable data holder for an entry with a caption, a style block and two lists of child items,
 * made only of getters and setters with no logic, validation or defaults beyond Java's own. The
 * top-level bean holds a SubstylesBean, which in turn holds a FontBean. It also holds two lists
 * whose element types, ChildrenBean and NecessarychildrenBean, declare the same eight fields but
 * are unrelated classes, so an item of one kind can only go into the other list by copying it
 * field by field. Every reference field stays null until it is set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class FirstBean{

    private String entry;
    private String caption;
    private SubstylesBean substyles;
    /**
     * Both list getters hand back the stored list itself, and the setters keep the caller's list,
     * so adding to or clearing a list obtained here changes this bean; an unset list stays null
     * rather than becoming empty.
     */
    private List<ChildrenBean> children;
    private List<NecessarychildrenBean> necessarychildren;

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public SubstylesBean getSubstyles() {
        return substyles;
    }

    public void setSubstyles(SubstylesBean substyles) {
        this.substyles = substyles;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<NecessarychildrenBean> getNecessarychildren() {
        return necessarychildren;
    }

    public void setNecessarychildren(List<NecessarychildrenBean> necessarychildren) {
        this.necessarychildren = necessarychildren;
    }

    /**
     * Colors and the font size are kept as raw strings; nothing here parses or checks them, so any
     * format the producer sends passes through unchanged.
     */
    public static class SubstylesBean {

        private String background;
        private String framecolor;
        private FontBean font;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getFramecolor() {
            return framecolor;
        }

        public void setFramecolor(String framecolor) {
            this.framecolor = framecolor;
        }

        public FontBean getFont() {
            return font;
        }

        public void setFont(FontBean font) {
            this.font = font;
        }

        /**
         * Nested inside SubstylesBean, so it is reached as getSubstyles().getFont(), which fails
         * or yields null whenever either level was never set.
         */
        public static class FontBean {

            private String color;
            private String size;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }

    /**
     * Same field set as NecessarychildrenBean, in a different declaration order; a change to one
     * class's fields does not carry over to the other.
     */
    public static class ChildrenBean {

        private String entry;
        private String background;
        private String framecolor;
        private String icon;
        private String iconhash;
        private String caption;
        /**
         * A primitive boolean, so an item whose flag was never set reads as false rather than
         * null; the accessor pair is isIsnecessary and setIsnecessary.
         */
        private boolean isnecessary;
        private String url;

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getFramecolor() {
            return framecolor;
        }

        public void setFramecolor(String framecolor) {
            this.framecolor = framecolor;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconhash() {
            return iconhash;
        }

        public void setIconhash(String iconhash) {
            this.iconhash = iconhash;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public boolean isIsnecessary() {
            return isnecessary;
        }

        public void setIsnecessary(boolean isnecessary) {
            this.isnecessary = isnecessary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Kept separate from ChildrenBean even though it declares the same eight members, so code
     * handling both lists needs two parallel paths or its own conversion.
     */
    public static class NecessarychildrenBean {

        private String url;
        private String entry;
        private String background;
        private String framecolor;
        private String caption;
        /**
         * Defaults to false like the matching flag in ChildrenBean; being placed in the
         * necessarychildren list does not set it.
         */
        private boolean isnecessary;
        private String icon;
        private String iconhash;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getFramecolor() {
            return framecolor;
        }

        public void setFramecolor(String framecolor) {
            this.framecolor = framecolor;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public boolean isIsnecessary() {
            return isnecessary;
        }

        public void setIsnecessary(boolean isnecessary) {
            this.isnecessary = isnecessary;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconhash() {
            return iconhash;
        }

        public void setIconhash(String iconhash) {
            this.iconhash = iconhash;
        }
    }
}
