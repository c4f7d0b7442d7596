/*
 * Groups five lists of id and name pairs under one uid: condition, delivery, family, nature and
 * state entries. Each pair type is a static nested class with an id string and a name string, so
 * the five share one shape and differ only in field names. The outer class and every nested class
 * implement Serializable. The whole tree can therefore be written out in one piece, as long as the
 * list objects themselves are serializable.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

public class GMSInfo implements Serializable {
    /**
     * The five lists are set separately and are independent of each other. Any of them may be null
     * or empty, and nothing checks for duplicate ids within a list or across lists.
     */
    private List<GMSInfo.ConditionBean> condition;
    private List<GMSInfo.DeliveryBean> delivery;
    private List<GMSInfo.FamilyBean> family;
    private List<GMSInfo.NatureBean> nature;
    private List<GMSInfo.StateBean> state;
    /**
     * uid is the only field that is not a list, and it is kept as a plain string.
     */
    private String uid;

    public List<GMSInfo.ConditionBean> getCondition() {
        return condition;
    }

    public void setCondition(List<GMSInfo.ConditionBean> condition) {
        this.condition = condition;
    }

    public List<GMSInfo.DeliveryBean> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<GMSInfo.DeliveryBean> delivery) {
        this.delivery = delivery;
    }

    public List<GMSInfo.FamilyBean> getFamily() {
        return family;
    }

    public void setFamily(List<GMSInfo.FamilyBean> family) {
        this.family = family;
    }

    public List<GMSInfo.NatureBean> getNature() {
        return nature;
    }

    public void setNature(List<GMSInfo.NatureBean> nature) {
        this.nature = nature;
    }

    public List<GMSInfo.StateBean> getState() {
        return state;
    }

    public void setState(List<GMSInfo.StateBean> state) {
        this.state = state;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Marked Serializable on its own because a nested class does not inherit that from GMSInfo.
     * Without it, writing out a GMSInfo that holds StateBean entries would fail with
     * NotSerializableException.
     */
    public static class StateBean implements Serializable {
        private String state_id;
        private String state_name;

        public String getState_id() {
            return state_id;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }
    }

    /**
     * Has the same shape as StateBean: a nature_id and a nature_name, both strings, stored and
     * returned unchanged.
     */
    public static class NatureBean implements Serializable {
        private String nature_id;
        private String nature_name;

        public String getNature_id() {
            return nature_id;
        }

        public void setNature_id(String nature_id) {
            this.nature_id = nature_id;
        }

        public String getNature_name() {
            return nature_name;
        }

        public void setNature_name(String nature_name) {
            this.nature_name = nature_name;
        }
    }

    /**
     * Follows the same id and name pattern. Because the field names differ in each class, one
     * generic reader cannot handle all five types without mapping the names per class.
     */
    public static class FamilyBean implements Serializable {
        private String family_id;
        private String family_name;

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }
    }

    /**
     * A delivery id and name pair, Serializable for the same reason as StateBean.
     */
    public static class DeliveryBean implements Serializable {
        private String delivery_id;
        private String delivery_name;

        public String getDelivery_id() {
            return delivery_id;
        }

        public void setDelivery_id(String delivery_id) {
            this.delivery_id = delivery_id;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public void setDelivery_name(String delivery_name) {
            this.delivery_name = delivery_name;
        }
    }

    /**
     * A condition id and name pair, and the last of the five pair types, each of which must stay
     * Serializable for GMSInfo to serialize.
     */
    public static class ConditionBean implements Serializable {
        private String condition_id;
        private String condition_name;

        public String getCondition_id() {
            return condition_id;
        }

        public void setCondition_id(String condition_id) {
            this.condition_id = condition_id;
        }

        public String getCondition_name() {
            return condition_name;
        }

        public void setCondition_name(String condition_name) {
            this.condition_name = condition_name;
        }
    }
}
