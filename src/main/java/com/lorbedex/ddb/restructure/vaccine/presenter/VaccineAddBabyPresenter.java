/*
 * Declares baby-profile operations: save a new bean, save an edited bean, load one by id, and load
 * the currently set baby.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddBabyBean;

public interface VaccineAddBabyPresenter {
    //保存宝宝信息
    void saveData(VaccineAddBabyBean bean);

    //保存编辑的宝宝信息
    void saveEditData(VaccineAddBabyBean bean);

    //获取宝宝信息
    void getData(int id);

    //获取设置的宝宝信息
    void getBabyData();
}
