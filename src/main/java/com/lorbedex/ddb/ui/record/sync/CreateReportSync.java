/*
 * Empty interface that extends nothing and declares no members or constants.
 */
package com.lorbedex.ddb.ui.record.sync;

public interface CreateReportSync {
}
