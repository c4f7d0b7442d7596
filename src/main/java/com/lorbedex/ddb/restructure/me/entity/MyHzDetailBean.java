/*
 * Pairs one BabyBean with a file_url string; unlike MyHzBean, neither type here implements
 * Serializable, so it can't go through Java serialization as it stands.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyHzDetailBean {
    /**
     * baby is null until setBaby is called, and getBaby returns that same object, so edits made to
     * it change this bean's data.
     */
    private BabyBean baby;
    private String file_url;

    public BabyBean getBaby() {
        return baby;
    }

    public void setBaby(BabyBean baby) {
        this.baby = baby;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    /**
     * BabyBean keeps birthday, children, gestation, image, info and name as text and sex and type
     * as int; the int fields default to 0, so an unset value can't be told apart from a real 0.
     */
    public static class BabyBean {
        /**
         * birthday and gestation are strings, not dates, so the bean does no parsing or validation
         * and callers must parse them before comparing.
         */
        private String birthday;
        private String children;
        private String gestation;
        private String image;
        private String info;
        private String name;
        private int sex;
        private int type;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getGestation() {
            return gestation;
        }

        public void setGestation(String gestation) {
            this.gestation = gestation;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
