/*
 * Wraps a list of RelationsBean entries, each an int id and a name.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.util.List;

public class GxBean {
    private List<RelationsBean> relations;

    public List<RelationsBean> getRelations() {
        return relations;
    }

    public void setRelations(List<RelationsBean> relations) {
        this.relations = relations;
    }

    /**
     * One id and name pair; the id is 0 when never set.
     */
    public static class RelationsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
