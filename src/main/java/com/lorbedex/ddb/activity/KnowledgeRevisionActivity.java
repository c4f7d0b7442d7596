/*
 * Paged list of vaccine knowledge articles with pull-up to load more. Requests go to
 * getarticlelist.php ten items at a time, using the shared page counter. Page 1 shows a loading
 * dialog and hands its rows to setData; later pages go to setData2. The isSuccess flag decides
 * whether a pull-up may request, and page is rolled back when a later page fails. The static
 * helpers make the status bar transparent and read its height.
 */
package com.lorbedex.ddb.activity;

import android.annotation.SuppressLint;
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
import com.lorbedex.ddb.adapter.KnowleageRevisionAdapter;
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
 * 项目名称：DDB
 * 类描述：KnowledgeRevisionActivity 疫苗知识列表
 */

public class KnowledgeRevisionActivity extends BaseActivity {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * True when the last page came back full (10 or more items), which is taken to mean more
     * pages may exist, or after a later page failed, so it can be retried. Pull-up checks it
     * before requesting.
     */
    private boolean isSuccess = true;
    private PullToRefreshListView vaccinKnowledgeLv;
    private List<VaccKonwledgeBean> konwBeanList;
    private KnowleageRevisionAdapter knowleageAdapter;
    /**
     * Number of the most recent page requested, starting at 1. It goes up before each pull-up
     * request and back down when that page fails.
     */
    private int page = 1;
    private ScyDialog dialog;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_knowledge_revision);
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
        titleLeftBtn.setOnClickListener((v) -> finish());
        titleCenterTv.setText("疫苗知识");
        transportStatusAn(this, relativeLayoutBar);
        vaccinKnowledgeLv = (PullToRefreshListView) findViewById(R.id.vaccin_knowledge_lv);
        // The adapter is created and attached here, before dealLogicAfterInitView issues the first
        // request whose reply writes into it.
        knowleageAdapter = new KnowleageRevisionAdapter(this);
        vaccinKnowledgeLv.setAdapter(knowleageAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        knowleageListData();

        vaccinKnowledgeLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down issues no request; only pull-up loads data.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isSuccess) {
                    // The footer's last-update label shows the current date and time in
                    // abbreviated form. getLoadingLayoutProxy(false, true) targets only the
                    // pull-up end.
                    String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout loadingLayoutProxy = refreshView.getLoadingLayoutProxy(false, true);
                    loadingLayoutProxy.setLastUpdatedLabel(label);
                    loadingLayoutProxy.setPullLabel("上拉加载更多...");
                    loadingLayoutProxy.setRefreshingLabel("加载中...");
                    loadingLayoutProxy.setReleaseLabel("松开完成刷新...");
                    // Example: after page 1 returns 10 items, isSuccess is true, so this pull-up
                    // moves page to 2 and requests page 2 with size 10.
                    page = page + 1;
                    knowleageListData();
                } else {
                    // This branch runs when page 1 returned fewer than 10 items, say 7. It also
                    // runs for a pull-up made while a request is still in flight, because
                    // isSuccess is false until a reply arrives.
                    Toast.makeText(KnowledgeRevisionActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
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

    private void knowleageListData() {
        // Cleared first so that no further pull-up request starts until a full page arrives or a
        // later page fails.
        isSuccess = false;
        // Only the first page shows the blocking dialog; later pages rely on the pull-up footer.
        if (page == 1) {
            dialog.show();
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getarticlelist.php?sid=" +
                SharedPreferenceHelper.getString(KnowledgeRevisionActivity.this, "sid", "") + "&page=" + page + "&size=10", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                dialog.dismiss();
                // Any code other than "0" ends the refresh. A later page is rolled back and
                // isSuccess set again, so the next pull-up retries it.
                if (json.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        konwBeanList = gson.fromJson(json.toString("result", ""), new TypeToken<List<VaccKonwledgeBean>>() {
                        }.getType());
                        // A page of exactly 10 items also sets the flag. If the server has no more
                        // rows, the next pull-up asks for one more page; an empty array there
                        // leaves isSuccess false, and the pull-up after that shows the no-more
                        // toast.
                        if (konwBeanList.size() >= 10) {
                            isSuccess = true;
                        }
                        vaccinKnowledgeLv.onRefreshComplete();
                        if (page == 1) {
                            // What setData and setData2 do with the rows already shown is decided
                            // inside the adapter.
                            knowleageAdapter.setData(konwBeanList);
                        } else {
                            knowleageAdapter.setData2(konwBeanList);
                        }
                    } catch (Exception e) {
                        // A parse failure is treated like a failed page. Examples are a result
                        // that is not a JSON array, or empty text that Gson turns into a null
                        // list, which then fails at size().
                        e.printStackTrace();
                        // Page 1 is never rolled back. A failed first load leaves isSuccess false,
                        // so every later pull-up only shows the no-more toast.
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
     * 设置Android沉浸式模式
     *
     * @param activity      activity
     * @param relativeLayout Bar
     */
    public static void transportStatusAn(Activity activity, View relativeLayout) {
        // Only on Lollipop and later: the status bar is made transparent with layout-fullscreen
        // and light icons, and the bar view gets a top margin equal to the status bar height. Its
        // parent has to be a LinearLayout for the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                params.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                relativeLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * 获取状态栏高度方法
     *
     * @param context context
     * @return statusBarHeight in int
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the internal status_bar_height dimension by reflection and returns its pixel
            // size. If any step fails, it logs the error and returns 0.
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /***************
     * 点击事件在此添加
     **************/
    @Override
    public void onClickEvent(View v) {

    }
}
