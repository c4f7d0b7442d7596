/*
 * Callback contract with a single no-argument refresh() method for implementers to define.
 */
package com.lorbedex.ddb.util;

public interface RefreshNotice {

    void refresh();
}
