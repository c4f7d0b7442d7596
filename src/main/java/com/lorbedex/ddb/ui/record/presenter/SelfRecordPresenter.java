/*
 * Narrows submit to RecordContentBean, and names the fetch method getData.
 */
package com.lorbedex.ddb.ui.record.presenter;

import com.lorbedex.ddb.ui.record.entity.RecordContentBean;

public interface SelfRecordPresenter {
    void submit(RecordContentBean obj);

    void getData();
}
