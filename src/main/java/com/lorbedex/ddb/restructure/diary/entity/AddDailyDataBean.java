/*
 * Holds a bid and a list of FileBean, each a filepath and a media string, on top of what
 * UnifiedBean adds. It only stores and returns values: files stays null and bid 0 until set, and
 * setFiles keeps the caller's list itself.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;
import java.util.List;

public class AddDailyDataBean extends UnifiedBean {
    private int bid;
    private List<FileBean> files;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public static class FileBean {
        private String filepath;
        private String media;

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }
    }
}
