/*
 * Holds five baby details as plain strings with paired getters and setters and no checks, so any
 * field may be null and no format is enforced.
 */
package com.lorbedex.ddb.restructure.gms.entity;

/** The baby on record for a GMS order form (gms/order_info_two/ReadBaby), under the keys the form is posted with. */
public class AddBabySyncBean {
    /**
     * The snake_case names must stay as written, because a mapper that keys values by field name,
     * such as Gson, would otherwise read or write different keys.
     */
    private String baby_name;
    private String birthday;
    private String pregnancy;
    private String sex;
    private String yuchanqi;

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String pregnancy) {
        this.pregnancy = pregnancy;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getYuchanqi() {
        return yuchanqi;
    }

    public void setYuchanqi(String yuchanqi) {
        this.yuchanqi = yuchanqi;
    }
}
