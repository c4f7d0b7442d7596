/*
 * Single-method callback that asks its implementer to refresh, identified by an int position.
 */
package com.lorbedex.ddb.restructure.main.sync;

public interface BabyPhotographyFragmentSync {
    void onRefresh( int postion);

}
