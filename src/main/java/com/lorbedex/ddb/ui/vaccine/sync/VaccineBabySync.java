package com.lorbedex.ddb.ui.vaccine.sync;

/**
 * The baby's vaccination screen as its vaccine rows report to it.
 */
public interface VaccineBabySync {
    /**
     * A vaccine was marked given (+1) or not given (-1); num changes the count of given vaccines
     * by that much.
     */
    void changeData(int num);
}
