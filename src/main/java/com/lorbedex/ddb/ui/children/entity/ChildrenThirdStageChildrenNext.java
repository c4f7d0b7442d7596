/*
 * Carries eight string entries, one of them a day name, and implements Parcelable so an instance
 * can be written to an Android Parcel and rebuilt from it. writeToParcel writes the eight fields
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two lists must change together. Fields never set stay null and pass through
 * the parcel as null.
 */
package com.lorbedex.ddb.ui.children.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenThirdStageChildrenNext extends BaseEntity implements Parcelable {
    private String dayName;
    private String thirdChildrenNextAgeOfDayTv;
    private String thirdChildrenNextFeedTypeRg;
    private String thirdChildrenNextEatMilkNumTv;
    private String thirdChildrenNextUrineNumTv;
    private String thirdChildrenNextShitNumTv;
    private String thirdChildrenNextWeightEt;
    private String thirdChildrenNextSkinYellowRg;

    /**
     * Sets only the day name; the other seven entries stay null until their setters run.
     */
    public ChildrenThirdStageChildrenNext(String dayName) {
        this.dayName = dayName;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getThirdChildrenNextAgeOfDayTv() {
        return thirdChildrenNextAgeOfDayTv;
    }

    public void setThirdChildrenNextAgeOfDayTv(String thirdChildrenNextAgeOfDayTv) {
        this.thirdChildrenNextAgeOfDayTv = thirdChildrenNextAgeOfDayTv;
    }

    public String getThirdChildrenNextFeedTypeRg() {
        return thirdChildrenNextFeedTypeRg;
    }

    public void setThirdChildrenNextFeedTypeRg(String thirdChildrenNextFeedTypeRg) {
        this.thirdChildrenNextFeedTypeRg = thirdChildrenNextFeedTypeRg;
    }

    public String getThirdChildrenNextEatMilkNumTv() {
        return thirdChildrenNextEatMilkNumTv;
    }

    public void setThirdChildrenNextEatMilkNumTv(String thirdChildrenNextEatMilkNumTv) {
        this.thirdChildrenNextEatMilkNumTv = thirdChildrenNextEatMilkNumTv;
    }

    public String getThirdChildrenNextUrineNumTv() {
        return thirdChildrenNextUrineNumTv;
    }

    public void setThirdChildrenNextUrineNumTv(String thirdChildrenNextUrineNumTv) {
        this.thirdChildrenNextUrineNumTv = thirdChildrenNextUrineNumTv;
    }

    public String getThirdChildrenNextShitNumTv() {
        return thirdChildrenNextShitNumTv;
    }

    public void setThirdChildrenNextShitNumTv(String thirdChildrenNextShitNumTv) {
        this.thirdChildrenNextShitNumTv = thirdChildrenNextShitNumTv;
    }

    public String getThirdChildrenNextWeightEt() {
        return thirdChildrenNextWeightEt;
    }

    public void setThirdChildrenNextWeightEt(String thirdChildrenNextWeightEt) {
        this.thirdChildrenNextWeightEt = thirdChildrenNextWeightEt;
    }

    public String getThirdChildrenNextSkinYellowRg() {
        return thirdChildrenNextSkinYellowRg;
    }

    public void setThirdChildrenNextSkinYellowRg(String thirdChildrenNextSkinYellowRg) {
        this.thirdChildrenNextSkinYellowRg = thirdChildrenNextSkinYellowRg;
    }

    /**
     * Leaves every field null, including the day name; CREATOR never calls this constructor.
     */
    public ChildrenThirdStageChildrenNext() {
        super();
    }

    /**
     * A Parcel is read in sequence with no field names, so the reads must match the write order
     * exactly; reading dayName first instead of last would shift every value into the wrong field.
     */
    protected ChildrenThirdStageChildrenNext(Parcel in) {
        thirdChildrenNextAgeOfDayTv = in.readString();
        thirdChildrenNextFeedTypeRg = in.readString();
        thirdChildrenNextEatMilkNumTv = in.readString();
        thirdChildrenNextUrineNumTv = in.readString();
        thirdChildrenNextShitNumTv = in.readString();
        thirdChildrenNextWeightEt = in.readString();
        thirdChildrenNextSkinYellowRg = in.readString();
        dayName = in.readString();
    }

    /**
     * Android finds this static field by its required name CREATOR and uses it to rebuild
     * instances; newArray returns an array whose slots all start null.
     */
    public static final Creator<ChildrenThirdStageChildrenNext> CREATOR = new Creator<ChildrenThirdStageChildrenNext>() {
        @Override
        public ChildrenThirdStageChildrenNext createFromParcel(Parcel in) {
            return new ChildrenThirdStageChildrenNext(in);
        }

        @Override
        public ChildrenThirdStageChildrenNext[] newArray(int size) {
            return new ChildrenThirdStageChildrenNext[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the written data holds no file descriptors needing special handling.
        return 0;
    }

    /**
     * Only the eight strings declared in this class are written; no super method is called, so
     * anything BaseEntity holds is not carried, and flags is ignored. Example: with only dayName
     * set, seven nulls are written and then the name, and the Parcel constructor restores seven
     * nulls and the same name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thirdChildrenNextAgeOfDayTv);
        dest.writeString(thirdChildrenNextFeedTypeRg);
        dest.writeString(thirdChildrenNextEatMilkNumTv);
        dest.writeString(thirdChildrenNextUrineNumTv);
        dest.writeString(thirdChildrenNextShitNumTv);
        dest.writeString(thirdChildrenNextWeightEt);
        dest.writeString(thirdChildrenNextSkinYellowRg);
        // Written last to match the Parcel constructor, which reads dayName last.
        dest.writeString(dayName);
    }
}
