/*
 * uploadImages takes TImage items from the takephoto library; submit pairs a UniqueId with free
 * evaluation text.
 */
package com.lorbedex.ddb.ui.record.presenter;

import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.jph.takephoto.model.TImage;

import java.util.List;

public interface CreateReportPresenter {
    void uploadImages(List<TImage> list);

    void submit(UniqueId uniqueId, String evaluateText);
}
