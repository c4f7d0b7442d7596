/*
 * findData takes no input, while submit accepts any BaseEntity subclass.
 */
package com.lorbedex.ddb.ui.record.presenter;

import com.lorbedex.ddb.base.BaseEntity;

public interface AddRecordPostParamedicPresenter {
    void findData();

    void submit(BaseEntity baseEntity);
}
