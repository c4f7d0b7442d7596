/*
 * Lists checkup entries for pregnancy months four to seven through Record47ListAdapter, and its
 * button opens Record4_10Activity with this page's title text passed along as the title extra.
 */
package com.lorbedex.ddb.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.record.adapter.Record47ListAdapter;

public class Record4_7Activity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback {


    RecyclerView record47Rv;
    ImageButton record47Btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_record4_7,this,"孕4~7月健康检查记录");

        // Must run after setContentViewForDetail so the list and button fields are filled before
        // test() uses them.
        ButterKnife.bind(this);

        test();
    }

    /**
     * Sets up a vertical list with a fresh adapter built on the application context, and wires the
     * add button.
     */
    private void test(){
        Record47ListAdapter adapter = new Record47ListAdapter(getApplicationContext());
        record47Rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        record47Rv.setAdapter(adapter);
        record47Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Record4_7Activity.this.getApplicationContext(), Record4_10Activity.class);
                // Record4_10Activity reads this extra as both its page title and its header text.
                intent.putExtra("title",getTitleText());
                startActivity(intent);
            }
        });
    }
    @Override
    public void back() {
        finish();
    }
}
