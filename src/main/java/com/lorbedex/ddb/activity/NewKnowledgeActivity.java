/*
 * Shows a list of daily knowledge articles and opens a tapped item in a web view screen. Each time
 * the screen resumes, any JSON list cached in shared preferences is shown first. A fresh list is
 * then requested, its raw "result" string is cached under the same key, and the list is replaced
 * if the reply is accepted. The loading dialog is shown only on the first load and is dismissed
 * when the network reply arrives.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NewKnowledgeAdapter;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.NewKnowBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NewKnowledgeActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private RelativeLayout title;
    private ListView ls;
    /**
     * Shared with the adapter by reference. It is only ever changed in place with clear and
     * addAll, so the adapter keeps seeing the same list, and replacing this field would leave the
     * adapter showing the old one.
     */
    private List<NewKnowBean> list;
    private NewKnowledgeAdapter adapter;
    private ScyDialog dialogg;
    /**
     * Set to false after the first getData call so that later resumes refresh without showing the
     * loading dialog again.
     */
    private boolean isFisrt = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_new_knowledge);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialogg = new ScyDialog(this, "正在加载...");
        list = new ArrayList<>();
        adapter = new NewKnowledgeAdapter(this, list);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        ls = (ListView) findViewById(R.id.ls);
        ls.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView() {

        // From API 21 on, the title bar is pushed down by the status bar height. The cast requires
        // the title's parent to be a LinearLayout, or it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)title.getLayoutParams();
            params.setMargins(0, ScyUtil.getStatusBarHeight(NewKnowledgeActivity.this), 0, 0);
            title.setLayoutParams(params);
        }

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a jump request to "activity.ActWebView" that carries two entries, "url"
                // set to the item's jumpurl and "caption" set to its title. The position indexes
                // the field list, which is the same list the adapter displays.
                JumpBean jumpBean = new JumpBean();
                jumpBean.setClassName("activity.ActWebView");
                List<JumpBean.TransmitDataBean> transmitData = new ArrayList<>();
                JumpBean.TransmitDataBean transmitDataBean = new JumpBean.TransmitDataBean();
                transmitDataBean.setKey("url");
                transmitDataBean.setValue(list.get(position).getJumpurl());
                JumpBean.TransmitDataBean transmitDataBean2 = new JumpBean.TransmitDataBean();
                transmitDataBean2.setKey("caption");
                transmitDataBean2.setValue(list.get(position).getTitle());
                transmitData.add(transmitDataBean);
                transmitData.add(transmitDataBean2);
                jumpBean.setTransmitData(transmitData);
                Globals.allJump(NewKnowledgeActivity.this, jumpBean);
            }
        });


    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onResume() {
        // getData runs on every resume, so returning from the web view reloads the cached list and
        // requests it again.
        getData();
        super.onResume();
    }

    private void getData(){
        if (isFisrt) {
            dialogg.show();
            isFisrt = false;
        }
        // Show the cached list first while the network request is pending
        try{
            // An empty stored string means nothing is cached yet. Parse errors are swallowed, so a
            // bad cache entry just leaves the list as it was until the network reply comes in. The
            // local list shadows the field, which is why this.list is used to update it.
            if (!SharedPreferenceHelper.getString(NewKnowledgeActivity.this, "motheredu/dailyknowledge.php", "").equals("")) {
                Gson gson = new Gson();
                List<NewKnowBean> list = gson.fromJson(SharedPreferenceHelper.getString(NewKnowledgeActivity.this, "motheredu/dailyknowledge.php", ""), new TypeToken<List<NewKnowBean>>() {
                }.getType());
                this.list.clear();
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

        String url = HttpHelper.ddbUrl + "motheredu/dailyknowledge.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request ps, JsonHelper.JsonNode result) {
                // The cache is written before the reply is checked, so whatever "result" holds
                // replaces the stored copy. When the key is absent that is an empty string, and
                // the next resume then skips the cached display.
                SharedPreferenceHelper.saveString(NewKnowledgeActivity.this, "motheredu/dailyknowledge.php", result.toString("result", ""));
                // The list is replaced only when HttpHelper.DefaultRestHandler returns false for
                // this reply.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    Gson gson = new Gson();
                    List<NewKnowBean> list = gson.fromJson(result.toString("result", ""), new TypeToken<List<NewKnowBean>>(){}.getType());
                    NewKnowledgeActivity.this.list.clear();
                    NewKnowledgeActivity.this.list.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // Runs after either branch, so the dialog is closed whether or not the reply was
                // accepted.
                dialogg.dismiss();
            }
        });
    }
}
