/*
 * Lets the user pick a shooting area in two steps, province then city, reading names and
 * eight-character codes from the local dict_cities table. The chosen city's code and a
 * "province.city" name go back as the activity result. dealLogicAfterInitView picks the starting
 * level from the launching intent. getPca fills the shared pcaList and records that level in
 * index, and the item listener uses index to drill down or finish. doFinish reads the same index
 * to step back from the city list to the province list, or to close the screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SelectedAreaAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class BabyPhotographyAddressActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private List<Pca> pcaList;
    private ListView pcaData;
    private SelectedAreaAdapter adapter;
    // 1 = province list shown, 2 = city list shown
    private int index = 0;
    /**
     * Code of the last tapped row; only a click replaces the initial value.
     */
    private String code = "00000000";
    private String name;
    /**
     * Two-digit province prefix, or the whole code passed in, that city queries match as LIKE
     * prefix%0000.
     */
    private String codeSub;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_change_baby_photo);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        pcaData = (ListView) findViewById(R.id.pca_data);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("选择拍摄区域");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });
        pcaList = new ArrayList<>();
        adapter = new SelectedAreaAdapter(this, pcaList);
        pcaData.setAdapter(adapter);
        // There are three entry modes. With type "1", the screen opens on the cities under prefix
        // 22 and the province name is preset. With a code extra, it opens on that code's cities,
        // named after the row whose code is the code's first two characters plus six zeros.
        // Otherwise the province list is shown.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("1")) {
            name = "吉林省";
            codeSub = "22";
            getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
        } else
            if (getIntent().getStringExtra("code") != null) {
            codeSub = getIntent().getStringExtra("code");
            name = getName("select name from dict_cities where code=" + DatabaseUtils.sqlEscapeString(codeSub.substring(0, 2) + "000000"));
            getPca(2, "select name , code from dict_cities where code like " + DatabaseUtils.sqlEscapeString(codeSub + "%0000") + " and code <>" + DatabaseUtils.sqlEscapeString(codeSub + "000000") + " order by code");
        } else {
            // Provinces are the rows whose code ends in six zeros, minus the all-zero code.
            getPca(1, "select name , code from dict_cities where code like '%000000' and code <>'00000000' order by code");
        }
        pcaData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                code = pcaList.get(position).getCode();
                switch (index) {
                    case 1:
                        name = pcaList.get(position).getName();
                        // For a tapped province 22000000, codeSub becomes 22 and the query lists
                        // codes like 22%0000 other than 22000000, giving the city-level rows under
                        // that province.
                        codeSub = code.substring(0, 2);
                        getPca(2, "select name , code from dict_cities where code like " + DatabaseUtils.sqlEscapeString(codeSub + "%0000") + " and code <>" + DatabaseUtils.sqlEscapeString(codeSub + "000000") + " order by code");
                        break;
                    case 2:
                        // name already holds the province, so the result reads province.city,
                        // while the returned code is the city's own.
                        name = name + "." + pcaList.get(position).getName();
                        Intent intent = new Intent();
                        intent.putExtra("code", code);
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * position is the level to record, not a list index. pcaList is cleared before querying, so a
     * null cursor leaves the list empty but index and the adapter untouched; index changes only
     * after a successful read.
     */
    private void getPca(int position, String sql) {
        pcaList.clear();
        Cursor cursor2 = Globals.dbHelper.select(sql, null);
        if (cursor2 != null) {
            while (cursor2.moveToNext()) {
                Pca pca = new Pca(cursor2.getString(cursor2.getColumnIndex("name")), cursor2.getString(cursor2.getColumnIndex("code")));
                pcaList.add(pca);
            }
            cursor2.close();
            index = position;
            adapter.notifyDataSetChanged();
        } else
            CustomToast.makeText(this, "读取数据异常", 2000).show();
    }

    /**
     * Returns the name column of the first row, or an empty string when there is no row or the
     * cursor is null; the cursor is closed on both row paths.
     */
    private String getName(String sql) {
        Cursor cursor2 = Globals.dbHelper.select(sql, null);
        if (cursor2 != null) {
            if (cursor2.moveToNext()) {
                String result = cursor2.getString(cursor2.getColumnIndex("name"));
                cursor2.close();
                return result;
            }
            cursor2.close();
        } else
            CustomToast.makeText(this, "读取数据异常", 2000).show();
        return "";
    }

    /**
     * Back navigation shared by the title button and the back key: from provinces the activity
     * closes, from cities the province list is reloaded in place.
     */
    private void doFinish() {
        switch (index) {
            case 1:
                finish();
                break;
            case 2:
                getPca(1, "select name , code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                break;
            case 3:
                codeSub = code.substring(0, 2);
                getPca(2, "select name , code from dict_cities where code like " + DatabaseUtils.sqlEscapeString(codeSub + "%0000") + " and code <>" + DatabaseUtils.sqlEscapeString(codeSub + "000000") + " order by code");
                break;
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
