/*
 * Holds a list of BabysBean entries plus a file_url string; the outer bean and its nested entries
 * both implement Serializable, so an instance can be passed whole through Java serialization.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.io.Serializable;
import java.util.List;

public class MyHzBean implements Serializable {
    /**
     * Every element must stay Serializable, and so must the list itself: Java serialization of
     * this bean also writes the list and its elements, and a non-serializable one throws
     * NotSerializableException.
     */
    private List<BabysBean> babys;
    private String file_url;

    public List<BabysBean> getBabys() {
        return babys;
    }

    public void setBabys(List<BabysBean> babys) {
        this.babys = babys;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public static class BabysBean implements Serializable {
        private int id;
        private String image;
        /**
         * isSelect is an int, not a boolean, so it reads 0 until set and the bean accepts any int.
         */
        private int isSelect;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
