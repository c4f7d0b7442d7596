/*
 * submit is typed to Inspct, and the fetch method is named getData rather than findData.
 */
package com.lorbedex.ddb.ui.record.presenter;

import com.lorbedex.ddb.ui.record.entity.Inspct;

public interface InspectPresenter {
    void submit(Inspct obj);

    void getData();
}
