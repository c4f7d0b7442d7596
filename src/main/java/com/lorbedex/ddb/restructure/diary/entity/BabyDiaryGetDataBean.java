/*
 * Holds one load of diary data: a baseUrl, the list of daily entries with their files, an InfoBean
 * with cover, movies and photos strings, and preBirthdayDay, todayAdd and todayTitle. Only the
 * innermost FilesBean is Serializable, so a single file entry can be serialized on its own while
 * the outer objects cannot. Everything is null, 0 or false until set.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import java.util.List;

public class BabyDiaryGetDataBean {
    private String baseUrl;
    private List<DailyBean> daily;
    private InfoBean info;
    private String preBirthdayDay;
    /**
     * A primitive boolean, so a missing value reads as false.
     */
    private boolean todayAdd;
    private String todayTitle;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public void setDaily(List<DailyBean> daily) {
        this.daily = daily;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getPreBirthdayDay() {
        return preBirthdayDay;
    }

    public void setPreBirthdayDay(String preBirthdayDay) {
        this.preBirthdayDay = preBirthdayDay;
    }

    public boolean isTodayAdd() {
        return todayAdd;
    }

    public void setTodayAdd(boolean todayAdd) {
        this.todayAdd = todayAdd;
    }

    public String getTodayTitle() {
        return todayTitle;
    }

    public void setTodayTitle(String todayTitle) {
        this.todayTitle = todayTitle;
    }

    /**
     * One entry: an int id and its files. files is null when never set, so readers check it before
     * iterating.
     */
    public static class DailyBean {
        private List<FilesBean> files;
        private int id;

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public static class FilesBean implements java.io.Serializable {
            private String media;
            private String path;

            public String getMedia() {
                return media;
            }

            public void setMedia(String media) {
                this.media = media;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * Three strings with no parsing here; a null or empty value is returned as it is.
     */
    public static class InfoBean {
        private String cover;
        private String movies;
        private String photos;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMovies() {
            return movies;
        }

        public void setMovies(String movies) {
            this.movies = movies;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }
    }
}
