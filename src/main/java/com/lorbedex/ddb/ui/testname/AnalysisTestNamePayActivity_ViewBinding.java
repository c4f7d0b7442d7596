/*
 * Binds the pay screen's views to an activity. The constructor looks up each view by id under a
 * root view, checks its type and stores it in the matching activity field, and unbind clears those
 * fields again. Lookups run at construction, so the activity's layout must already be set when the
 * binding is created.
 */
package com.lorbedex.ddb.ui.testname;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyListView;

public class AnalysisTestNamePayActivity_ViewBinding implements Unbinder {
    private AnalysisTestNamePayActivity target;

    /**
     * Uses the window's decor view as the root, so every id below must exist somewhere in the
     * activity's layout.
     */
    public AnalysisTestNamePayActivity_ViewBinding(AnalysisTestNamePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnalysisTestNamePayActivity_ViewBinding(AnalysisTestNamePayActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.testNameTitleTv = Utils.findRequiredViewAsType(source, R.id.testName_title_tv, "field 'testNameTitleTv'", TextView.class);
        target.testNameTv = Utils.findRequiredViewAsType(source, R.id.testName_tv, "field 'testNameTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
        target.offerLv = Utils.findRequiredViewAsType(source, R.id.offer_lv, "field 'offerLv'", MyListView.class);
        target.offerLi = Utils.findRequiredViewAsType(source, R.id.offer_li, "field 'offerLi'", LinearLayout.class);
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.namePay = Utils.findRequiredViewAsType(source, R.id.name_pay, "field 'namePay'", TextView.class);
    }

    @Override
    public void unbind() {
        AnalysisTestNamePayActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.testNameTitleTv = null;
        target.testNameTv = null;
        target.titleTv = null;
        target.offerLv = null;
        target.offerLi = null;
        target.payBtn = null;
        target.price = null;
        target.namePay = null;
    }
}
