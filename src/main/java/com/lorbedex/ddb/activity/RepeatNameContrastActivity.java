/*
 * A screen that reports how many babies share the name stored under "check_name" in shared
 * preferences and lists their entries. initView reads the screen width, sets up the title bar, and
 * binds an adapter to a list it owns, then calls showData. showData sends an HTTP GET and, in its
 * callback, fills that same list and refreshes the adapter. Only initView starts the request; the
 * other lifecycle hooks have empty bodies.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.RepeatNameContrastAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RepeatNameContrastActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private TextView repeatNameWholeTv;
    private MyListView repeatNameClassificationMlv;

    private RepeatNameContrastAdapter adapter;
    /**
     * This one instance is handed to the adapter, so showData must change its contents in place
     * rather than assign a new list, or the view would stop seeing updates.
     */
    private List<JsonHelper.JsonNode> list;
    private SharedPreferenceHelper shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_repeat_name_contrast);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        repeatNameWholeTv = (TextView) findViewById(R.id.repeat_name_whole_tv);
        repeatNameClassificationMlv = (MyListView) findViewById(R.id.repeat_name_classification_mlv);

        shared = new SharedPreferenceHelper();
        // The display width in pixels is passed to the adapter, for example 1080 on a 1080×1920
        // screen.
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int width = outSize.x;

        setTitleData();
        // The list must exist before the adapter is built, because the adapter receives this exact
        // reference.
        list = new ArrayList<>();

        adapter = new RepeatNameContrastAdapter(RepeatNameContrastActivity.this, width, list);
        repeatNameClassificationMlv.setAdapter(adapter);

        // This runs last, after the views and the adapter exist, because the callback writes to
        // repeatNameWholeTv and the adapter.
        showData();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    private void showData() {
        // The old rows are dropped before the request goes out, so a repeat call does not add the
        // new results after stale ones.
        list.clear();
        // "sid" and "check_name" fall back to an empty string when they are missing, and are
        // appended to the query as they are.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/analysiname.php?sid=" + SharedPreferenceHelper.getString(RepeatNameContrastActivity.this, "sid", "") + "&name=" + SharedPreferenceHelper.getString(RepeatNameContrastActivity.this, "check_name", ""), null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        // Only code "0" is handled; any other code leaves the text and the list
                        // unchanged.
                        if (node.toString("code", "").equals("0")) {
                            try {
                                // The count is compared as a string, so a count of "0" shows the
                                // "no baby uses this name yet" message and adds no rows.
                                if (node.byPath("result", false).toString("count", "").equals("0")) {
                                    repeatNameWholeTv.setText("恭喜您！姓名【" + SharedPreferenceHelper.getString(RepeatNameContrastActivity.this, "check_name", "") + "】尚未有宝宝使用");
                                } else {
                                    repeatNameWholeTv.setText("经检索【" + SharedPreferenceHelper.getString(RepeatNameContrastActivity.this, "check_name", "") + "】共有 " + node.byPath("result", false).toString("count", "") + " 名宝宝同名");
                                    // One row is added for each element of result.items; the loop
                                    // relies on that array and not on the count field.
                                    for (int i = 0; i < node.byPath("result", false).byPath("items", false).getCount(); i++) {
                                        list.add(node.byPath("result", false).byPath("items", false).get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * The left title button closes the screen, and the centre text reads "duplicate name
     * analysis".
     */
    private void setTitleData() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("重名分析");
    }
}
