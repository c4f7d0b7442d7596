/*
 * Lets the user pick one area from a local dictionary table and hands the choice back to the
 * caller. getArea fills pcaList from a SQLite query and refreshes the adapter built in initView,
 * so initView must run before dealLogicAfterInitView. A row tap returns that entry's name and code
 * and closes the screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SelectedAreaAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView pcaData;
    private SelectedAreaAdapter adapter;
    private List<Pca> pcaList;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_area);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        pcaData = (ListView) findViewById(R.id.pca_data);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaActivity.this.finish();
            }
        });
        titleCenterTv.setText("选择区");
        pcaList = new ArrayList<>();
        adapter = new SelectedAreaAdapter(this,pcaList);
        pcaData.setAdapter(adapter);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

        getArea();
        pcaData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position indexes pcaList directly, so the list must keep the order it
                // was loaded in.
                intent.putExtra("area_name",pcaList.get(position).getName());
                intent.putExtra("area_code",pcaList.get(position).getCode());
                // Callers must check for result code 333 in onActivityResult rather than
                // RESULT_OK.
                setResult(333,intent);
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getArea() {
        pcaList.clear();
        // LIKE '2201%00' matches codes that start with 2201 and end with 00, such as 22010400 but
        // not 22010401. The 22010000 row itself is excluded, and rows come sorted by code.
        Cursor cursor = Globals.dbHelper.select("select name , code from dict_cities where code like '2201%00' and code <>'22010000' order by code", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pcaList.add(new Pca(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code"))));
            }
            cursor.close();
        } else {
            // With no cursor the list stays empty after the clear, but the adapter is still
            // refreshed below.
            CustomToast.makeText(this, "读取数据异常", 2000).show();
        }
        adapter.notifyDataSetChanged();
    }
}
