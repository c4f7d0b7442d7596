/*
 * Holds only the Strings entrust_id and type. Both are null until set and are stored without any
 * check.
 */
package com.lorbedex.ddb.restructure.prove.entity;

/** The request that changes a handling appointment (api/reserve_transact/save_reserve_transact), the same shape as YyblqrSaveBean. */
public class YyblqrwcSaveBean {
    private String entrust_id;
    /** "1" books (as YyblqrSaveBean), "2" cancels. */
    private String type;

    public String getEntrust_id() {
        return entrust_id;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
