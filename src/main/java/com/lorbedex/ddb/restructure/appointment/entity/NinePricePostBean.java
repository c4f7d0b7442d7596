/*
 * Plain data holder of strings, nested objects and a list of VaccinesModelDTO, each read and
 * written only through its getter and setter. Nothing is computed, validated or copied, so a
 * getter returns exactly what was last set, and a field never set reads as null, or 0 for an int
 * id.
 */
package com.lorbedex.ddb.restructure.appointment.entity;

import java.util.List;

public class NinePricePostBean {
    /**
     * Kept as a String, so counting or comparing it as a number needs parsing first.
     */
    private String appointment_num;
    private String pic_url;
    private Select_vaccines_modelBean select_vaccines_model;
    private VaccinesBean vaccines;
    /**
     * Stored as given, not copied, so changes made through getVaccines_model() reach this object.
     */
    private List<VaccinesModelDTO> vaccines_model;

    public String getAppointment_num() {
        return appointment_num;
    }

    public void setAppointment_num(String appointment_num) {
        this.appointment_num = appointment_num;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public Select_vaccines_modelBean getSelect_vaccines_model() {
        return select_vaccines_model;
    }

    public void setSelect_vaccines_model(Select_vaccines_modelBean select_vaccines_model) {
        this.select_vaccines_model = select_vaccines_model;
    }

    public VaccinesBean getVaccines() {
        return vaccines;
    }

    public void setVaccines(VaccinesBean vaccines) {
        this.vaccines = vaccines;
    }

    public List<VaccinesModelDTO> getVaccines_model() {
        return vaccines_model;
    }

    public void setVaccines_model(List<VaccinesModelDTO> vaccines_model) {
        this.vaccines_model = vaccines_model;
    }

    /**
     * Its id is a String while VaccinesModelDTO's id is an int, so matching one against the list
     * needs a conversion.
     */
    public static class Select_vaccines_modelBean {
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

    /**
     * Text fields only, returned exactly as stored, with no formatting or checks.
     */
    public static class VaccinesBean {
        private String content;
        private String cover_pic;
        private String phone;
        private String title;
        private String vaccines_agreement_name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVaccines_agreement_name() {
            return vaccines_agreement_name;
        }

        public void setVaccines_agreement_name(String vaccines_agreement_name) {
            this.vaccines_agreement_name = vaccines_agreement_name;
        }
    }

    public static class VaccinesModelDTO {
        /**
         * An unset id reads as 0, which cannot be told apart from a real id of 0.
         */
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
