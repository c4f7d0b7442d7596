/*
 * Shows circle categories on the left and the circles of the selected category on the right.
 * getClassifies fetches the categories once, marks the first as selected and then loads its
 * circles; a click on a category reselects it and loads that category's circles. getCircles
 * records the latest requested id in requestedCircleId so replies that arrive late for an earlier
 * category are ignored. Both requests send the session id stored under "sid".
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MoreCircleClassifyAdapter;
import com.lorbedex.ddb.adapter.MoreCircleNameAdapter;
import com.lorbedex.ddb.bean.MoreCircleClassify;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActMoreCircle extends BaseActivity {

    //左侧分类
    private List<MoreCircleClassify> classifies = new ArrayList<>();
    //最近一次请求的分类id
    private String requestedCircleId;

    /**
     * Left list holds categories, right list holds circles of the selected category.
     */
    private ListView classifyLv;
    private ListView nameLv;
    //左侧适配器
    private MoreCircleClassifyAdapter classifyAdapter;
    //右侧适配器
    private MoreCircleNameAdapter nameAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_more_circle);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        Button titleLeftBtn = findViewById(R.id.title_left_btn);
        TextView titleCenterTv = findViewById(R.id.title_center_tv);
        Button titleRightBtn = findViewById(R.id.title_right_btn);

        titleRightBtn.setVisibility(View.GONE);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("全部圈子");

        classifyLv = findViewById(R.id.more_circle_classify_lv);
        nameLv = findViewById(R.id.more_circle_name_lv);

        // A click marks only the clicked item selected, redraws the left list, then loads its
        // circles. Example: with three categories and position 2, items 0 and 1 are cleared and
        // item 2 is set.
        classifyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < classifies.size(); i++) {
                    if (i == position) {
                        classifies.get(i).setSelected(true);
                    } else {
                        classifies.get(i).setSelected(false);
                    }
                }
                classifyAdapter.notifyDataSetChanged();
                getCircles(classifies.get(position).getId());
            }
        });
    }

    private void getCircles(final String id){
        // Each response for the latest requested category builds a fresh list, and a new adapter
        // is attached each time.
        requestedCircleId = id;
        // The request carries the session id and the category id as ctypid.
        HttpHelper.Get(HttpHelper.ddbUrl + "circle/circlelist.php?sid=" +
        SharedPreferenceHelper.getString(ActMoreCircle.this,"sid","")
                + "&ctypid=" + id,new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Drops a reply whose category is no longer the latest request. Example: tap A
                // then B; if A's reply lands after B was requested, id is A while
                // requestedCircleId is B, so it is ignored.
                if (!id.equals(requestedCircleId)) {
                    return;
                }
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // Each element of result is handed to the adapter as a raw JsonNode; an
                        // empty array gives an empty right list.
                        JsonHelper.JsonNode arrayNode = data.byPath("result", false);
                        List<JsonHelper.JsonNode> newCircles = new ArrayList<>();
                        for (int i = 0; i < arrayNode.getCount(); i++) {
                            newCircles.add(arrayNode.get(i));
                        }
                        nameAdapter = new MoreCircleNameAdapter(ActMoreCircle.this, newCircles);
                        nameLv.setAdapter(nameAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 该方法放置与界面初始化无关的操作，如网络等
     */
    @Override
    public void dealLogicAfterInitView() {

        // Categories load first; circles for the first category are requested from inside that
        // response.
        getClassifies();

    }

    private void getClassifies() {
        HttpHelper.Get(HttpHelper.ddbUrl + "circle/circletypelist.php?sid=" +
                SharedPreferenceHelper.getString(ActMoreCircle.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // Only index 0 is marked selected, so the first category starts
                        // highlighted.
                        JsonHelper.JsonNode arrayNode = data.byPath("result", false);
                        for (int i = 0; i < arrayNode.getCount(); i++) {
                            MoreCircleClassify moreCircleClassify = new MoreCircleClassify();
                            if (i == 0) {
                                moreCircleClassify.setSelected(true);
                            } else {
                                moreCircleClassify.setSelected(false);
                            }
                            moreCircleClassify.setId(arrayNode.get(i).toString("id", ""));
                            moreCircleClassify.setName(arrayNode.get(i).toString("name", ""));
                            // Missing sortorder or enabled default to 0, and missing text fields
                            // default to empty strings.
                            moreCircleClassify.setSortorder((int) arrayNode.get(i).toInt("sortorder", 0));
                            moreCircleClassify.setCreatetime(arrayNode.get(i).toString("createtime", ""));
                            moreCircleClassify.setEnabled((int)arrayNode.get(i).toInt("enabled",0));
                            // Items are appended to the list that the click handler indexes by
                            // position.
                            classifies.add(moreCircleClassify);
                        }
                        classifyAdapter = new MoreCircleClassifyAdapter(classifies, ActMoreCircle.this);
                        classifyLv.setAdapter(classifyAdapter);
                        // With no categories the circle request is skipped and the right list gets
                        // no adapter.
                        if (classifies.size() > 0) {
                            getCircles(classifies.get(0).getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
