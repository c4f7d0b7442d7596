package com.lorbedex.ddb.adapter;

import android.support.v7.widget.CardView;

/**
 * A pager adapter whose pages are cards, for the shadow transformers that lift the card in front.
 */
public interface VaccinCardAdapter {

    /** Elevation of a card at rest. */
    float getBaseElevation();

    /** The card of the page at position, or null while that page is not built. */
    CardView getCardViewAt(int position);
}
