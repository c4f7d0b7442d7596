/*
 * Shows the signed-in user's collection as a pull-to-refresh list. It fetches pages of 10 from the
 * myCollection endpoint, using the session id stored in shared preferences. initView attaches the
 * adapter and loads page 1, and each pull-up raises page and calls getData again. The callback
 * parses the JSON result into CommentFirstBean items, replaces the list on page 1 and appends on
 * later pages. The fields alreadyRequest and page are the shared state: the flag gates pull-ups,
 * and page decides whether the dialog shows and the list resets.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.lorbedex.ddb.adapter.CommentListAdapter;
import com.lorbedex.ddb.bean.CommentFirstBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 用户收藏
 */
public class FirstCommentNewMyActivity extends BaseActivity {
    //头部
    private ImageView titleLeftBtn;
    private TextView no, titleCenterTv;
    private PullToRefreshListView weiList;
    /**
     * Handed to the adapter once in initView; afterwards it is only cleared and appended in place,
     * each change followed by notifyDataSetChanged.
     */
    private List<CommentFirstBean> list;
    private CommentListAdapter adapter;
    /**
     * getData sets this to false, and its callback sets it back to true only when a page has at
     * least 10 items, so a pull-up after a short page only shows the "no more data" toast.
     */
    private boolean alreadyRequest = true;
    /**
     * One-based page sent in the query; the value 1 shows the dialog, toggles the empty view and
     * clears the list.
     */
    private int page = 1;
    private ScyDialog dialog;
    //沉浸式
    private RelativeLayout relativeLayoutBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_first_comment_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // getData uses this dialog, so it must be created before initView calls getData.
        dialog = new ScyDialog(this, "正在加载...");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        //沉浸式状态栏
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        // On Lollipop and later the content is laid out under a transparent status bar, and the
        // title bar gets a top margin of the bar height so it is not covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            // The cast requires the title bar's parent to be a LinearLayout; a height of 0 from
            // getStatusBarHeight leaves no margin.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativeLayoutBar.getLayoutParams();
            lp.setMargins(0, getStatusBarHeight(FirstCommentNewMyActivity.this), 0, 0);
            relativeLayoutBar.setLayoutParams(lp);

        }

        no = (TextView) findViewById(R.id.no);
        weiList = (PullToRefreshListView) findViewById(R.id.wei_list);

        list = new ArrayList<>();
        adapter = new CommentListAdapter(this, list);
        weiList.setAdapter(adapter);
        getData();
        weiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: page 1 returns 10 items, so this branch asks for page 2; if page 2
                // returns 4, the flag stays false and the next pull-up takes the toast branch.
                if (alreadyRequest) {
                    // Do work to refresh the list here.
                    String label = DateUtils.formatDateTime(FirstCommentNewMyActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout loadingLayoutProxy = refreshView.getLoadingLayoutProxy(false, true);
                    loadingLayoutProxy.setLastUpdatedLabel(label);
                    loadingLayoutProxy.setPullLabel("上拉加载更多...");
                    loadingLayoutProxy.setRefreshingLabel("加载中...");
                    loadingLayoutProxy.setReleaseLabel("松开完成刷新...");
                    // Raised before the call because getData reads page when it builds the URL.
                    page = page + 1;
                    getData();
                } else {
                    Toast.makeText(FirstCommentNewMyActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // 500毫秒后结束刷新
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // No request was made here, so this call is what ends the footer's
                            // refreshing state.
                            weiList.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
    }

    private void getData() {
        // Cleared at the start so a pull-up while this request is pending cannot ask for another
        // page.
        alreadyRequest = false;
        if (page == 1) {
            try {
                // An exception from showing the dialog is ignored so the request is still sent.
                dialog.show();
            } catch (Exception e) {

            }
        }
        // The size of 10 matches the threshold in the callback that decides whether more pages
        // exist; sid defaults to an empty string.
        HttpHelper.Get(HttpHelper.ddbUrl + "ddbnewmenu/myCollection.php?sid=" + SharedPreferenceHelper.getString(FirstCommentNewMyActivity.this, "sid", "") + "&type=3" + "&page=" + page + "&size=10", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // The result is parsed only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        String result = data.byPath("result", true).toString();

                        List<CommentFirstBean> newList = new Gson().fromJson(result, new TypeToken<List<CommentFirstBean>>() {
                        }.getType());
                        weiList.onRefreshComplete();
                        if (newList.size() >= 10) {
                            alreadyRequest = true;
                        }
                        if (page == 1) {
                            if (newList.size() == 0) {
                                no.setVisibility(View.VISIBLE);
                                weiList.setVisibility(View.GONE);
                            } else {
                                weiList.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            }
                            list.clear();
                            // Saves page 1's raw result string under the key given here,
                            // overwriting the previous value.
                            SharedPreferenceHelper.saveString(FirstCommentNewMyActivity.this, "mywallet/couponList2.php", data.toString("result", ""));
                        }
                        list.addAll(newList);
                        adapter.notifyDataSetChanged();
                        weiList.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every response, so the indicator and dialog close even when parsing
                // throws or is skipped.
                weiList.onRefreshComplete();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("我的收藏");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 得到状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            // Reads the platform's internal dimen class by reflection; its status_bar_height field
            // holds a resource id that getDimensionPixelSize turns into device pixels.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Stays 0 if any reflection step throws.
        return sbar;
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClickEvent(View id) {


    }

}
