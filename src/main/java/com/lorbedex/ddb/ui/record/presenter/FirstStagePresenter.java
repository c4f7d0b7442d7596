/*
 * The submit parameter is named firstStageBean but is typed as plain BaseEntity.
 */
package com.lorbedex.ddb.ui.record.presenter;

import com.lorbedex.ddb.base.BaseEntity;

public interface FirstStagePresenter {
    void findData();

    void submit(BaseEntity firstStageBean);
}
