package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;

/** Receives the third page of a name test. */
public interface ThirdTestingSync {

    void onSuccess(ThirdTestingBean bean);

    void onFail(String msg);
}
