/*
 * Gathers data about one baby: name, sex as an int, birthday text, a month count and a String id.
 * It also holds the current height, weight and head values with their averages and ranges, a list
 * of BabyGcInfo entries, three BabyGads lists, and several lists of related text beans with their
 * titles. Every field has a plain getter and setter that pass references in and out unchanged, so
 * any list set here is shared with its supplier. Measurements, averages and ranges are Strings, so
 * no parsing or consistency between them is enforced.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class Baby {
    private String name;
    /**
     * Stored as an int that defaults to 0; no mapping from values to meanings appears here, so
     * callers must agree on the codes.
     */
    private int sex;
    private String birthday;
    /**
     * Month count as an int, default 0; it is independent of birthday and is not recomputed when
     * birthday changes.
     */
    private int month;
    private String id;
    /**
     * Each BabyGcInfo entry carries its own int babyid, which nothing here checks against this
     * bean's String id.
     */
    private List<BabyGcInfo> babyGcInfoList;
    /**
     * Three lists of one shared type, kept apart only by field and accessor names, so passing a
     * list to the wrong setter is not caught.
     */
    private List<BabyGads> babyHeightGadsList;
    private List<BabyGads> babyweightGadsList;
    private List<BabyGads> babyHeadGadsList;
    /**
     * Each of these lists holds a different bean type; like the others they start null rather than
     * empty, so readers must check before iterating.
     */
    private List<BabyInfluences> babyInfluencesList;
    private List<BabyMisunderstandList> babyMisunderstandLists;
    private List<BabyWarnings> babyWarningsList;
    /**
     * Free text held alongside the int month; the two are set separately and never synchronised.
     */
    private String ages;
    private String standardContent;
    private List<BabyStandardList> babyStandardList;
    private List<BabyStandardSummaryList> babyStandardSummaryList;
    private List<BabyStandardHintList> babyStandardHintList;
    private String standardName;
    private String standarSummaryName;
    private String standarHintName;
    /**
     * The title, content and three name strings label the standard lists, but each is set on its
     * own, so a name may be present while its list is still null.
     */
    private String standardTitle;
    /**
     * Current measures are Strings, like those in BabyGcInfo, so callers parse or display them as
     * given; no numeric range is checked.
     */
    private String height;
    private String weight;
    private String head;
    /**
     * Averages here and the ranges further down are set separately from the measures and from the
     * BabyGads lists; nothing derives one from another.
     */
    private String headAverage;
    private String weightAverage;
    private String heightAverage;

    public String getHeightRange() {
        return heightRange;
    }

    public void setHeightRange(String heightRange) {
        this.heightRange = heightRange;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }

    public String getHeadRange() {
        return headRange;
    }

    public void setHeadRange(String headRange) {
        this.headRange = headRange;
    }

    /**
     * These range fields are declared after their accessors, which Java allows; like every object
     * field here they start null.
     */
    private String heightRange;
    private String weightRange;
    private String headRange;

    public String getHeightAverage() {
        return heightAverage;
    }

    public void setHeightAverage(String heightAverage) {
        this.heightAverage = heightAverage;
    }

    public String getWeightAverage() {
        return weightAverage;
    }

    public void setWeightAverage(String weightAverage) {
        this.weightAverage = weightAverage;
    }

    public String getHeadAverage() {
        return headAverage;
    }

    public void setHeadAverage(String headAverage) {
        this.headAverage = headAverage;
    }


    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getStandarSummaryName() {
        return standarSummaryName;
    }

    public void setStandarSummaryName(String standarSummaryName) {
        this.standarSummaryName = standarSummaryName;
    }

    public String getStandarHintName() {
        return standarHintName;
    }

    public void setStandarHintName(String standarHintName) {
        this.standarHintName = standarHintName;
    }

    public List<BabyStandardList> getBabyStandardList() {
        return babyStandardList;
    }

    public void setBabyStandardList(List<BabyStandardList> babyStandardList) {
        this.babyStandardList = babyStandardList;
    }

    public List<BabyStandardSummaryList> getBabyStandardSummaryList() {
        return babyStandardSummaryList;
    }

    public void setBabyStandardSummaryList(List<BabyStandardSummaryList> babyStandardSummaryList) {
        this.babyStandardSummaryList = babyStandardSummaryList;
    }

    public List<BabyStandardHintList> getBabyStandardHintList() {
        return babyStandardHintList;
    }

    public void setBabyStandardHintList(List<BabyStandardHintList> babyStandardHintList) {
        this.babyStandardHintList = babyStandardHintList;
    }

    public String getId() {
        return id;
    }

    public String getStandardContent() {
        return standardContent;
    }

    public void setStandardContent(String standardContent) {
        this.standardContent = standardContent;
    }

    public String getStandardTitle() {
        return standardTitle;
    }

    public void setStandardTitle(String standardTitle) {
        this.standardTitle = standardTitle;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<BabyGcInfo> getBabyGcInfoList() {
        return babyGcInfoList;
    }

    public void setBabyGcInfoList(List<BabyGcInfo> babyGcInfoList) {
        this.babyGcInfoList = babyGcInfoList;
    }

    public List<BabyGads> getBabyHeightGadsList() {
        return babyHeightGadsList;
    }

    public void setBabyHeightGadsList(List<BabyGads> babyHeightGadsList) {
        this.babyHeightGadsList = babyHeightGadsList;
    }

    public List<BabyGads> getBabyweightGadsList() {
        return babyweightGadsList;
    }

    public void setBabyweightGadsList(List<BabyGads> babyweightGadsList) {
        this.babyweightGadsList = babyweightGadsList;
    }

    public List<BabyGads> getBabyHeadGadsList() {
        return babyHeadGadsList;
    }

    public void setBabyHeadGadsList(List<BabyGads> babyHeadGadsList) {
        this.babyHeadGadsList = babyHeadGadsList;
    }

    public String getAges() {
        return ages;
    }

    public void setAges(String ages) {
        this.ages = ages;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public List<BabyInfluences> getBabyInfluencesList() {
        return babyInfluencesList;
    }

    public void setBabyInfluencesList(List<BabyInfluences> babyInfluencesList) {
        this.babyInfluencesList = babyInfluencesList;
    }

    public List<BabyMisunderstandList> getBabyMisunderstandLists() {
        return babyMisunderstandLists;
    }

    public void setBabyMisunderstandLists(List<BabyMisunderstandList> babyMisunderstandLists) {
        this.babyMisunderstandLists = babyMisunderstandLists;
    }

    public List<BabyWarnings> getBabyWarningsList() {
        return babyWarningsList;
    }

    public void setBabyWarningsList(List<BabyWarnings> babyWarningsList) {
        this.babyWarningsList = babyWarningsList;
    }

}
