/*
 * Holds a list of Community_listBean entries, each an id and a name as Strings. The setter keeps
 * the caller's list itself rather than a copy, so later changes to that list show through the
 * getter. The list is null until it is set.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import java.util.List;

public class CommunityBean {
    private List<Community_listBean> community_list;

    public List<Community_listBean> getCommunity_list() {
        return community_list;
    }

    public void setCommunity_list(List<Community_listBean> community_list) {
        this.community_list = community_list;
    }

    /**
     * Static nested type, so an entry can be created without an outer CommunityBean.
     */
    public static class Community_listBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
