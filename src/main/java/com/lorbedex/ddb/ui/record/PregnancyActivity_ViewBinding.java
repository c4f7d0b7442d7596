/*
 * Binds PregnancyActivity's tab bar and pager fields to their layout views, and clears both fields
 * on unbind.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.widget.NoScrollViewPager;

public class PregnancyActivity_ViewBinding implements Unbinder {
    private PregnancyActivity target;

    @UiThread
    public PregnancyActivity_ViewBinding(PregnancyActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PregnancyActivity_ViewBinding(PregnancyActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view found there is not
        // of the requested type.
        target.pregnancyTab = Utils.findRequiredViewAsType(source, R.id.pregnancy_tab, "field 'pregnancyTab'", TabLayout.class);
        target.pregnancyVp = Utils.findRequiredViewAsType(source, R.id.pregnancy_vp, "field 'pregnancyVp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        PregnancyActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's fields are set to null; the views themselves are left untouched.
        target.pregnancyTab = null;
        target.pregnancyVp = null;
    }
}
