/*
 * Declares a load from an InputGetBean and a save that takes an InputSymptomBean together with a
 * list of strings.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputSymptomBean;

import java.util.List;

public interface InputSymptomPresenter {
    void getData(InputGetBean bean);
    void saveData(InputSymptomBean bean, List<String> list);
}
