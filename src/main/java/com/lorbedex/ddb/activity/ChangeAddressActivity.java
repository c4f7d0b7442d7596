/*
 * Lets the user pick a region in three levels from the local dict_cities table, where each level
 * is told apart by how many trailing zeros its 8-digit code has. index records the level on
 * screen, codeSub holds the prefix that filters the next level, and name builds a dotted path of
 * the chosen names. Picking an entry at level 3 returns its code and the full name through
 * setResult. Back, from the title button or the key, moves up one level instead of closing.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.KeyEvent;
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

public class ChangeAddressActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView pcaData;
    private List<Pca> pcaList;
    private SelectedAreaAdapter adapter;
    /**
     * This is 0 until the first query succeeds. Both the item click handler and doFinish do
     * nothing while it is 0.
     */
    private int index = 0;
    /**
     * Holds the code of the most recently tapped row. doFinish reads its first two digits when
     * stepping back from level 3.
     */
    private String code = "00000000";
    private String codeSub;
    private String name;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_change_address);
    }


    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        pcaData = (ListView) findViewById(R.id.pca_data);
    }

    @Override
    public void dealLogicAfterInitView() {

        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });

        titleCenterTv.setText("选择地区");
        titleCenterTv.setTextColor(Color.BLACK);

        pcaList = new ArrayList<>();
        adapter = new SelectedAreaAdapter(this, pcaList);
        pcaData.setAdapter(adapter);
        // Type "1" skips level 1 and opens level 2 under the fixed prefix "22".
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("1")) {
            name = "吉林省";
            codeSub = "22";
            getPca(2, "select name , code from dict_cities where code like ? || '%0000' and code <> ? || '000000' order by code", new String[]{codeSub, codeSub});
        } else {
            if (getIntent().getStringExtra("code") != null) {
                codeSub = getIntent().getStringExtra("code");
                // The name comes from the level-1 row for the first two characters, while the
                // level-2 query below uses the whole extra as its prefix.
                name = getName("select name from dict_cities where code = ? || '000000'", new String[]{codeSub.substring(0, 2)});
                getPca(2, "select name , code from dict_cities where code like ? || '%0000' and code <> ? || '000000' order by code", new String[]{codeSub, codeSub});
            } else {
                // This lists the top level: every code that ends in six zeros.
                getPca(1, "select name , code from dict_cities where code like '%000000' and code <>'00000000' order by code");
            }
        }

        pcaData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping "22000000" at level 1 sets codeSub to "22" and lists codes like
                // '22%0000' except "22000000". Tapping "22010000" at level 2 sets codeSub to
                // "2201" and lists codes like '2201%00' except "22010000".
                code = pcaList.get(i).getCode();
                switch (index) {
                    case 1:
                        name = pcaList.get(i).getName();
                        codeSub = code.substring(0, 2);
                        getPca(2, "select name , code from dict_cities where code like ? || '%0000' and code <> ? || '000000' order by code", new String[]{codeSub, codeSub});
                        break;
                    case 2:
                        // The names build up with dots, giving something like "A.B" and then
                        // "A.B.C" at level 3.
                        name += "." + pcaList.get(i).getName();
                        codeSub = code.substring(0, 4);
                        getPca(3, "select name , code from dict_cities where code like ? || '%00' and code <> ? || '0000' order by code", new String[]{codeSub, codeSub});
                        break;
                    case 3:
                        name += "." + pcaList.get(i).getName();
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

    private void getPca(int index, String sql) {
        getPca(index, sql, null);
    }

    private void getPca(int index, String sql, String[] args) {
        // The list is cleared before the query runs, so if the cursor is null the list ends up
        // empty, index keeps its old value and only a toast is shown.
        pcaList.clear();
        Cursor cursor = Globals.dbHelper.select(sql, args);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Pca pca = new Pca(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code")));
                pcaList.add(pca);
            }
            cursor.close();
            // index changes only after a successful load, so a click or back is handled against
            // the level that is actually listed.
            this.index = index;
            adapter.notifyDataSetChanged();
        } else {
            CustomToast.makeText(this, "读取数据异常", 2000).show();
        }
    }

    private String getName(String sql) {
        return getName(sql, null);
    }

    /**
     * Returns the name from the first row, or "" when there is no row or the cursor is null.
     */
    private String getName(String sql, String[] args) {
        Cursor cursor = Globals.dbHelper.select(sql, args);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String result = cursor.getString(cursor.getColumnIndex("name"));
                cursor.close();
                return result;
            }
            cursor.close();
        } else {
            CustomToast.makeText(this, "读取数据异常", 2000).show();
        }
        return "";
    }

    private void doFinish() {
        switch (index) {
            case 1:
                finish();
                break;
            case 3:
                // At level 3, code still holds the level-2 row that was tapped, so its first two
                // digits rebuild the level-2 list. name is left as it was.
                codeSub = code.substring(0, 2);
                getPca(2, "select name , code from dict_cities where code like ? || '%0000' and code <> ? || '000000' order by code", new String[]{codeSub, codeSub});
                break;
            case 2:
                // Level 2 always goes back to the top-level list, even when the screen opened
                // directly at level 2.
                getPca(1, "select name , code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                break;
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to doFinish, so it closes the screen only at level 1. All keys
        // return false, and super is not called.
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
