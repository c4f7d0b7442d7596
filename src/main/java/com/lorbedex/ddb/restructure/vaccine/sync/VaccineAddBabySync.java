/*
 * Callbacks through which the add-baby flow reports back: a baby bean, a failure message, an edit
 * or plain success message, and a baby record list.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineBabyBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineBabyTbBean;

import java.util.List;

public interface VaccineAddBabySync {
    void onSuccess(VaccineBabyBean bean);

    void onFail(String s);

    void onEditSuccess(String s);

    void onSuccess(String s);

    void onBabySuccess(List<VaccineBabyTbBean> vaccineBabyTbBeanList);
}
