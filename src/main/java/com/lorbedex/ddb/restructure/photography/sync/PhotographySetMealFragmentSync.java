package com.lorbedex.ddb.restructure.photography.sync;

/** Lets the set-meal page switch the meal that a set-meal fragment shows. */
public interface PhotographySetMealFragmentSync {

    void switchType(int num1);
}
