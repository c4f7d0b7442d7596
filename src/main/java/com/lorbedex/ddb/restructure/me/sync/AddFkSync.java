/*
 * Callbacks delivering the FkTypeBean list, a save-success string, or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.FkTypeBean;

import java.util.List;

public interface AddFkSync {
    void onSuccess(List<FkTypeBean> fkTypeBean);
    void onSuccessSave(String fkTypeBean);
    void onFail(String message);
}
