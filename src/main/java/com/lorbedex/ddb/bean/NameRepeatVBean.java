/*
 * Declares no state of its own and only nests ExampleImgBean, a bean holding one imgurl string.
 */
package com.lorbedex.ddb.bean;

public class NameRepeatVBean {

    public static class ExampleImgBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
