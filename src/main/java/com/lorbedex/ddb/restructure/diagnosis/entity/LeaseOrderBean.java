/*
 * Holds one has_lease_order flag, false by default. By JavaBeans naming its property is
 * has_lease_order, read through isHas_lease_order.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class LeaseOrderBean {
    private boolean has_lease_order = false;


    public boolean isHas_lease_order() {
        return has_lease_order;
    }

    public void setHas_lease_order(boolean has_lease_order) {
        this.has_lease_order = has_lease_order;
    }
}
