/*
 * Shows a vaccine's description texts and a list of VaccineNumBean entries. The ids arrive as
 * intent extras in dealLogicBeforeInitView, initView binds the views, and getData runs from
 * onResume, so the content is fetched again each time the screen returns to the foreground. A
 * response with code "0" fills the five text views and rebuilds the list adapter from the result's
 * "vacine" value.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccineNumAdapter;
import com.lorbedex.ddb.bean.VaccineNumBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

import okhttp3.Request;

public class VaccineDetailNewActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView vaccineEffect,vaccineTaboo,vaccineReaction,vaccinePrompt,vaccineAttention;
    private MyListView vaccineList;

    private VaccineNumAdapter adapter;
    private List<VaccineNumBean> list;
    /**
     * Read from the extras "immId" and "babyId"; an absent extra is null and is joined into the
     * query as the text "null".
     */
    public String immId;
    public String babyId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_detail_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        immId = getIntent().getStringExtra("immId");
        babyId = getIntent().getStringExtra("babyId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("疫苗详情");

        vaccineEffect = (TextView) findViewById(R.id.vaccine_effect);
        vaccineTaboo = (TextView) findViewById(R.id.vaccine_taboo);
        vaccineReaction = (TextView) findViewById(R.id.vaccine_reaction);
        vaccinePrompt = (TextView) findViewById(R.id.vaccine_prompt);
        vaccineAttention = (TextView) findViewById(R.id.vaccine_attention);
        vaccineList = (MyListView) findViewById(R.id.vaccine_list);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 获取疫苗详情数据
     */
    private void getData(){
        // The progress dialog shown here is dismissed first thing in doReady, before the code is
        // checked.
        DlgAndProHelper.showProgressDialog("正在加载...", this,false);
        HttpHelper.Get(HttpHelper.ddbUrl+"imm/vaccinedetail.php"
                        +"?sid="+SharedPreferenceHelper.getString(this,"sid","")
                        +"&immid="+immId
                        +"&bid="+babyId,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request,JsonHelper.JsonNode jsonNode) {
                        DlgAndProHelper.dismissProgressDialog();
                        // Any code other than "0" leaves the views as they were.
                        if (jsonNode.toString("code","").equals("0")){
                            //条目
                            try {
                                // Any exception while reading the result or parsing the list is
                                // printed and swallowed, so a partial update can remain on screen.
                                JsonHelper.JsonNode resultNode = jsonNode.byPath("result",false);
                                vaccineEffect.setText(resultNode.toString("effect",""));
                                vaccineTaboo.setText(resultNode.toString("taboo",""));
                                vaccineReaction.setText(resultNode.toString("adverse",""));
                                vaccinePrompt.setText(resultNode.toString("remark",""));
                                vaccineAttention.setText(resultNode.toString("hint",""));

                                Gson gson = new Gson();
                                // "vacine" is read as text and parsed by Gson into a List of
                                // VaccineNumBean through a TypeToken, since the generic element
                                // type cannot be passed as a plain class.
                                list = gson.fromJson(resultNode.toString("vacine", ""), new TypeToken<List<VaccineNumBean>>() {}.getType());
                                // A new adapter is built on each load, replacing the previous one
                                // together with its list.
                                adapter = new VaccineNumAdapter(VaccineDetailNewActivity.this, list);
                                vaccineList.setAdapter(adapter);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling getData here rather than once at creation refreshes the details after returning
        // from another screen, and also covers the first display.
        getData();
    }
}
