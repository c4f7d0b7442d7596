/*
 * Loads every growth record for the baby named by the "babyId" intent extra and shows them in a
 * ListView through BabyDataAdapter. The request carries the stored "sid" and, on a reply whose
 * code is "0", Gson turns the "result" string into SeeData rows. The rows go into the one list the
 * adapter was built with, so the adapter only needs notifying. The list is shown when rows exist;
 * otherwise the "no" layout is shown in its place.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyDataAdapter;
import com.lorbedex.ddb.bean.SeeData;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SeeDataActivity extends BaseActivity {


    private ListView babyData;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    /**
     * Created once and handed to the adapter, so later loads must refill this same instance rather
     * than assign a new list.
     */
    private List<SeeData> list;
    private BabyDataAdapter adapter;

    private LinearLayout no;


    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_see_data);
    }

    @Override
    public void dealLogicBeforeInitView() {
        list=new ArrayList<>();
        adapter=new BabyDataAdapter(SeeDataActivity.this,list);

        // The reply handler touches no and babyData, which initView assigns, so it relies on
        // initView having run by the time the response arrives.
        getData();
    }

    //获取宝宝详细数据
    private void getData(){
        DlgAndProHelper.showProgressDialog("正在加载...", SeeDataActivity.this, false);

        // The query uses the saved "sid", or an empty string if none is stored, plus the raw
        // babyId extra without URL encoding.
        HttpHelper.Get(HttpHelper.ddbUrl+"babygrowthcurve/getallgrowth.php" +
                "?sid="+ SharedPreferenceHelper.getString(SeeDataActivity.this, "sid", "") +"&babyid="+getIntent().getStringExtra("babyId")
                , new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                        DlgAndProHelper.dismissProgressDialog();
                        // Only the code "0" counts as success; any other code, or a missing one
                        // read as "", falls to the empty-view branch.
                        if (jsonNode.toString("code", "").equals("0")){
                            try {
                                Gson gson = new Gson();
                                // A parse failure throws before clear(), so the previously shown
                                // rows and visibility stay as they were and the error is only
                                // printed.
                                List<SeeData> users = gson.fromJson(jsonNode.toString("result", ""),
                                        new TypeToken<List<SeeData>>() {}.getType());
                                // Clearing and refilling in place keeps the adapter and this
                                // activity on the same list object.
                                list.clear();
                                list.addAll(users);
                                if (list.size()>0){
                                    no.setVisibility(View.GONE);
                                    babyData.setVisibility(View.VISIBLE);
                                }else {
                                    no.setVisibility(View.VISIBLE);
                                    babyData.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {
                            // A failed reply hides the list but leaves its old rows in place.
                            no.setVisibility(View.VISIBLE);
                            babyData.setVisibility(View.GONE);
                        }
                    }
                }
        );

    }
    @Override
    public void initView() {
        babyData = (ListView) findViewById(R.id.baby_data);

        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("详细数据");
        no= (LinearLayout) findViewById(R.id.no);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Binding here instead of at creation means the ListView already exists, and rows that
        // arrive later show up through notifyDataSetChanged.
        babyData.setAdapter(adapter);
    }
}
