/*
 * Describes a file prepared for a chunked upload: chunk count, code, media and MIME strings, name,
 * total size, and a list of SingleBean entries that each pair a chunk number with a local File.
 * Nothing here checks that the list length equals chunks, that chunk numbers are unique or
 * ordered, or that the pieces add up to size, so whoever fills the bean must keep these
 * consistent.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import java.io.File;
import java.util.List;

public class PrechunkBean {
    private int chunks;
    private String code;
    private String media;
    private String mime;
    private String name;
    /**
     * Null until setSingleBeans is called; the getter returns the stored list object itself, so
     * changes made through it show up in this bean.
     */
    private List<SingleBean> singleBeans;
    /**
     * A long, so sizes above 2^31−1 bytes fit without overflow.
     */
    private long size;

    public int getChunks() {
        return chunks;
    }

    public void setChunks(int chunks) {
        this.chunks = chunks;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SingleBean> getSingleBeans() {
        return singleBeans;
    }

    public void setSingleBeans(List<SingleBean> singleBeans) {
        this.singleBeans = singleBeans;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * One entry of singleBeans, pairing a chunk number with a File; both are stored as given.
     */
    public static class SingleBean {
        private int chunk;
        private File file;

        public int getChunk() {
            return chunk;
        }

        public void setChunk(int chunk) {
            this.chunk = chunk;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }
}
