/*
 * Lists the knowledge items of one category; the type code and the screen title arrive as the
 * intent extras "category" and "title". dealLogicBeforeInitView builds the loading dialog, the
 * backing list and an adapter that shares that list. initView binds the views and
 * dealLogicAfterInitView attaches the adapter. Each onResume requests the whole category again and
 * replaces the list contents in place.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.TypeListAdapter;
import com.lorbedex.ddb.bean.KnowListBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 项目名称：DDB
 * 类描述：KnowledgeListActivity
 */


public class KnowledgeListActivity extends BaseActivity {

    private RelativeLayout title;
    private ImageView titleLeftBtn;
    private TextView titleTv;
    private ScyDialog dialogg;
    private ListView ls;
    private TypeListAdapter adapter;
    private List<KnowListBean> list;
    /**
     * getStringExtra overwrites these defaults, so either one becomes null when its extra is
     * missing. A null category is sent in the URL as the text "null".
     */
    private String category = "", titleS = "";
    /**
     * Cleared on the first request, so the loading dialog shows once and later resumes refresh
     * without it.
     */
    private boolean isFisrt = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(KnowledgeListActivity.this);

    }


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_knowledge_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
        category = getIntent().getStringExtra("category");
        titleS = getIntent().getStringExtra("title");
        dialogg = new ScyDialog(this, "正在加载...");
        list = new ArrayList<KnowListBean>();
        adapter = new TypeListAdapter(this, list);
    }

    @Override
    public void initView() {
        titleTv = (TextView) this.findViewById(R.id.title_tv);
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        title = (RelativeLayout) this.findViewById(R.id.title);
        ls = (ListView) this.findViewById(R.id.ls);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The title bar gets a top margin equal to the status bar height. The cast requires
            // its parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
            params.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(params);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText(titleS);
        ls.setAdapter(adapter);
    }


    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onResume() {

        getData();
        super.onResume();
    }

    /**
     * 说      明：获取知识列表数据
     * 返 回 值   ：   void
     */
    private void getData() {
        if (isFisrt) {
            dialogg.show();
            isFisrt = false;
        }
        // Page 1 with size 100000 asks for the whole category in one reply, so this screen does no
        // paging.
        HttpHelper.Get(HttpHelper.ddbUrl + "motheredu/knowledgelist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&type=" + category + "&page=1&size=100000", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // The raw result string is saved under the endpoint path before the reply is
                // checked. An error reply therefore also overwrites the saved copy, with empty
                // text if it has no result.
                SharedPreferenceHelper.saveString(KnowledgeListActivity.this, "motheredu/knowledgelist.php", json.toString("result", ""));
                // The result is parsed only when DefaultRestHandler returns false. The list is
                // then cleared and refilled in place, because the adapter holds this same list
                // object.
                if (!HttpHelper.DefaultRestHandler(json)) {
                    Gson gson = new Gson();
                    List<KnowListBean> list1 = gson.fromJson(json.toString("result", ""), new TypeToken<List<KnowListBean>>() {
                    }.getType());
                    list.clear();
                    list.addAll(list1);
                    adapter.notifyDataSetChanged();
                }
                // Dismissed after every reply, including later resumes where the dialog was never
                // shown.
                dialogg.dismiss();

            }
        });
    }

}
