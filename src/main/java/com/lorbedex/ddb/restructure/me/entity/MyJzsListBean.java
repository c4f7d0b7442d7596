/*
 * Wraps a list of RelationsBean records, each pairing a relation_name with a disease string under
 * an int id.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.util.List;

public class MyJzsListBean {
    /**
     * relations is null until set, and the getter hands back the stored list itself, so callers
     * that iterate it must check for null first.
     */
    private List<RelationsBean> relations;

    public List<RelationsBean> getRelations() {
        return relations;
    }

    public void setRelations(List<RelationsBean> relations) {
        this.relations = relations;
    }

    public static class RelationsBean {
        private String disease;
        private int id;
        private String relation_name;

        public String getDisease() {
            return disease;
        }

        public void setDisease(String disease) {
            this.disease = disease;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }
    }
}
