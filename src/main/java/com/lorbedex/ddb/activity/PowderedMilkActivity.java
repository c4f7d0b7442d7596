/*
 * Shows a two-line list backed by rows: initView binds a SimpleAdapter to that list once, and the
 * milkbrands.php callback rebuilds the maps in place and notifies the adapter. The empty view is
 * switched only after a parsed answer, so a failed request or parse leaves the list and the empty
 * view as they were.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The milk powder brands of the gift package (更多奶粉品牌), each with its name and description,
 * from gift/milkbrands.php.
 */
public class PowderedMilkActivity extends BaseActivity {

    private ListView listView;
    private View empty;
    /**
     * Each map holds the keys "name" and "desc", which the adapter puts into text1 and text2; the
     * adapter keeps this same list, so it must be changed in place and never replaced.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_powdered_milk);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("奶粉品牌");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.milk_list);
        empty = findViewById(R.id.milk_empty);
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "desc"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "gift/milkbrands.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    // The result node is read as an array; a missing name or desc in an entry
                    // becomes an empty line rather than an error.
                    JsonHelper.JsonNode list = result.byPath("result", true);
                    rows.clear();
                    for (int i = 0; i < list.getCount(); i++) {
                        Map<String, String> row = new HashMap<>();
                        row.put("name", list.get(i).toString("name", ""));
                        row.put("desc", list.get(i).toString("desc", ""));
                        rows.add(row);
                    }
                    ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
                    // Zero brands shows the empty view; one or more hides it.
                    empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_left_btn) {
            finish();
        }
    }
}
