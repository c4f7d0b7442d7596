/*
 * Holds one person's record as text (address, age, cardno, hospital, name, sid) plus a list of key
 * and answer pairs. Age stays a string, so any numeric use needs a conversion by the caller.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class UserSubBean {
    private String address;
    private String age;
    private String cardno;
    private String hospital;
    /**
     * The setter stores the list reference as passed, so entries keep their given order; it is
     * null when never set.
     */
    private List<UserSubBean.UserBean> list;
    private String name;
    private String sid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public List<UserSubBean.UserBean> getList() {
        return list;
    }

    public void setList(List<UserSubBean.UserBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * One key with its answer, both kept as text, with no check that a key is unique within the
     * list.
     */
    public static class UserBean {
        private String answer;
        private String key;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
