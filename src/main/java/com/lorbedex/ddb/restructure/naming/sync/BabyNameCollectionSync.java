/*
 * Callback pair for loading saved names: the list arrives in onSuccess, failure text in onFail.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.BabyNameCollectionBean;
import java.util.List;

/** Receives the user's saved names or a failure message. */
public interface BabyNameCollectionSync {

    void onSuccess(List<BabyNameCollectionBean> bean);

    void onFail(String msg);
}
