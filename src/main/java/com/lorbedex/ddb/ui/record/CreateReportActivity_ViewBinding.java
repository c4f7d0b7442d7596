/*
 * Binds seven views of a CreateReportActivity to its fields and clears them again. The
 * one-argument constructor searches the activity's decor view; the two-argument one looks up each
 * id under the given root with Utils.findRequiredViewAsType, which also receives the field name
 * for its error message. unbind nulls the stored target before the fields, so a second call finds
 * no target and throws IllegalStateException.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyListView;

public class CreateReportActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private CreateReportActivity target;

    @UiThread
    public CreateReportActivity_ViewBinding(CreateReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateReportActivity_ViewBinding(CreateReportActivity target, View source) {
        this.target = target;

        target.createreportLv = Utils.findRequiredViewAsType(source, R.id.createreport_lv, "field 'createreportLv'", MyListView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.reportRv = Utils.findRequiredViewAsType(source, R.id.report_rv, "field 'reportRv'", RecyclerView.class);
        target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'uploadBtn'", Button.class);
        target.reportNameEt = Utils.findRequiredViewAsType(source, R.id.report_name_tv, "field 'reportNameEt'", EditText.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.reportTimeLi = Utils.findRequiredViewAsType(source, R.id.report_time_li, "field 'reportTimeLi'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared at once while the fields below are
        // still reset through the local reference.
        CreateReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.createreportLv = null;
        target.saveBtn = null;
        target.reportRv = null;
        target.uploadBtn = null;
        target.reportNameEt = null;
        target.dateTv = null;
        target.reportTimeLi = null;
    }
}
