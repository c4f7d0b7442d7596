/*
 * Shows name-test results for the name and sex passed in as extras. getData sends both to the
 * server and, when the response code is "0", wraps each node of result/list in a new adapter. An
 * empty-state layout is shown when that list has no items.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.IdiomNameAdapter;
import com.lorbedex.ddb.bean.IdiomNameBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class IdiomNameResultActivity extends BaseActivity {



    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView idiomNameList;
    private List<IdiomNameBean> list;
    private IdiomNameAdapter adapter;
    private LinearLayout noSign;

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_idiom_name_result);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        idiomNameList = (ListView) findViewById(R.id.idiom_name_list);
        // Empty-state layout, toggled only after a successful response. Until then, or after a
        // non-zero code, it keeps whatever visibility the layout file gives it.
        noSign = (LinearLayout) findViewById(R.id.no_sign);
    }

    @Override
    public void dealLogicAfterInitView() {
        //标题返回按钮设置监听
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题居中文本
        titleCenterTv.setText("成语测名");
        // Called once, after the views are found, so the callback can use idiomNameList and
        // noSign.
        getData();
    }

    private void getData() {
        // The name and sex extras are placed into the query string exactly as they arrive.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/phrasename.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&sex=" + getIntent().getStringExtra("sex") + "&name=" + getIntent().getStringExtra("name")
                , new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        if (data.toString("code", "").equals("0")) {
                            try {
                                JsonHelper.JsonNode jsonNode = data.byPath("result/list", false);
                                List<JsonHelper.JsonNode> list = new ArrayList<>();
                                // Copies each result node into a list because the adapter takes a
                                // List rather than the node itself.
                                for (int i = 0; i < jsonNode.getCount(); i++) {
                                    list.add(jsonNode.get(i));
                                }
                                // The adapter also receives the queried name alongside the result
                                // nodes.
                                adapter = new IdiomNameAdapter(IdiomNameResultActivity.this, list, getIntent().getStringExtra("name"));
                                idiomNameList.setAdapter(adapter);
                                // Example: a result/list with 0 nodes leaves an empty list and
                                // makes noSign visible; 3 nodes hide it.
                                if (list.size() == 0) {
                                    noSign.setVisibility(View.VISIBLE);
                                } else {
                                    noSign.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                });
    }
}
