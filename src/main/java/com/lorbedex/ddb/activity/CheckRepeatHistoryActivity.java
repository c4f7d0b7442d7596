/*
 * Shows the user's name history from the server as a tag cloud, with an empty-state view when
 * there is none. initView binds the views, sets up mList with its TagBaseAdapter, wires tag taps
 * and starts getHistory. The getHistory callback appends each returned name and refreshes the
 * adapter. A tap stores the tapped name in shared preferences under "check_name" and opens
 * RepeatNameContrastActivity with no intent extras, so the name is passed only through
 * preferences.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fyales.tagcloud.library.TagBaseAdapter;
import com.fyales.tagcloud.library.TagCloudLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.HistoryAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CheckRepeatHistoryActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private ListView historyLv;
    private HistoryAdapter adapter;
    private List<JsonHelper.JsonNode> list;
    private TagCloudLayout mContainer;
    private LinearLayout shoppingOrderEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_check_repeathistory_new);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        shoppingOrderEmpty = (LinearLayout) findViewById(R.id.shopping_order_empty);
        mContainer= (TagCloudLayout) findViewById(R.id.container);
        list = new ArrayList<>();
        mList=new ArrayList<>();
        mAdapter = new TagBaseAdapter(CheckRepeatHistoryActivity.this, mList);
        mContainer.setAdapter(mAdapter);

        // Positions map to mList through mAdapter, so the tapped name is the string that
        // getHistory added at that position.
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent=new Intent();
                intent.setClass(CheckRepeatHistoryActivity.this, RepeatNameContrastActivity.class);
                String name = mAdapter.getItem(position);
                SharedPreferenceHelper.saveString(CheckRepeatHistoryActivity.this,"check_name",name);
                startActivity(intent);
            }
        });

        setTitleData();
        getHistory();
    }

    private void setTitleData() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("历史纪录");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Names shown in the tag cloud. getHistory is the only code that fills it and nothing clears
     * it, so each call appends to it.
     */
    private List<String> mList;
    private TagBaseAdapter mAdapter;
    /**
     * Requests the history with the session id from shared preferences. Only code "0" is handled;
     * other codes leave the view as it is.
     */
    private void getHistory(){
        String url=HttpHelper.ddbUrl+"babyname/gethistory.php?" +
                "sid="+ SharedPreferenceHelper.getString(CheckRepeatHistoryActivity.this,"sid","");
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                String cote=jsonNode.toString("code","");
                if(cote.equals("0")){
                    try{
                        // A missing or empty result shows the empty-state view. Otherwise that
                        // view is hidden and each entry's name is appended, or an empty string if
                        // the name is absent.
                        if(jsonNode.byPath("result",false)!=null && jsonNode.byPath("result",false).getCount()>0){
                            shoppingOrderEmpty.setVisibility(View.GONE);
                            for(int i=0;i<jsonNode.byPath("result",false).getCount();i++){
                                mList.add(jsonNode.byPath("result",false).get(i).toString("name",""));
                            }
                            mAdapter.notifyDataSetChanged();
                        }else{
                            shoppingOrderEmpty.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
