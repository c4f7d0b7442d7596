/*
 * Groups the look of five tabs. Each tab has its own nested type with the same four strings: an
 * image and a color for the normal state, plus active versions of both. The five types share no
 * interface or base class, so code that picks a tab's image or color by state must name each type
 * or repeat the same logic five times. Nothing is parsed or checked, color strings are not turned
 * into color values here, and any tab or field left unset reads as null.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class MainNewTabBean {

    /**
     * Each tab field is null until set, so a reader should check the tab object before reading its
     * fields.
     */
    private BirthcardDTO birthcard;
    private GrowthDiaryDTO growth_diary;
    private IdoctorDTO idoctor;
    private NurserySchoolDTO nursery_school;
    private PersonalCenterDTO personal_center;

    public BirthcardDTO getBirthcard() {
        return birthcard;
    }

    public void setBirthcard(BirthcardDTO birthcard) {
        this.birthcard = birthcard;
    }

    public GrowthDiaryDTO getGrowth_diary() {
        return growth_diary;
    }

    public void setGrowth_diary(GrowthDiaryDTO growth_diary) {
        this.growth_diary = growth_diary;
    }

    public IdoctorDTO getIdoctor() {
        return idoctor;
    }

    public void setIdoctor(IdoctorDTO idoctor) {
        this.idoctor = idoctor;
    }

    public NurserySchoolDTO getNursery_school() {
        return nursery_school;
    }

    public void setNursery_school(NurserySchoolDTO nursery_school) {
        this.nursery_school = nursery_school;
    }

    public PersonalCenterDTO getPersonal_center() {
        return personal_center;
    }

    public void setPersonal_center(PersonalCenterDTO personal_center) {
        this.personal_center = personal_center;
    }

    /**
     * Fields come in pairs, a plain value and an active_ value, with no link enforced between
     * them. One of a pair may be set while its partner stays null.
     */
    public static class BirthcardDTO {

        private String img;
        private String active_img;
        /**
         * Color is kept as text, so converting it, and handling text that is not a valid color,
         * falls to the reader.
         */
        private String color;
        private String active_color;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getActive_img() {
            return active_img;
        }

        public void setActive_img(String active_img) {
            this.active_img = active_img;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getActive_color() {
            return active_color;
        }

        public void setActive_color(String active_color) {
            this.active_color = active_color;
        }
    }

    /**
     * Same four fields as BirthcardDTO, but a separate type, so an instance of one cannot be
     * assigned to the other.
     */
    public static class GrowthDiaryDTO {

        private String img;
        private String active_img;
        private String color;
        private String active_color;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getActive_img() {
            return active_img;
        }

        public void setActive_img(String active_img) {
            this.active_img = active_img;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getActive_color() {
            return active_color;
        }

        public void setActive_color(String active_color) {
            this.active_color = active_color;
        }
    }

    /**
     * Another copy of the four-field shape. Adding a field to one tab type leaves the others
     * unchanged, so all five must be kept in step by hand.
     */
    public static class IdoctorDTO {

        private String img;
        private String active_img;
        private String color;
        private String active_color;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getActive_img() {
            return active_img;
        }

        public void setActive_img(String active_img) {
            this.active_img = active_img;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getActive_color() {
            return active_color;
        }

        public void setActive_color(String active_color) {
            this.active_color = active_color;
        }
    }

    /**
     * Identical shape again, so any helper written for one of these types needs an overload or a
     * copy for this one.
     */
    public static class NurserySchoolDTO {

        private String img;
        private String active_img;
        private String color;
        private String active_color;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getActive_img() {
            return active_img;
        }

        public void setActive_img(String active_img) {
            this.active_img = active_img;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getActive_color() {
            return active_color;
        }

        public void setActive_color(String active_color) {
            this.active_color = active_color;
        }
    }

    /**
     * Last of the five tab types, with the same four strings and the same null defaults.
     */
    public static class PersonalCenterDTO {

        private String img;
        private String active_img;
        private String color;
        private String active_color;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getActive_img() {
            return active_img;
        }

        public void setActive_img(String active_img) {
            this.active_img = active_img;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getActive_color() {
            return active_color;
        }

        public void setActive_color(String active_color) {
            this.active_color = active_color;
        }
    }
}
