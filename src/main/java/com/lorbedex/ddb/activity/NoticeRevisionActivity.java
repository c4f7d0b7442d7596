/*
 * Lists notices from the server in pages of ten inside a pull-to-refresh list.
 * dealLogicAfterInitView loads page 1 behind a loading dialog, and each pull-up then loads the
 * next page while isSuccess allows it. knowleageListData is the only fetch routine: it requests
 * the current page and either hands the list to the adapter or, for a later page, rolls page back
 * so the same page is requested again. page and isSuccess are the state shared between the pull-up
 * listener and the fetch.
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
import com.lorbedex.ddb.adapter.NoticeRevisionAdapter;
import com.lorbedex.ddb.bean.VaccKonwledgeBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Request;

public class NoticeRevisionActivity extends BaseActivity {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    /**
     * Pull-up loads the next page; the pull-down callback does no work.
     */
    private PullToRefreshListView vaccinKnowledgeLv;
    private List<VaccKonwledgeBean> konwBeanList;
    /**
     * Page 1 replaces the adapter's data through setData; later pages go through setData2.
     */
    private NoticeRevisionAdapter knowleageAdapter;

    private ScyDialog dialog;
    private int page = 1; //页码
    /**
     * True while the last page came back full, so another page may exist, or after a later page
     * failed, so it can be retried.
     */
    private boolean isSuccess = true; //记载是否还有更多数据


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_notice_revision);

    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created here so that it exists before the first load shows it.
        dialog = new ScyDialog(this,"加载中...");
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(view -> {
          finish();
        });
        titleCenterTv.setText("通知");
        transportStatusAn(this,relativeLayoutBar);
        vaccinKnowledgeLv = (PullToRefreshListView) findViewById(R.id.vaccin_knowledge_lv);
        knowleageAdapter = new NoticeRevisionAdapter(this);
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
                if (isSuccess) {

                    // The loading labels are updated only when a page will actually be requested.
                    String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    // 显示最后更新的时间
                    ILoadingLayout startLabels = refreshView
                            .getLoadingLayoutProxy(false, true);
                    startLabels.setLastUpdatedLabel(label);
                    startLabels.setPullLabel("上拉加载更多...");
                    startLabels.setRefreshingLabel("加载中...");
                    startLabels.setReleaseLabel("松开完成刷新...");
                    // Advanced before the request. If the request fails, page is rolled back and
                    // isSuccess set again, so the next pull-up retries it.
                    page++;
                    knowleageListData();
                } else {
                    Toast.makeText(NoticeRevisionActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // Completion is posted 100 ms later instead of being called inside the
                    // listener, so the footer resets after this callback returns. For example, if
                    // the last page held 7 items, isSuccess stayed false and every pull-up ends
                    // here.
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
        // Cleared at the start so a second pull-up during a request does not fetch another page.
        // It is set back to true when a full page returns or a later page fails.
        isSuccess = false;
        // The dialog appears only for the first page; later pages rely on the list footer.
        if (page == 1) {
            dialog.show();
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getarticlelist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&page=" + page + "&size=10", new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Dismissed on every reply, including later pages where it was never shown.
                dialog.dismiss();
                // Only code "0" is treated as success. Any other code ends the refresh.
                if (data.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // If result is empty, Gson returns null and size() throws, so the catch
                        // below handles it like a failed reply.
                        konwBeanList = gson.fromJson(data.toString("result", ""), new TypeToken<List<VaccKonwledgeBean>>() {
                        }.getType());
                        // Ten items set isSuccess, so the next pull-up asks for page + 1. Zero to
                        // nine items leave it false, so the next pull-up shows the no-more-data
                        // toast.
                        if(konwBeanList.size()>=10){
                            isSuccess = true;
                        }

                        vaccinKnowledgeLv.onRefreshComplete();
                        if(page==1){
                            knowleageAdapter.setData(konwBeanList);
                        }else{
                            knowleageAdapter.setData2(konwBeanList);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // Only later pages are rolled back. When page 1 fails, page stays 1 and
                        // isSuccess stays false, so a pull-up shows the no-more-data toast instead
                        // of retrying.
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
     * On API 21 and later, draws under a transparent status bar with dark icons and adds the
     * status bar height as a top margin on leftLayout, whose parent must be a LinearLayout. Below
     * API 21 nothing changes.
     */
    public static void transportStatusAn(Activity activity, View leftLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (null != leftLayout) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                leftLayout.setLayoutParams(lp);
            }
        }

    }
    /**
     * Returns the platform's status_bar_height in pixels, found by reflection on the internal
     * R$dimen class, or 0 if any step throws.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusBarHeight;
    }


    @Override
    public void onClickEvent(View v) {

    }


}
