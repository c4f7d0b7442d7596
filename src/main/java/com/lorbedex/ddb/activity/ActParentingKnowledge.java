/*
 * Loads parenting-knowledge articles in two chained HTTP requests and lists them. The first
 * request fetches the user's baby records with the stored sid. The id of the last record becomes
 * the bid of the second request. That request's result node is handed to ParentingKnowledgeAdapter
 * and shown in the ListView. Tapping a row opens ActWebView with that item's url and a fixed
 * caption, and a static subscriber on the "System.Knowledge" event starts this activity with the
 * event's parameters.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ParentingKnowledgeAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

/**
 * 育儿知识
 */
public class ActParentingKnowledge extends BaseActivity {
    //用于广播跳转
    @EventEntry
    public static EventSubscriber knowledge = new EventSubscriber("System.Knowledge", true) {
        @Override
        public void Execute(Event event) {
            // Starts this activity through Miscs.StartActivity, forwarding the event's parameters.
            Miscs.StartActivity(ActParentingKnowledge.class, event.getParams());
        }
    };

    private ImageView iv_back;
    private TextView tv_title;
    private ProgressBar pb_Loading;
    private ListView lv_whole;
    /**
     * Baby id parsed from the first response, and 0 until then. Inside onItemClick the long
     * parameter of the same name hides this field.
     */
    private int id = 0;
    /**
     * Relative path of the second request; it can only be built once id is known.
     */
    private String knowledgeurl;
    /**
     * Created only when the second response succeeds, and null before that.
     */
    private ParentingKnowledgeAdapter adapter;
    @Override
    public void setContentLayout() {

        setContentView(R.layout.activity_parenting_knowledge);
    }

    @Override
    public void initView() {
        iv_back = (ImageView)findViewById(R.id.ivBack);
        iv_back.setOnClickListener(this);
        tv_title = (TextView)findViewById(R.id.tvTitleName);
        tv_title.setText("育儿知识");
        pb_Loading = (ProgressBar)findViewById(R.id.pbLoading);
        lv_whole = (ListView)findViewById(R.id.knowledge_lv);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The sid comes from shared preferences with an empty default, so without a stored sid the
        // request is still sent, ending in "sid=".
        final String url = HttpHelper.ddbUrl + "birthcardinfo/getbabyinfo.php?edit=0&sid="+ SharedPreferenceHelper.getString(this,"sid","");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The code treats a false return from DefaultRestHandler as a usable result and
                // true as an error; the same test guards the second response.
                if(!HttpHelper.DefaultRestHandler(result)){
                    try {
                        JsonHelper.JsonNode jn = result.byPath("result/items",false);
                        // The id comes from the last entry in result/items. A missing id falls
                        // back to "0000", which parses to 0. A non-numeric id throws
                        // NumberFormatException, which is caught below, so the second request is
                        // never sent; the spinner is then hidden and an error toast is shown.
                        id = Integer.parseInt(jn.get(jn.getCount() - 1)
                                .toString("id","0000"));
                        Log.i("ID",""+id);
                        knowledgeurl = "babyknow/list.php?sid="+ SharedPreferenceHelper.getString(ActParentingKnowledge.this,"sid","")+"&bid="+id;
                        // Nested in the first callback so the knowledge list is requested only
                        // after the baby id has been parsed.
                        HttpHelper.Get(HttpHelper.ddbUrl+knowledgeurl, new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, final JsonHelper.JsonNode result) {
                                if (!HttpHelper.DefaultRestHandler(result)) {
                                    try {
                                        // The adapter receives the whole result node, and the
                                        // click handler below reads that same node, so row
                                        // positions match item indexes.
                                        adapter = new ParentingKnowledgeAdapter(ActParentingKnowledge.this,result.byPath("result",false));
                                        lv_whole.setAdapter(adapter);
                                        // The spinner is hidden here on success. On either
                                        // error response it stays visible under the toast.
                                        pb_Loading.setVisibility(View.GONE);
                                        // Registered only after the adapter is set; it captures
                                        // this response's result so each tap looks up the item at
                                        // the tapped position.
                                        lv_whole.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                try {
                                                    JsonHelper.JsonNode jn = result.byPath("result",false);
                                                    JsonHelper.JsonNode tojump = new JsonHelper.JsonNode();
                                                    // 名字固定为caption; url
                                                    tojump.add("caption","育儿知识");
                                                    // When an item has no url, a fixed default address
                                                    // is used instead.
                                                    tojump.add("url", jn.get(position).toString("url", "www.sina.com"));
                                                    Intent intent = new Intent();
                                                    intent.setClass(ActParentingKnowledge.this, ActWebView.class);
                                                    // The same url lookup is repeated here and passed
                                                    // with the caption as intent extras.
                                                    intent.putExtra("url", jn.get(position).toString("url", "www.sina.com"));
                                                    intent.putExtra("caption","育儿知识");
                                                    startActivity(intent);
                                                }catch (Exception ex){
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }else {
                                    // Error from the second request: a toast shown for 3500 ms at
                                    // the bottom, raised by AndroidHelper.getHeight(...)/5, e.g.
                                    // 384 when that call returns 1920.
                                    CustomToast.makeText(ActParentingKnowledge.this, "获取知识信息错误", 3500)
                                            .show(Gravity.BOTTOM, 0,
                                                    AndroidHelper.getHeight(ActParentingKnowledge.this)/5);
                                }
                            }
                        });

                    }catch (Exception ex){
                        ex.printStackTrace();
                        pb_Loading.setVisibility(View.GONE);
                        CustomToast.makeText(ActParentingKnowledge.this,"获取宝宝信息错误",3500)
                                .show(Gravity.BOTTOM,0, AndroidHelper.getHeight(ActParentingKnowledge.this)/5);
                    }
                }else{
                    // Error from the first request: only the toast is shown, and the second
                    // request is never sent.
                    CustomToast.makeText(ActParentingKnowledge.this,"获取宝宝信息错误",3500)
                            .show(Gravity.BOTTOM,0, AndroidHelper.getHeight(ActParentingKnowledge.this)/5);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Only the back arrow is handled; it closes the activity.
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void dealLogicBeforeInitView() {
    }
}
