/*
 * Pairs one id with one search_value, both strings kept as given; despite its name it holds a
 * single entry.
 */
package com.lorbedex.ddb.bean;

public class SearchHistoryList {
    private String id;
    private String search_value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSearch_value() {
        return search_value;
    }

    public void setSearch_value(String search_value) {
        this.search_value = search_value;
    }
}
