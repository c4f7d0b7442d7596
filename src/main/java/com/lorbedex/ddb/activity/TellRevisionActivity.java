/*
 * Shows the announcement list in a pull-to-refresh list, loading ten items per request from the
 * article-list endpoint with the stored session id. The first page is requested once the views
 * exist and goes to the adapter's setData. Each pull-up asks for the next page and hands it to
 * setData2. page and isSuccess track paging together: a short page blocks further pull-ups, and a
 * failed later page rolls page back so the same page is requested again.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.TellRevisionAdapter;
import com.lorbedex.ddb.bean.VaccKonwledgeBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Request;

/**
 * 公告列表
 */

public class TellRevisionActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView vaccinKnowledgeLv;
    private TellRevisionAdapter knowleageAdapter;
    private List<VaccKonwledgeBean> konwBeanList;
    /**
     * One-based page number sent as the page query parameter. It only moves forward in
     * onPullUpToRefresh and back on a failed later page.
     */
    private int page=1;
    /**
     * True after a full page of 10 items has arrived, or after a later page fails so it can be
     * retried. It gates pull-up loading.
     */
    private boolean isSuccess=true;
    private ScyDialog dialog;
    private RelativeLayout relativeLayoutBar;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tell_revision);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(this, "加载中...");
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(v -> finish());
        titleCenterTv.setText("公告");
        transportStatusAn(this, relativeLayoutBar);
        vaccinKnowledgeLv = (PullToRefreshListView) findViewById(R.id.vaccin_knowledge_lv);
        knowleageAdapter = new TellRevisionAdapter(this);
        vaccinKnowledgeLv.setAdapter(knowleageAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        knowleageListData();
        vaccinKnowledgeLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the previous page was short, no request is made. The refresh indicator is
                // ended 100 ms later instead.
                if (isSuccess){
                    // 上拉加载更多的逻辑...
                    String label = DateUtils.formatDateTime(getApplicationContext(), System
                            .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout loadingLayout = refreshView.getLoadingLayoutProxy
                            (false, true);
                    loadingLayout.setLastUpdatedLabel(label);
                    loadingLayout.setPullLabel("上拉加载更多...");
//                    刷新时
                    loadingLayout.setRefreshingLabel("加载中...");
                    loadingLayout.setReleaseLabel("松开完成刷新...");

                    // page advances before the request and is rolled back if a later page fails.
                    page += 1;
                    knowleageListData();
                }else {
                    Toast.makeText(TellRevisionActivity.this,"没有更多数据啦！",Toast.LENGTH_SHORT).show();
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

    @Override
    public void onClickEvent(View v) {

    }

    private void knowleageListData(){
        // Cleared at request start and set again when a full page arrives or a later page fails.
        isSuccess=false;
        if (page == 1) {
            // The blocking dialog appears only for the first page. Later pages rely on the list's
            // own footer indicator. Every response dismisses the dialog.
            dialog.show();
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getarticlelist.php?sid=" + SharedPreferenceHelper.getString(TellRevisionActivity.this, "sid", "") +
                        "&page=" + page + "&size=10",
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request r, JsonHelper.JsonNode Result) {
                        dialog.dismiss();
                        // Code "0" means success. Any other code ends the refresh.
                        if (Result.toString("code", "").equals("0")) {

                            try {
                                Gson gson = new Gson();
                                // An empty "result" string makes Gson return null, and the size
                                // check then throws into the catch below, which handles it like
                                // any other failure.
                                konwBeanList = gson.fromJson(Result.toString("result", ""),
                                        new TypeToken<List<VaccKonwledgeBean>>() {
                                        }.getType());

                                // Example: a page of 7 items leaves isSuccess false, so the next
                                // pull-up only shows the "no more data" toast. A page of exactly
                                // 10 keeps paging open even if the next page turns out empty.
                                if (konwBeanList.size() >= 10) {
                                    isSuccess=true;
                                }
                                vaccinKnowledgeLv.onRefreshComplete();

                                if (page == 1) {
                                    knowleageAdapter.setData(konwBeanList);
                                } else {
                                    knowleageAdapter.setData2(konwBeanList);
                                }



                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed first page keeps page at 1 and isSuccess false, so
                                // pull-up stays blocked.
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




    /**
     * 透明状态栏
     */
    public static void transportStatusAn(Activity activity, View v) {
        // Below Lollipop nothing changes. Above it, content is laid out under a transparent status
        // bar with dark icons, and v is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (v != null) {
                // v's parent must be a LinearLayout for this cast. The height comes from ScyUtil,
                // not from getStatusBarHeight in this class.
                LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) v.getLayoutParams();
                ps.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                v.setLayoutParams(ps);
            }
        }
    }
    /**
     * Looks up the status_bar_height resource id through reflection on the framework's internal
     * dimen class, then converts it to pixels. Any failure is logged and yields 0.
     */
    public static int getStatusBarHeight(Context context){
        int result=0;
        try{
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o =c.newInstance();
            Field field =c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result =context.getResources().getDimensionPixelSize(x);
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
