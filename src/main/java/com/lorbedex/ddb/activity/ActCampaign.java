/*
 * Shows a list of campaign banners fetched from get_bannerlist.php. Tapping a row opens
 * ActCampaignDetail with that banner's tid and type. Each row is a map with the keys "url", "tid"
 * and "type", and list_all is shared by the adapter and the click listener. The tv_imin label
 * becomes visible and clickable only after a successful response, and it opens ActCampaignList.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CampaignAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ActCampaign extends BaseActivity {

    /**
     * Relative path ending in "sid="; the stored sid is appended when the request is made.
     */
    private String url = "activity/get_bannerlist.php?sid=";
    private List<Map<String, String>> list_all;
    private ListView lv_all;
    private CampaignAdapter adapter;
    private TextView tv_imin;
    private ProgressBar pb_loading;
    private ImageView iv_back;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_campaign);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        list_all = new ArrayList<>();
        lv_all = (ListView) findViewById(R.id.lv_all);
        pb_loading = (ProgressBar) findViewById(R.id.pbLoading);
        tv_imin = (TextView) findViewById(R.id.tv_imin);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

    }

    @Override
    public void dealLogicAfterInitView() {

        // Progress bar, tv_imin and the list are updated only when DefaultRestHandler returns
        // false; otherwise the list stays empty.
        HttpHelper.Get(url + SharedPreferenceHelper.getString(ActCampaign.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                if (!HttpHelper.DefaultRestHandler(json)) {
                    pb_loading.setVisibility(View.GONE);
                    tv_imin.setVisibility(View.VISIBLE);
                    tv_imin.setOnClickListener(ActCampaign.this);

                    try {
                        JsonHelper.JsonNode jsonNode = json.byPath("result", false);
                        for (int i = 0; i < jsonNode.getCount(); i++) {
                            Map<String, String> map = new HashMap<>();
                            // A missing key gives null, so a row's map can hold null values, and
                            // those nulls reach the adapter and the detail intent.
                            String url = jsonNode.get(i).toString("bannerurl", null);
                            String id = jsonNode.get(i).toString("tid", null);
                            String type = jsonNode.get(i).toString("type", null);
                            map.put("url", url);
                            map.put("tid", id);
                            map.put("type", type);
                            list_all.add(map);
                        }
                        Log.i("all", list_all.toString());
                        // The adapter is created only after all rows have been added, so the list
                        // appears in one step, in server order.
                        adapter = new CampaignAdapter(ActCampaign.this, list_all);
                        lv_all.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 点击跳转
        lv_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(ActCampaign.this, ActCampaignDetail.class);
                    // tid and type are passed as strings exactly as the server sent them, or as
                    // null when a key was missing.
                    intent.putExtra("tid", list_all.get(position).get("tid"));
                    try {
                        intent.putExtra("type", list_all.get(position).get("type"));
                    } catch (Exception e) {

                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_imin:
                startActivity(new Intent(ActCampaign.this, ActCampaignList.class));
                break;
            case R.id.iv_back :
                finish();
                break;
            default:
                break;
        }
    }

}
