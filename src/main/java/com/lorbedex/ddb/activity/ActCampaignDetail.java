/*
 * Shows one campaign's details. The screen reads type and tid from the launching intent, requests
 * the detail for tid with the stored sid, and fills the caption, header image and item list from
 * the response. The response handler then lays out the screen by type: "0" and "1" turn the header
 * image into the only tappable content, and any other type shows the item list and a sign-up
 * button. That button passes tid on to ActCampaignSure for type "2" or to ActCampaignList for type
 * "1".
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CampaignDetailAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.Objects;

import okhttp3.Request;

/**
 * 活动详情页面
 */
public class ActCampaignDetail extends BaseActivity {
    private ImageView iv_back;
    private Button bt_submit;
    private String type, tid;
    private ListView lv_all;
    private CampaignDetailAdapter adapter;
    private ImageView iv_header;
    private TextView tv_caption;
    /**
     * Relative endpoint. initData appends the stored sid and then &tid=, so sid "abc" and tid "7"
     * give activity/activitydetail.php?sid=abc&tid=7; a missing tid extra becomes the text "null".
     */
    private String url = "activity/activitydetail.php?sid=";
    /**
     * Filled from result/entry when a response arrives and read only by the type "1" header tap,
     * so it is null until then.
     */
    private String entry;
    private ProgressBar pb_loading;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_campaign_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // "type" picks the layout once the response arrives and decides what the submit button
        // opens; a missing one counts as "". "tid" is forwarded to both the request and the next
        // screens.
        type=Objects.toString(getIntent().getStringExtra("type"), "");
        tid=getIntent().getStringExtra("tid");
    }

    @Override
    public void initView() {
        pb_loading= (ProgressBar) findViewById(R.id.pbLoading);
        tv_caption= (TextView) findViewById(R.id.tv_capiton);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        lv_all = (ListView) findViewById(R.id.lv_all);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // The response is used only when DefaultRestHandler returns false; otherwise nothing on
        // the screen changes and the progress bar stays visible.
        HttpHelper.Get(url + SharedPreferenceHelper.getString(this, "sid", "")+"&tid="+tid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    pb_loading.setVisibility(View.GONE);
                    tv_caption.setText(result.toString("result/caption","活动"));
                    // If any step in this block throws, the steps after it are skipped, but the
                    // type-based layout below still runs.
                    try {
                        entry=result.byPath("result/entry",false).toString();
                        Glide.with(ActCampaignDetail.this).load(result.toString("result/pic",null)).
                                apply(new RequestOptions().error(R.mipmap.daohang))
                                .into(iv_header);
                        // The items node goes to the adapter as is; the list stays visible only in
                        // the last branch below.
                        adapter = new CampaignDetailAdapter(result.byPath("result/items",false), ActCampaignDetail.this);
                        lv_all.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Types "0" and "1" stretch the header over the area below R.id.re and hide
                    // the list and button. The two branches differ only in what a header tap
                    // opens.
                    if (type.equals("0")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.BELOW, R.id.re);
                        iv_header.setLayoutParams(params);
                        iv_header.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ActCampaignDetail.this, ShoppingActivity2.class);
                                startActivity(intent);
                            }
                        });
                        lv_all.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                    } else if (type.equals("1")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.BELOW, R.id.re);
                        iv_header.setLayoutParams(params);
                        iv_header.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // If the launch from entry throws, the exception is printed
                                    // and the tap has no other effect.
                                    Globals.startActivity(v.getContext(),entry, "", "",false);
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        });
                        lv_all.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                    } else {
                        // Any other type keeps the list and button. The header height is the
                        // screen width divided by 1.97 and truncated, so a 1080-pixel width gives
                        // 548.
                        iv_header.getLayoutParams().height = (int) (AndroidHelper.getWidth(ActCampaignDetail.this) / 1.97);
                        bt_submit.setText("我要报名");
                        lv_all.setVisibility(View.VISIBLE);
                        bt_submit.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Only types "2" and "1" give the button an action, and each passes tid on; for
                // other types the tap does nothing.
                if (type.equals("2")) {
                    Intent intent = new Intent(this, ActCampaignSure.class);
                    intent.putExtra("tid",tid);
                    startActivity(intent);
                } else if (type.equals("1")) {
                    Intent intent = new Intent(this, ActCampaignList.class);
                    intent.putExtra("tid",tid);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
