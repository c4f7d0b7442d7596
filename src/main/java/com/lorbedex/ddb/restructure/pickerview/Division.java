package com.lorbedex.ddb.restructure.pickerview;

import java.util.List;

/**
 * An administrative division (province, city, district) in the division tree.
 */
public interface Division {
    /** Its name. */
    String getText();

    /** The division it belongs to, or null for a province. */
    Division getParent();

    List<? extends Division> getChildren();
}
