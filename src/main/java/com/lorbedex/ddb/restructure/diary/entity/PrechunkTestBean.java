/*
 * Holds the same upload description as PrechunkBean (chunk count, code, media, MIME type, name and
 * size) but extends UnifiedBean and has no per-chunk file list. Values are stored and returned as
 * given.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class PrechunkTestBean extends UnifiedBean {
    private int chunks;
    private String code;
    private String media;
    private String mime;
    private String name;
    /**
     * A long, like PrechunkBean's size, so one can be copied into the other without narrowing.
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
