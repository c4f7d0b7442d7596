/*
 * Declares no methods at all, so VaccinePeriodPresenterImp adds no behaviour of its own.
 */
package com.lorbedex.ddb.ui.record.presenter;

public interface VaccinePeriodPresenter {
}
