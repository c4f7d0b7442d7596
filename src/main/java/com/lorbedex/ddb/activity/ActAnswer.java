/*
 * Loads the current user's replies from the customservice/myreply.php path, using the stored sid,
 * and shows them in a list. When HttpHelper.DefaultRestHandler returns false, the result node
 * feeds an OnlineAdapter. Tapping a row passes its position to the adapter's which method and
 * redraws the list. A true return shows an error toast instead, and the back image finishes the
 * activity.
 */
package com.lorbedex.ddb.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.OnlineAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

public class ActAnswer extends BaseActivity{
    private ImageView iv_back;
    private ListView lv_all;
    private ProgressBar pb_loading;
    private OnlineAdapter adapter;

    /**
     * The sid is appended at request time, so the path ends with the stored value, or with nothing
     * when none is stored.
     */
    private String url = "customservice/myreply.php?sid=";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_answer);
    }
    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.ivBack);
        // The activity itself is registered as the click listener, and onClickEvent below handles
        // the R.id.ivBack id.
        iv_back.setOnClickListener(this);

        lv_all = (ListView) findViewById(R.id.lv_all);

        pb_loading = (ProgressBar) findViewById(R.id.pbLoading);
    }

    @Override
    public void dealLogicAfterInitView() {
        HttpHelper.Get(url + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // The spinner is hidden only on this branch; the error branch leaves it
                        // showing.
                        pb_loading.setVisibility(View.GONE);
                        // An empty result only adds a toast near the bottom, raised by a fifth of
                        // AndroidHelper.getHeight; the adapter is still set, so the list shows
                        // empty.
                        if(data.byPath("result", false).getCount()==0){
                            CustomToast.makeText(ActAnswer.this,
                                    "您暂时没有回复哦！",3500).
                                    show(Gravity.BOTTOM,0, AndroidHelper.getHeight(ActAnswer.this)/5);
                        }
                        adapter = new OnlineAdapter(ActAnswer.this,data.byPath("result", false));
                        lv_all.setAdapter(adapter);
                        lv_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped position goes to the adapter, and
                                // notifyDataSetChanged redraws the rows so they can reflect it.
                                adapter.which(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomToast.makeText(ActAnswer.this,
                            "解析错误",3500).
                            show(Gravity.BOTTOM,0, AndroidHelper.getHeight(ActAnswer.this)/5);
                }
            }
        });

    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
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
