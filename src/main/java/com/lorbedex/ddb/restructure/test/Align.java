/*
 * Four sides of a pile. Each side answers which axis the list scrolls on and whether positions are
 * measured from the far end; StackLayoutManager asks both questions for every card.
 */
package com.lorbedex.ddb.restructure.test;

/**
 * The side of the RecyclerView where StackLayoutManager piles up the cards that have been scrolled
 * past. LEFT and RIGHT stack along a horizontal list, TOP and BOTTOM along a vertical one.
 */
public enum Align {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    /**
     * StackLayoutManager uses this to choose the scroll axis and to take width rather than height
     * as a card's size.
     */
    public boolean isHorizontal() {
        return this == LEFT || this == RIGHT;
    }

    /**
     * True when the pile is at the end of the list's axis (right or bottom), so positions are
     * mirrored.
     */
    boolean isReversed() {
        return this == RIGHT || this == BOTTOM;
    }
}
