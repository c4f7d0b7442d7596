/*
 * Declares the card adapter contract: base elevation, per-position CardView, and page count.
 */
package com.lorbedex.ddb.adapter;

import android.support.v7.widget.CardView;

public interface VaccinLAdapter {
    int MAX_ELEVATION_FACTOR = 8;


    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();

}
