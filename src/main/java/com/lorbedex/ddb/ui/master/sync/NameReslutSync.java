/*
 * Callback through which a view receives the parsed Result of NameResult.
 */
package com.lorbedex.ddb.ui.master.sync;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.master.enitity.NameResult;

public interface NameReslutSync {
    void showDatas(Result<NameResult> result);
}
