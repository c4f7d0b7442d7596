/*
 * Subclasses ItemTouchHelper, passing the given callback straight to the superclass.
 */
package com.lorbedex.ddb.view;

import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper{

    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }
}
