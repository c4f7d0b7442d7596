/*
 * Lists the user's collected circle items. Each onResume fetches the collection list for the
 * stored session id and replaces the in-memory list with the response's result array. Items are
 * shown through CircleCollectAdapter, and the empty layout is shown when the array has no entries.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CircleCollectAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActCircleCollect extends BaseActivity{

    private PullToRefreshListView listView;
    private CircleCollectAdapter adapter;
    private LinearLayout empty;
    private List<JsonHelper.JsonNode> collections = new ArrayList<>();
    private int page = 1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_circle_collect);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {
        Button title_center_btn = (Button) findViewById(R.id.title_left_btn);
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        Button titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setVisibility(View.GONE);

        title_center_btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_center_tv.setText("我的收藏");
        listView  =(PullToRefreshListView) findViewById(R.id.circle_collect_lv);
        // Pulling is turned off, so no pull gesture fires the listener below; reloads come from
        // onResume.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getCollections();
            }
        });
        empty = (LinearLayout)findViewById(R.id.circle_collect_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen becomes visible, so changes made elsewhere show up when
        // the user comes back.
        getCollections();
    }

    private void getCollections(){
        String uri = HttpHelper.ddbUrl+"circle/collectlist.php?sid="+ SharedPreferenceHelper.getString(ActCircleCollect.this, "sid", "");
        HttpHelper.Get(uri,new HttpHelper.RestResult(){
            @Override
            public void doReady(Request request, JsonHelper.JsonNode streamRespond){
                // Stops any refresh indicator before the response is checked, so it ends even when
                // the request reports an error.
                listView.onRefreshComplete();
                if(!HttpHelper.DefaultRestHandler(streamRespond)){
                    try {
                        JsonHelper.JsonNode jsonNode = streamRespond.byPath("result",false);
                        // Cleared first so repeated loads replace the list instead of adding
                        // duplicates.
                        collections.clear();
                        for(int i = 0;i<jsonNode.getCount();i++){
                            collections.add(jsonNode.get(i));
                        }
                        if(jsonNode.getCount() > 0){
                            // A new adapter is built and set on the list on every non-empty load.
                            adapter = new CircleCollectAdapter(ActCircleCollect.this,collections);
                            listView.setAdapter(adapter);
                        }else{
                            // With no items, the existing adapter is told its backing list is now
                            // empty so the old rows go away, and the empty layout is shown.
                            if(adapter != null) adapter.notifyDataSetChanged();
                            empty.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
    }
}
