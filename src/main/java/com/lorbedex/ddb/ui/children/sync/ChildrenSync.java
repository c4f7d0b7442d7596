/*
 * Extends MyBaseSync with no added methods, giving callers a distinct type name.
 */
package com.lorbedex.ddb.ui.children.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface ChildrenSync extends MyBaseSync {
}
