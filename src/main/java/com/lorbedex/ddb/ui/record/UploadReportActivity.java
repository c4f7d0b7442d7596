/*
 * Shows a list of reports with an upload button that opens CreateReportActivity. onCreate sets the
 * detail layout and title, binds the views with ButterKnife and then fills the list from four
 * fixed Report entries through UploadReporListAdapter. back() finishes the screen.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.record.adapter.UploadReporListAdapter;
import com.lorbedex.ddb.ui.record.entity.Report;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传报告
 */
public class UploadReportActivity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback {
    /**
     * Created in initViews; it holds the list returned by getItems.
     */
    UploadReporListAdapter uploadReporListAdapter;
    @BindView(R.id.upload_lv)
    MyListView uploadLv;
    @BindView(R.id.upload_btn)
    Button uploadBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, since binding looks views up in the
        // window; this activity is passed as the DetialTitleCallback.
        this.setContentViewForDetail(R.layout.activity_upload_report,this,"上传报告");
        ButterKnife.bind(this);
        // Runs after binding because it uses uploadLv and uploadBtn.
        initViews();
    }

    private void initViews(){
        // The adapter gets the application context rather than the activity.
        uploadReporListAdapter = new UploadReporListAdapter(getApplicationContext(),getItems());
        uploadLv.setAdapter(uploadReporListAdapter);

        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CreateReportActivity.class);
            }
        });
    }

    @Override
    public void back() {
        finishActivity();
    }

    private List<Report> getItems(){
        // Builds four reports, with ids "0" to "3", each taking a description, a date string and a
        // bracketed count label; the list is rebuilt on every call.
        List<Report> reports = new ArrayList<Report>();
        Report report;
        report = new Report("0","四维、尿常规、胎心监护","2018-07-03","（3张）");
        reports.add(report);
        report = new Report("1","四维、尿常规、胎心监护四维、尿常规、胎心监护...","2018-09-04","（5张）");
        reports.add(report);
        report = new Report("2","四维、尿常规、胎心监护","2018-05-05","（3张）");
        reports.add(report);
        report = new Report("3","四维、尿常规、胎心监护四维、尿常规、胎心监护...","2018-09-04","（5张）");
        reports.add(report);
        return reports;
    }
}
