/*
 * Holds one response of tool entries: eleven fields, each a nested bean of the same basic shape,
 * plus one plain file_url string. Every entry bean pairs an image and a name with a JumpBean under
 * android_url, the value a caller reads to decide where tapping that entry leads; four of them,
 * Birth_medicineBean, GmsBean, ShootBean and VaccinesBean, also carry a remark. The classes only
 * store and return values, so any entry absent from the source data stays null, and a caller must
 * check each entry and its android_url before use.
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.lorbedex.ddb.bean.JumpBean;

import java.util.List;

public class FirstBeanGetData {
    private Baby_give_nameBean baby_give_name;
    private Baby_test_nameBean baby_test_name;
    private Birth_medicineBean birth_medicine;
    private Duplicate_nameBean duplicate_name;
    /**
     * The only top-level value that is a plain string rather than an entry bean.
     */
    private String file_url;
    private GmsBean gms;
    private HeartBean heart;
    private Jiang_give_nameBean jiang_give_name;
    private ShootBean shoot;
    private SleepBean sleep;
    private VaccinesBean vaccines;

    public Baby_give_nameBean getBaby_give_name() {
        return baby_give_name;
    }

    public void setBaby_give_name(Baby_give_nameBean baby_give_name) {
        this.baby_give_name = baby_give_name;
    }

    public Baby_test_nameBean getBaby_test_name() {
        return baby_test_name;
    }

    public void setBaby_test_name(Baby_test_nameBean baby_test_name) {
        this.baby_test_name = baby_test_name;
    }

    public Birth_medicineBean getBirth_medicine() {
        return birth_medicine;
    }

    public void setBirth_medicine(Birth_medicineBean birth_medicine) {
        this.birth_medicine = birth_medicine;
    }

    public Duplicate_nameBean getDuplicate_name() {
        return duplicate_name;
    }

    public void setDuplicate_name(Duplicate_nameBean duplicate_name) {
        this.duplicate_name = duplicate_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public GmsBean getGms() {
        return gms;
    }

    public void setGms(GmsBean gms) {
        this.gms = gms;
    }

    public HeartBean getHeart() {
        return heart;
    }

    public void setHeart(HeartBean heart) {
        this.heart = heart;
    }

    public Jiang_give_nameBean getJiang_give_name() {
        return jiang_give_name;
    }

    public void setJiang_give_name(Jiang_give_nameBean jiang_give_name) {
        this.jiang_give_name = jiang_give_name;
    }

    public ShootBean getShoot() {
        return shoot;
    }

    public void setShoot(ShootBean shoot) {
        this.shoot = shoot;
    }

    public SleepBean getSleep() {
        return sleep;
    }

    public void setSleep(SleepBean sleep) {
        this.sleep = sleep;
    }

    public VaccinesBean getVaccines() {
        return vaccines;
    }

    public void setVaccines(VaccinesBean vaccines) {
        this.vaccines = vaccines;
    }

    /**
     * Entry with a single image string, a name and a JumpBean target. Baby_test_nameBean,
     * Duplicate_nameBean, HeartBean, Jiang_give_nameBean and SleepBean have the same three fields,
     * yet each is its own type, so values cannot be assigned across them and code treating them
     * alike must be written once per type.
     */
    public static class Baby_give_nameBean {
        /**
         * Despite the name, this holds a JumpBean object, not a URL string.
         */
        private JumpBean android_url;
        private String image;
        private String name;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same three fields as Baby_give_nameBean, kept as a separate type.
     */
    public static class Baby_test_nameBean {
        private JumpBean android_url;
        private String image;
        private String name;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Adds a remark string to the image, name and JumpBean fields; GmsBean and VaccinesBean have
     * exactly this four-field shape as well.
     */
    public static class Birth_medicineBean {
        private JumpBean android_url;
        private String image;
        private String name;
        /**
         * Null whenever the source data sends no remark for this entry.
         */
        private String remark;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Three-field entry: image string, name and JumpBean target, separate from the other entries
     * of the same shape.
     */
    public static class Duplicate_nameBean {
        private JumpBean android_url;
        private String image;
        private String name;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Four-field entry with a remark, field for field the same as Birth_medicineBean but not
     * assignable to it.
     */
    public static class GmsBean {
        private JumpBean android_url;
        private String image;
        private String name;
        private String remark;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Three-field entry like Baby_give_nameBean: image, name and JumpBean.
     */
    public static class HeartBean {
        private JumpBean android_url;
        private String image;
        private String name;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Three-field entry like Baby_give_nameBean, its own type.
     */
    public static class Jiang_give_nameBean {
        private JumpBean android_url;
        private String image;
        private String name;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The one entry whose image is a list instead of a single string, so it must be read
     * differently from all other entries.
     */
    public static class ShootBean {
        private JumpBean android_url;
        /**
         * Declared as List<?>, so nothing here fixes the element type; a reader must cast each
         * element, and a wrong cast fails only at run time with a ClassCastException.
         */
        private List<?> image;
        private String name;
        /**
         * Remark string as in Birth_medicineBean, null when absent.
         */
        private String remark;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public List<?> getImage() {
            return image;
        }

        public void setImage(List<?> image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Three-field entry with image, name and JumpBean, a type of its own.
     */
    public static class SleepBean {
        private JumpBean android_url;
        private String image;
        private String name;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Four-field entry with a remark, the same fields as Birth_medicineBean and GmsBean.
     */
    public static class VaccinesBean {
        private JumpBean android_url;
        private String image;
        private String name;
        /**
         * Stays null if the source data sends no remark for this entry.
         */
        private String remark;

        public JumpBean getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(JumpBean android_url) {
            this.android_url = android_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
