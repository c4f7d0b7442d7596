/*
 * Empty standalone interface with no supertype and no declared members.
 */
package com.lorbedex.ddb.ui.record.sync;

public interface VaccinePeriodSync {
}
