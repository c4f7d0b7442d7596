/*
 * Shows the soup list for the user's baby by chaining two GET requests. The first asks for baby
 * info with the stored "sid" and takes the id of the last returned item as babyid. The second
 * requests the soup list for that sid and baby id, fills list_all, the activity banner and the
 * isShow/isnew flags, then attaches a SoupAdapter and an item click that opens ActSoupDetail. The
 * title's right button opens ActSoupOrder with whatever isShow holds at that moment.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SoupAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ActSoup extends BaseActivity {

    /**
     * Each row map holds "tid" taken from the item's pid, "url" from imgurl and "num"; the item
     * click passes tid on.
     */
    private List<Map<String, String>> list_all;
    private int babyid;
    /**
     * The sid is appended when the request is made, followed by "&bid=" and the baby id.
     */
    private String url = HttpHelper.ddbUrl + "soup/get_souplist.php?sid=";
    private Button bt_back, bt_list;
    private TextView tv_camp;

    private ListView lv_soup;
    private SoupAdapter adapter;
    /**
     * String flags from the list response, which fall back to "2" when the response lacks them;
     * both stay null until that response is handled.
     */
    private String isShow, isnew;
    private TextView tv_title;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_soup);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.title_center_tv);
        tv_title.setText("下奶汤");
        lv_soup = (ListView) findViewById(R.id.lv_soup);
        bt_back = (Button) findViewById(R.id.title_left_btn);
        bt_back.setOnClickListener(this);
        bt_list = (Button) findViewById(R.id.title_right_btn);
        bt_list.setOnClickListener(this);
        tv_camp = (TextView) findViewById(R.id.tv_camp);
    }

    @Override
    public void dealLogicAfterInitView() {
        list_all = new ArrayList<>();
        String createBBUrl = HttpHelper.ddbUrl + "birthcardinfo/getbabyinfo.php?edit=0&sid=" +
                SharedPreferenceHelper.getString(this, "sid", "");
        Log.i("sssss", createBBUrl);
        HttpHelper.Get(createBBUrl, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A false return from HttpHelper.DefaultRestHandler counts as success. Any other
                // outcome shows a toast near the bottom, raised by a fifth of the screen height.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode items = result.byPath("result/items", false);
                        // Uses the last item. A missing id falls back to "0000" and parses to 0. A
                        // non-numeric id or a failed lookup throws into the catch below, and the
                        // list request is never sent.
                        babyid = Integer.parseInt(items.get(items.getCount()-1).toString("id", "0000"));
                        // Nested so that the list request goes out only once babyid is known.
                        HttpHelper.Get(url+SharedPreferenceHelper.getString(ActSoup.this, "sid", "")+"&bid="+babyid, new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode result) {
                                if (!HttpHelper.DefaultRestHandler(result)) {
                                    try {
                                        JsonHelper.JsonNode items = result.byPath("result/items", false);
                                        // Shows the default banner text when "result/activity" is
                                        // absent.
                                        tv_camp.setText(result.toString("result/activity", "活动信息"));
                                        // Rows are appended to list_all, which
                                        // dealLogicAfterInitView creates once.
                                        for (int i = 0; i < items.getCount(); i++) {
                                            Map<String, String> item = new HashMap<>();
                                            item.put("tid", items.get(i).toString("pid", null));
                                            item.put("url", items.get(i).toString("imgurl", null));
                                            item.put("num", items.get(i).toString("num", null));
                                            list_all.add(item);
                                        }
                                        Log.i("all", list_all.toString());
                                        isShow = result.toString("result/isshow", "2");
                                        isnew = result.toString("result/isnew", "2");
                                        adapter = new SoupAdapter(ActSoup.this, list_all);
                                        lv_soup.setAdapter(adapter);
                                        // position indexes list_all directly, matching the
                                        // adapter, which was built from the same list.
                                        lv_soup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent = new Intent(ActSoup.this,ActSoupDetail.class);
                                                intent.putExtra("tid",list_all.get(position).get("tid"));
                                                intent.putExtra("isnew",isnew);
                                                intent.putExtra("isshow",isShow);
                                                startActivity(intent);
                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomToast.makeText(ActSoup.this, "获取宝宝信息错误", 3500)
                            .show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActSoup.this)/5);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.title_right_btn://点击进入采购单
                Intent intent = new Intent(this,ActSoupOrder.class);
                // isShow is still null if this is tapped before the list response has been
                // handled.
                intent.putExtra("isshow",isShow);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }
}
