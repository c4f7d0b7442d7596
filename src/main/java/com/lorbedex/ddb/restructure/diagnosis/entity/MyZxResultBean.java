/*
 * Groups the parts of one MyZx result: a doctor's display details, a file URL, an ordered list of
 * messages, the order's flags and end time, and the user's head image. Each part is a separate
 * nested static class, so any of them may be null on its own when its setter was never called, and
 * callers must check each one before reading its fields. The top-level class only stores and
 * returns references. It never builds, copies or validates the nested objects or the message list.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class MyZxResultBean {
    private DoctorBean doctor;
    private String file_url;
    /**
     * The same List instance is stored and returned, so adding to or clearing the list obtained
     * from getMessages changes what every later reader of this bean sees.
     */
    private List<MessagesBean> messages;
    private OrderBean order;
    private UserBean user;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class DoctorBean {
        private String department;
        private String head_img;
        private String hospital;
        private String name;

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class MessagesBean {
        private String content;
        /**
         * This is a primitive int, so a message whose count was never set reads 0 rather than
         * null.
         */
        private int count;
        private List<String> images;
        private String msg_type;
        private String send_time;
        /**
         * Two separate message-kind fields exist: msg_type is a String and type is an int. The
         * class never ties one to the other, so code that reads both must keep them consistent
         * itself.
         */
        private int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The boolean flags default to false, so an order whose flags were never set reports that it
     * can neither consult nor urge.
     */
    public static class OrderBean {
        private boolean can_consult;
        private boolean can_urge;
        private String consult_end;
        private boolean is_heart;

        public boolean isCan_consult() {
            return can_consult;
        }

        public void setCan_consult(boolean can_consult) {
            this.can_consult = can_consult;
        }

        public boolean isCan_urge() {
            return can_urge;
        }

        public void setCan_urge(boolean can_urge) {
            this.can_urge = can_urge;
        }

        public String getConsult_end() {
            return consult_end;
        }

        public void setConsult_end(String consult_end) {
            this.consult_end = consult_end;
        }

        public boolean isIs_heart() {
            return is_heart;
        }

        public void setIs_heart(boolean is_heart) {
            this.is_heart = is_heart;
        }
    }

    /**
     * This class holds only head_img. It shares that field name with DoctorBean, but the two are
     * unrelated types and cannot be assigned to each other.
     */
    public static class UserBean {
        private String head_img;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }
    }
}
