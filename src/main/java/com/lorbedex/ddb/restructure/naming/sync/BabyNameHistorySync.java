/*
 * Callback pair for loading naming history: the NameHistoryBean list arrives in onSuccess, failure
 * text in onFail.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.bean.NameHistoryBean;
import java.util.List;

/** Receives the naming history list or a failure message. */
public interface BabyNameHistorySync {

    void onSuccess(List<NameHistoryBean> bean);

    void onFail(String msg);
}
