/*
 * Lets the user drill down through region levels read from the local dict_cities table, then a
 * community list fetched over HTTP, and returns the picked code, name and cid to the caller with
 * RESULT_OK. The field index records which level is on screen (1 to 4) and decides both what a tap
 * does and what doFinish steps back to. Each level's rows are chosen by LIKE patterns over
 * eight-character codes, with code and codeSub carrying the prefix from one level to the next. The
 * title button and the back key both go up one level through doFinish, and going back closes the
 * activity only from level 1.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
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
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ChangeAddressBuildActivity extends BaseActivity{

    private ListView pcaData;
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private List<Pca> pcaList;
    private SelectedAreaAdapter adapter;
    /**
     * Level currently listed: 0 until the first query succeeds, 1 for top-level codes, 2 and 3 for
     * narrower code ranges, 4 for communities from the server.
     */
    private int index = 0;
    /**
     * Code of the last tapped row; doFinish cuts a prefix from it to rebuild the parent level's
     * query.
     */
    private String code = "00000000";
    /**
     * Label returned to the caller, built as parent name, a dot, then the level-2 row's name; at
     * level 4 it is replaced outright by the community name.
     */
    private String name;
    /**
     * Code prefix of the current query: two characters after a top-level pick, four after a
     * level-2 pick.
     */
    private String codeSub;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_change_address);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        pcaData = findViewById(R.id.pca_data);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
        titleCenterTv.setText("选择地区");
        titleCenterTv.setTextColor(Color.BLACK);
        pcaList = new ArrayList<>();
        adapter = new SelectedAreaAdapter(this, pcaList);
        pcaData.setAdapter(adapter);

        // With type "1" the top level is skipped: the prefix 22 and its name are fixed and the
        // level-2 list loads at once.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("1")){
            name = "吉林省";
            codeSub = "22";
            getPca(2, "select name , code from dict_cities where code like ? and code <> ? order by code",
                    new String[]{codeSub + "%0000", codeSub + "000000"});
        }else {
            if (getIntent().getStringExtra("code") != null){
                codeSub = getIntent().getStringExtra("code");
                // The caller's code is used as the prefix and the label is joined from two
                // lookups; for example, a prefix "2201" reads the names stored for "22000000" and
                // "22010000".
                name = getName("select name from dict_cities where code=?", new String[]{codeSub.substring(0, 2) + "000000"});
                name += "." + getName("select name from dict_cities where code=?", new String[]{codeSub + "0000"});
                getPca(2, "select name , code from dict_cities where code like ? and code <> ? order by code",
                        new String[]{codeSub + "%0000", codeSub + "000000"});
            }else {
                // Without extras the list starts at the top level: codes ending in six zeros,
                // excluding "00000000".
                getPca(1, "select name , code from dict_cities where code like '%000000' and code <>'00000000' order by code");
            }
        }


        pcaData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                code = pcaList.get(position).getCode();
                switch (index){
                    case 1:
                        name = pcaList.get(position).getName();
                        // For a top-level code such as "22000000" the prefix is "22", so the next
                        // query lists codes like "22%0000" other than "22000000" itself.
                        codeSub = code.substring(0, 2);
                        getPca(2, "select name , code from dict_cities where code like ? and code <> ? order by code",
                                new String[]{codeSub + "%0000", codeSub + "000000"});
                        break;
                    case 2:

                        name += ".";
                        name += pcaList.get(position).getName();
                        codeSub = code.substring(0, 4);
                        // Only codes under the prefix 22 go one level deeper. Any other level-2
                        // pick ends the selection with an empty cid. For "22010000" the next query
                        // is "2201%00", excluding "22010000".
                        if (codeSub.startsWith("22")){
                            getPca(3, "select name , code from dict_cities where code like ? and code <> ? order by code",
                                    new String[]{codeSub + "%00", codeSub + "0000"});
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("code", code);
                            intent.putExtra("name", name);
                            intent.putExtra("cid", "");
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        break;
                    case 3:
                        // Level 3 has no deeper table query; it asks the server for communities
                        // under the tapped code, and index becomes 4 only if that reply succeeds.
                        getCommunity(code);
                        break;
                    case 4:
                        name = pcaList.get(position).getName();
                        Intent intent = new Intent();
                        intent.putExtra("code", code);
                        intent.putExtra("name", name);
                        intent.putExtra("cid", pcaList.get(position).getCid());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Only a reply whose code field is "0" replaces the list, so on any other reply the screen
     * stays at level 3. Exceptions while reading the reply are printed and not shown to the user.
     */
    private void getCommunity(String code){
        HttpHelper.Get(HttpHelper.ddbUrl + "cities/communitylist.php?code=" + code, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                try {
                    if (json.toString("code", "").equals("0")) {
                        pcaList.clear();
                        for (int i = 0; i < json.byPath("result", true).getCount(); i++) {
                            Pca pca = new Pca(json.byPath("result", true).get(i).toString("name", ""), json.byPath("result", true).get(i).toString("code", ""));
                            pca.setCid(json.byPath("result", true).get(i).toString("cid", ""));
                            pcaList.add(pca);
                        }
                        index = 4;
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    private void getPca(int index, String sql){
        getPca(index, sql, null);
    }

    /**
     * The index parameter shadows the field. It is stored only after the cursor has been read, so
     * a null cursor keeps the previous level and shows a toast.
     */
    private void getPca(int index, String sql, String[] args){
        pcaList.clear();
        Cursor cursor = Globals.dbHelper.select(sql, args);
        if (cursor != null){
            while (cursor.moveToNext()){
                pcaList.add(new Pca(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code"))));
            }
            cursor.close();
            this.index = index;
            adapter.notifyDataSetChanged();
        } else {
            CustomToast.makeText(this, "读取数据异常", 2000).show();
        }
    }

    /**
     * Rebuilds the parent level from the remembered code instead of a saved stack. At level 3,
     * after tapping "22010000", the prefix "22" reloads level 2. At level 4 the tapped level-3
     * code's first four characters reload level 3. At index 0 nothing happens.
     */
    private void doFinish(){
        switch (index){
            case 1:
                finish();
                break;
            case 2:
                getPca(1, "select name , code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                break;
            case 3:
                codeSub = code.substring(0, 2);
                getPca(2, "select name , code from dict_cities where code like ? and code <> ? order by code",
                        new String[]{codeSub + "%0000", codeSub + "000000"});
                break;
            case 4:
                codeSub = code.substring(0, 4);
                getPca(3, "select name , code from dict_cities where code like ? and code <> ? order by code",
                        new String[]{codeSub + "%00", codeSub + "0000"});
                break;
        }
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only steps up a level here. Returning false reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK){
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

    private String getName(String sql){
        return getName(sql, null);
    }

    /**
     * Returns the name column of the first row. If there is no row, or the cursor is null, it
     * returns an empty string. The cursor is closed whether or not a row was found.
     */
    private String getName(String sql, String[] args){
        Cursor cursor = Globals.dbHelper.select(sql, args);
        if (cursor != null){
            if (cursor.moveToNext()){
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
}
