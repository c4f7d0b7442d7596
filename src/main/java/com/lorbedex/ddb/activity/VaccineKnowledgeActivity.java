/*
 * Shows a list of vaccine knowledge articles that the server sends in pages of 10. Page 1 loads
 * once the views exist, and each pull-up on the list loads the next page. The fields page and
 * isSuccess link the request code to the pull-up listener: the listener reads isSuccess to decide
 * whether to ask for more, and the response handler sets both fields. dealLogicAfterInitView uses
 * the list view and adapter created in initView, so initView must run first.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccinationsKnowleageAdapter;
import com.lorbedex.ddb.bean.VaccKonwledgeBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

/**
 * 疫苗知识
 */
public class VaccineKnowledgeActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView vaccinKnowledgeLv;

    private VaccinationsKnowleageAdapter knowleageAdapter;

    private List<VaccKonwledgeBean> konwBeanList;

    /**
     * 1-based page number sent with each request. A pull-up raises it before the request, and a
     * failed later page lowers it again. For example, if page 3 fails, page goes back to 2, so the
     * next pull-up asks for page 3 again.
     */
    private int page = 1;
    /**
     * Also acts as a gate. It is false while a request is in flight and after a short page, so
     * pull-up then shows "no more data" instead of requesting again. A failed later page sets it
     * again so that page can be retried.
     */
    private boolean isSuccess = true;// 加载是否成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_knowledge);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        vaccinKnowledgeLv = (PullToRefreshListView) findViewById(R.id.vaccin_knowledge_lv);

        titleCenterTv.setText("疫苗知识");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        knowleageAdapter = new VaccinationsKnowleageAdapter(VaccineKnowledgeActivity.this);
        vaccinKnowledgeLv.setAdapter(knowleageAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The first load runs with page 1, so it shows the blocking progress dialog. It runs
        // before the refresh listener is attached.
        knowleageListData();
        vaccinKnowledgeLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down does nothing here, so page 1 is only ever loaded by the first call in
            // dealLogicAfterInitView.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isSuccess) {
                    // Current date and time in abbreviated form, shown as the footer's
                    // last-updated text.
                    String label = DateUtils.formatDateTime(getApplicationContext(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // The arguments (false, true) select only the end (footer) loading layout, so
                    // the header labels stay unchanged.
                    ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                    proxy.setLastUpdatedLabel(label);
                    proxy.setPullLabel("上拉加载更多...");
                    proxy.setRefreshingLabel("加载中...");
                    proxy.setReleaseLabel("松开完成刷新...");
                    page++;
                    knowleageListData();
                } else {
                    Toast.makeText(VaccineKnowledgeActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // onRefreshComplete is posted 100 ms later rather than called directly inside
                    // the refresh callback, so the indicator the library has just started is reset
                    // after it begins.
                    vaccinKnowledgeLv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vaccinKnowledgeLv.onRefreshComplete();
                        }
                    }, 100);
                }

            }
        });
    }

    /**
     * 知识
     */
    private void knowleageListData() {
        // Cleared first so that a pull-up during the request is refused. A full page or a failed
        // later page sets it back.
        isSuccess = false;
        // Only the first page blocks with a dialog. Later pages rely on the list footer's own
        // loading indicator.
        if (page == 1) {
            DlgAndProHelper.showProgressDialog("正在加载...", VaccineKnowledgeActivity.this, false);
        }
        // The sid comes from shared preferences, or is empty if none is stored. The size of 10
        // must match the >= 10 check in the response handler.
        String url = HttpHelper.ddbUrl + "imm/getarticlelist.php?sid=" + SharedPreferenceHelper.getString(VaccineKnowledgeActivity.this, "sid", "") + "&page=" + page + "&size=10";
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Dismissed on every response, including later pages where no dialog was shown.
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" counts as success. Any other code goes to the failure branch
                // below.
                if (data.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        String personJson = data.toString("result", "");
                        konwBeanList = gson.fromJson(personJson, new TypeToken<List<VaccKonwledgeBean>>() {
                        }.getType());
                        // A full page means more may follow. A short page, such as 7 items, leaves
                        // isSuccess false, so the next pull-up shows the toast. A last page of
                        // exactly 10 costs one extra request, which then returns fewer.
                        if (konwBeanList.size() >= 10) {
                            isSuccess = true;
                        }
                        vaccinKnowledgeLv.onRefreshComplete();
                        if (page == 1) {
                            knowleageAdapter.setData(konwBeanList);
                        } else {
                            knowleageAdapter.setData2(konwBeanList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed first page leaves isSuccess false, so pull-up only shows the
                        // toast. A failed later page rolls page back and allows a retry.
                        if (page > 1) {
                            page -= 1;
                            isSuccess = true;
                        }
                        vaccinKnowledgeLv.onRefreshComplete();
                    }

                } else {
                    if (page > 1) {
                        page -= 1;
                        isSuccess = true;
                    }
                    vaccinKnowledgeLv.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
