/*
 * Rating screen for one item, named by the dsid extra in the Intent. It loads existing reviews
 * into a list and lets the user choose a star score and enter text to submit. The session sid
 * comes from shared preferences. The presenter answers through NameReportSync: showListDatas fills
 * the list and hides the loading dialog, and refresh closes the screen after a successful
 * submission.
 */
package com.lorbedex.ddb.ui.name;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.name.adapter.NameReportListAdapter;
import com.lorbedex.ddb.ui.name.enitity.ReportBean;
import com.lorbedex.ddb.ui.name.persenter.NameReportPersenter;
import com.lorbedex.ddb.ui.name.persenter.imp.NameReportPersenterImp;
import com.lorbedex.ddb.ui.name.sync.NameReportSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.StarLinearLayout;

import java.util.List;

public class NameReportActivity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback, NameReportSync {

    NameReportPersenter persenter;
    @BindView(R.id.report_et)
    EditText reportEt;
    @BindView(R.id.report_stv)
    StarLinearLayout reportStv;
    @BindView(R.id.report_btn)
    Button reportBtn;
    @BindView(R.id.report_lv)
    ListView reportLv;
    String sid;
    String dsid;
    /**
     * Current star score, sent with the review text.
     */
    int statnum;
    NameReportListAdapter nameReportListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_name_report, this, "我的评价");
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Falls back to an empty string when no sid is stored.
        sid = SharedPreferenceHelper.getString(this, "sid", "");
        Intent intent = getIntent();
        dsid = intent.getStringExtra("dsid");
        persenter = new NameReportPersenterImp(this);
        // The dialog opened here is closed in showListDatas once the list arrives.
        showLoadingDialog("加载中");
        persenter.getReportList(sid, dsid);


        // The widget and the field both start at 5, so an untouched widget submits 5.
        reportStv.setScore(5);
        statnum = 5;
        reportStv.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int statnum) {
                // The parameter shadows the field, hence the qualified assignment on the next
                // line; the widget is also redrawn with the tapped score.
                reportStv.setScore(statnum);
                NameReportActivity.this.statnum = statnum;
            }
        });

        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The review text is sent as typed, untrimmed and possibly empty.
                persenter.initDatas(dsid, statnum, reportEt.getText().toString(), sid);
            }
        });

    }


    @Override
    public void back() {
        finishActivity();
    }

    @Override
    public void refresh() {
        finish();
        Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showListDatas(Result<List<ReportBean>> result) {
        List<ReportBean> list = result.getResult();
        // A new adapter is built for each result, replacing any earlier list.
        nameReportListAdapter = new NameReportListAdapter(getApplicationContext(), list);
        reportLv.setAdapter(nameReportListAdapter);
        cancleLoadingDialog();
    }


}
