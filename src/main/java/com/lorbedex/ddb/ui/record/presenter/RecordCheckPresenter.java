/*
 * Requires a findData with no arguments and a submit that accepts a BaseEntity.
 */
package com.lorbedex.ddb.ui.record.presenter;

import com.lorbedex.ddb.base.BaseEntity;

public interface RecordCheckPresenter {
    void findData();

    void submit(BaseEntity baseEntity);
}
