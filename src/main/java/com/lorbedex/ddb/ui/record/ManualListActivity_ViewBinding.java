/*
 * Binds ManualListActivity's grid field to the layout view with id manual_lv, and clears that
 * field again on unbind.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class ManualListActivity_ViewBinding implements Unbinder {
    private ManualListActivity target;

    @UiThread
    public ManualListActivity_ViewBinding(ManualListActivity target) {
        // With no source view given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManualListActivity_ViewBinding(ManualListActivity target, View source) {
        this.target = target;

        // The id manual_lv is bound to a GridView field; a missing view or a view of another type
        // makes this throw.
        target.manualGv = Utils.findRequiredViewAsType(source, R.id.manual_lv, "field 'manualGv'", GridView.class);
    }

    @Override
    public void unbind() {
        ManualListActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manualGv = null;
    }
}
