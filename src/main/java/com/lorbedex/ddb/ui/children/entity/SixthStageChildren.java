/*
 * Stores the sixth-stage answers of a child record, each as a String with a plain getter and
 * setter, and inherits the rest from BaseEntity. The accessor pairs do not follow the order in
 * which the fields are declared: the toy-count pair comes third, right after the rolling-over
 * time, while its field is declared near the end. This order has no effect on behaviour, since
 * each pair touches only its own field.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * Every field is private and reached only through the methods below, so changing a field's type
 * means changing the field and both of its accessors together.
 */
public class SixthStageChildren extends BaseEntity {
    //开始添加辅食时间
    private String sixthChildrenAddAssistFoodTimeTv;
    //开始翻身时间
    private String sixthChildrenBeginTurnOverTimeTv;
    //家长榜样，您常自己玩耍还是陪伴孩子玩耍
    private String sixthChildrenAlwaysPlayWithBabyRg;
    //会笑、能听见声音
    private String sixthChildrenSmileCanHearRg;
    //能将手中玩具传到另一只手
    private String sixthChildrenCanTakeSomethingByHandRg;
    //能握拳
    private String sixthChildrenCanMakeFistRg;
    //能扶坐
    private String sixthChildrenCanSitByHelpRg;
    //准备玩具数
    private String sixthChildrenPlayToolsNumTv;
    //家长能听懂的词
    private String sixthChildrenParentSayEt;

    public String getSixthChildrenAddAssistFoodTimeTv() {
        return sixthChildrenAddAssistFoodTimeTv;
    }

    public void setSixthChildrenAddAssistFoodTimeTv(String sixthChildrenAddAssistFoodTimeTv) {
        this.sixthChildrenAddAssistFoodTimeTv = sixthChildrenAddAssistFoodTimeTv;
    }

    public String getSixthChildrenBeginTurnOverTimeTv() {
        return sixthChildrenBeginTurnOverTimeTv;
    }

    public void setSixthChildrenBeginTurnOverTimeTv(String sixthChildrenBeginTurnOverTimeTv) {
        this.sixthChildrenBeginTurnOverTimeTv = sixthChildrenBeginTurnOverTimeTv;
    }

    /**
     * The count is kept as text, so a value such as "3" is stored as that string, not the number
     * 3, and nothing here rejects a non-numeric entry.
     */
    public String getSixthChildrenPlayToolsNumTv() {
        return sixthChildrenPlayToolsNumTv;
    }

    public void setSixthChildrenPlayToolsNumTv(String sixthChildrenPlayToolsNumTv) {
        this.sixthChildrenPlayToolsNumTv = sixthChildrenPlayToolsNumTv;
    }

    public String getSixthChildrenAlwaysPlayWithBabyRg() {
        return sixthChildrenAlwaysPlayWithBabyRg;
    }

    public void setSixthChildrenAlwaysPlayWithBabyRg(String sixthChildrenAlwaysPlayWithBabyRg) {
        this.sixthChildrenAlwaysPlayWithBabyRg = sixthChildrenAlwaysPlayWithBabyRg;
    }

    public String getSixthChildrenSmileCanHearRg() {
        return sixthChildrenSmileCanHearRg;
    }

    public void setSixthChildrenSmileCanHearRg(String sixthChildrenSmileCanHearRg) {
        this.sixthChildrenSmileCanHearRg = sixthChildrenSmileCanHearRg;
    }

    public String getSixthChildrenCanTakeSomethingByHandRg() {
        return sixthChildrenCanTakeSomethingByHandRg;
    }

    public void setSixthChildrenCanTakeSomethingByHandRg(String sixthChildrenCanTakeSomethingByHandRg) {
        this.sixthChildrenCanTakeSomethingByHandRg = sixthChildrenCanTakeSomethingByHandRg;
    }

    public String getSixthChildrenCanMakeFistRg() {
        return sixthChildrenCanMakeFistRg;
    }

    public void setSixthChildrenCanMakeFistRg(String sixthChildrenCanMakeFistRg) {
        this.sixthChildrenCanMakeFistRg = sixthChildrenCanMakeFistRg;
    }

    public String getSixthChildrenCanSitByHelpRg() {
        return sixthChildrenCanSitByHelpRg;
    }

    public void setSixthChildrenCanSitByHelpRg(String sixthChildrenCanSitByHelpRg) {
        this.sixthChildrenCanSitByHelpRg = sixthChildrenCanSitByHelpRg;
    }

    public String getSixthChildrenParentSayEt() {
        return sixthChildrenParentSayEt;
    }

    /**
     * An unset answer reads back as null, while any text set here, however short, is returned
     * exactly as given.
     */
    public void setSixthChildrenParentSayEt(String sixthChildrenParentSayEt) {
        this.sixthChildrenParentSayEt = sixthChildrenParentSayEt;
    }
}
