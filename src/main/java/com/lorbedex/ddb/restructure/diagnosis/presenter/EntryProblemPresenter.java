/*
 * Declares one save call that takes all of its input as an EntryProblemBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.EntryProblemBean;

public interface EntryProblemPresenter {
    void saveData(EntryProblemBean bean);
}
