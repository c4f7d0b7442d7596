/*
 * Pairs a no-argument findData with a submit taking any BaseEntity.
 */
package com.lorbedex.ddb.ui.record.presenter;

import com.lorbedex.ddb.base.BaseEntity;

public interface FourthStagePresenter {
    void findData();

    void submit(BaseEntity baseEntity);
}
