/*
 * Declares no state of its own and only nests BannersBean, a bean holding one image string.
 */
package com.lorbedex.ddb.bean;

public class NameRepeatBean {

    public static class BannersBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
