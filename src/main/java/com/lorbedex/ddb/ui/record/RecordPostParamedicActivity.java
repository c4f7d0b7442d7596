/*
 * Lists postpartum doctor visit records under a detail title bar, with a footer view below the
 * rows. The list gets five empty string placeholders through a DoctorAdapter. Tapping any row
 * opens AddRecordPostParamedicActivity.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.record.adapter.DoctorAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordPostParamedicActivity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback{

    private ListView doctorList;
    private DoctorAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_record_postpartum,this,"产后访视医生记录表");
        // The view setup must come first, because the data step sets the adapter on the list that
        // initView finds.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        doctorList = (ListView) findViewById(R.id.doctor_list);
        // Inflated with no parent, so the list gives it its layout parameters when it is added.
        View footView = View.inflate(this,R.layout.doctor_foot_view,null);
        // The footer is added before the adapter is set, which older ListView versions require for
        // footers to show.
        doctorList.addFooterView(footView);
    }

    private void initData() {
        List<String> list = new ArrayList<>();
        // Five empty strings make the adapter produce five rows; their content comes from
        // DoctorAdapter.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new DoctorAdapter(this, list);
        doctorList.setAdapter(adapter);
    }

    private void initClick() {
        doctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openActivity(AddRecordPostParamedicActivity.class);
            }
        });
    }

    @Override
    public void back() {
        // Closes the screen when the title bar's back control is used.
        finish();
    }
}
