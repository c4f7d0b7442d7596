/*
 * Lists the current user's evaluations fetched from the server and shows the placeholder layout
 * when there are none. initView binds the title bar, list and placeholder, and
 * dealLogicAfterInitView attaches an adapter over an empty list and calls getData. getData sends a
 * GET request carrying the stored sid, and on code "0" it refills that same list from the JSON
 * result.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MyEvaluateAdapter;
import com.lorbedex.ddb.bean.MyEvaBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyEvaluateActivity extends BaseActivity {


    private ListView myList;
    private LinearLayout no;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private MyEvaluateAdapter adapter;
    /**
     * Shared with the adapter; getData clears and refills this instance rather than replacing it.
     */
    private List<MyEvaBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_evaluate);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        // 返回按钮
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("我的评价");
        no = (LinearLayout) findViewById(R.id.no);
        myList = (ListView) findViewById(R.id.my_list);

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Needs myList to be bound already in initView, or setAdapter dereferences null.
        list = new ArrayList<>();
        adapter = new MyEvaluateAdapter(this,list);
        myList.setAdapter(adapter);

        getData();
    }

    private void getData(){
        DlgAndProHelper.showProgressDialog(MyEvaluateActivity.this);
        // The sid falls back to an empty string when none is stored, and the request is still
        // sent.
        HttpHelper.Get(HttpHelper.ddbUrl
                        + "babyname/v2/myappraise.php?sid="
                        + SharedPreferenceHelper.getString(MyEvaluateActivity.this,
                "sid", ""),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request,
                                        JsonHelper.JsonNode node) {
                        // Dismissed before the code is checked, so the dialog closes on every
                        // response that reaches this callback.
                        DlgAndProHelper.dismissProgressDialog();
                        // Any other code leaves the list and the views untouched.
                        if(node.toString("code","").equals("0")){
                            try {
                                String data = node.toString("result","");
                                Gson gson = new Gson();
                                // Gson reads result as a JSON array of MyEvaBean; a parse
                                // exception is caught before the list is cleared.
                                List<MyEvaBean> temp = gson.fromJson(data, new TypeToken<List<MyEvaBean>>() {}.getType());
                                list.clear();
                                list.addAll(temp);
                                adapter.notifyDataSetChanged();
                                // Only the empty case changes visibility, showing the placeholder
                                // and hiding the list.
                                if(list.size()==0){
                                    no.setVisibility(View.VISIBLE);
                                    myList.setVisibility(View.GONE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                        }
                    }
                });
    }
}
