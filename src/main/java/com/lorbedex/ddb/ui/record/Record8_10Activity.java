/*
 * Shows a pregnancy health-check list under a detail-style title bar. After the layout is set, the
 * two views are bound and the list is filled from a Record47ListAdapter. The image button opens
 * Record4_10Activity and passes the current title text along, so that screen can show the same
 * title.
 */
package com.lorbedex.ddb.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.record.adapter.Record47ListAdapter;

public class Record8_10Activity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback {

    @BindView(R.id.record4_7_rv)
    RecyclerView record47Rv;
    @BindView(R.id.record47_btn)
    ImageButton record47Btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_record8_10, this, "孕8~10月健康检查记录");
        // Binding must follow the content call, because the bound ids are looked up in the view
        // tree that call creates.
        ButterKnife.bind(this);
        // Needs the fields bound just above; it dereferences both views with no null check.
        test();
    }

    private void test(){
        // The adapter is built from the application context alone, with no data passed in.
        Record47ListAdapter adapter = new Record47ListAdapter(getApplicationContext());
        record47Rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        record47Rv.setAdapter(adapter);
        record47Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Record4_10Activity.class);
                // The extra key "title" carries whatever getTitleText returns at click time, so
                // the started screen repeats this title.
                intent.putExtra("title",getTitleText());
                startActivity(intent);
            }
        });
    }

    @Override
    public void back() {
        // Closes the screen when the title bar's back control is used.
        finish();
    }
}
