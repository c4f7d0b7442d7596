/*
 * Wraps a file_url string and a list of HistorysBean records, each with a disease, a diseasetime
 * string, an int id and a list of image strings.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.util.List;

public class MyJwbListBean {
    private String file_url;
    private List<HistorysBean> historys;

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public List<HistorysBean> getHistorys() {
        return historys;
    }

    public void setHistorys(List<HistorysBean> historys) {
        this.historys = historys;
    }

    public static class HistorysBean {
        private String disease;
        private String diseasetime;
        /**
         * id is a primitive int, so a record whose id was never set reads 0 rather than null.
         */
        private int id;
        /**
         * images is stored and returned as the same list reference and is null until set, so check
         * it for null before iterating.
         */
        private List<String> images;

        public String getDisease() {
            return disease;
        }

        public void setDisease(String disease) {
            this.disease = disease;
        }

        public String getDiseasetime() {
            return diseasetime;
        }

        public void setDiseasetime(String diseasetime) {
            this.diseasetime = diseasetime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
