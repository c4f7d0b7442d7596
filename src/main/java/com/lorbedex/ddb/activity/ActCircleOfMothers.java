/*
 * Lists the user's own circles and the recommended circles from one mycircle request made on every
 * resume, so both lists reload whenever the screen comes back, including after creating or adding
 * a circle. Each usable reply clears both lists, refills them, shows their sizes, and builds fresh
 * adapters and item listeners that open the tapped circle's detail by its circle_id. The add row
 * opens the more-circles screen with request code TO_ADD_CIRCLE; its result only reaches the
 * default handling, and the reload on resume is what shows the change.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.InterestingCircleAdapter;
import com.lorbedex.ddb.adapter.MyCircleAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActCircleOfMothers extends BaseActivity {
    /**
     * Passed to startActivityForResult for the more-circles screen; onActivityResult does not
     * check it.
     */
    public static final int TO_ADD_CIRCLE = 77;//添加圈子时的请求码
    private TextView myCount;
    private TextView inCount;
    private LinearLayout add;
    private MyListView myListView;
    private MyListView inListView;
    private MyCircleAdapter myAdapter;
    private InterestingCircleAdapter inAdapter;
    /**
     * Backing lists for the two adapters and their item listeners, which index into them by click
     * position.
     */
    private List<JsonHelper.JsonNode> myNodes = new ArrayList<>();
    private List<JsonHelper.JsonNode> inNodes = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_circle_of_mothers);
    }

    @Override
    public void initView() {
        ((Button) findViewById(R.id.title_left_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //创建圈子
        ((Button) findViewById(R.id.title_right_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_act = new Intent(ActCircleOfMothers.this, ActCreateCircle.class);
                ActCircleOfMothers.this.startActivity(intent_act);
            }
        });
        myListView = (MyListView) findViewById(R.id.my_circle_lv);//我的圈子
        myCount = (TextView) findViewById(R.id.my_circle_count);
        inListView = (MyListView) findViewById(R.id.interesting_circle_lv);
        inCount = (TextView) findViewById(R.id.interesting_circle_count);
        add = (LinearLayout) findViewById(R.id.circle_add);//添加
    }

    @Override
    public void dealLogicAfterInitView() {
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加圈子
                Intent intent = new Intent(ActCircleOfMothers.this, ActMoreCircle.class);
                ActCircleOfMothers.this.startActivityForResult(intent, TO_ADD_CIRCLE);
            }
        });
    }

    /**
     * The request carries only the stored session sid; both lists come from result/mycircle and
     * result/recommend of the same reply.
     */
    public void getData() {
        //圈子列表
        HttpHelper.Get(HttpHelper.ddbUrl + "circle/mycircle.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Lists are cleared only when DefaultRestHandler returns false, so an unusable
                // reply leaves the previous lists and counts on screen.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    //先清空数据
                    myNodes.clear();
                    inNodes.clear();
                    try {
                        //添加我的圈子和推荐圈子
                        JsonHelper.JsonNode res = result.byPath("result", false);
                        JsonHelper.JsonNode mycircle = res.byPath("mycircle", false);//我的圈子
                        JsonHelper.JsonNode recommend = res.byPath("recommend", false);//推荐圈子
                        for (int i = 0; i < mycircle.getCount(); i++) {
                            myNodes.add(mycircle.get(i));
                        }
                        // The count is wrapped in brackets; for example, three circles show as
                        // (3).
                        myCount.setText("(" + myNodes.size() + ")");//我的圈子数量
                        for (int i = 0; i < recommend.getCount(); i++) {
                            inNodes.add(recommend.get(i));
                        }
                        inCount.setText("(" + inNodes.size() + ")");
                        //我的圈子
                        myAdapter = new MyCircleAdapter(ActCircleOfMothers.this, myNodes);
                        myListView.setAdapter(myAdapter);
                        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Any exception while reading the clicked node is only logged, and
                                // the tap opens nothing.
                                try {
                                    //跳向圈子内容
                                    Intent intent = new Intent(ActCircleOfMothers.this, ActCircleDetail.class);
                                    intent.putExtra("circleid", myNodes.get(position).toString("circle_id",""));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        //推荐圈子
                        inAdapter = new InterestingCircleAdapter(ActCircleOfMothers.this, inNodes);
                        inListView.setAdapter(inAdapter);
                        inListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    //跳向圈子内容
                                    Intent intent = new Intent(ActCircleOfMothers.this, ActCircleDetail.class);
                                    intent.putExtra("circleid", inNodes.get(position).toString("circle_id",""));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView is what refreshes both lists after returning from
        // ActCreateCircle or ActMoreCircle.
        getData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the default handling; the reload comes from onResume, which runs after this when
        // the screen returns.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

}
