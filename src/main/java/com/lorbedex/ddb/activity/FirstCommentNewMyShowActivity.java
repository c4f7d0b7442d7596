/*
 * Lists the topics the signed-in user has published, loading pages of 10 from the myTopicList
 * endpoint with the saved session id. initView sets up the list and adapter and requests page 1,
 * and each later pull-up increments page before calling getData. The response callback turns the
 * JSON result into CommentFirstBean items: on page 1 it clears the list and chooses between the
 * list and the empty view, and on later pages it appends. alreadyRequest links the request and the
 * listener, since a pull-up only loads more while it is true.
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
 * 我发表的话题
 */
public class FirstCommentNewMyShowActivity extends BaseActivity {
    //头部
    private ImageView titleLeftBtn;
    private TextView no, titleCenterTv;
    private PullToRefreshListView weiList;
    /**
     * Given to the adapter in initView, then changed only through clear and addAll, with
     * notifyDataSetChanged after each change.
     */
    private List<CommentFirstBean> list;
    private CommentListAdapter adapter;
    /**
     * False from the start of each request; set to true again only if the returned page has 10 or
     * more topics, otherwise further pull-ups just show a toast.
     */
    private boolean alreadyRequest = true;
    /**
     * Starts at 1; page 1 triggers the loading dialog, the empty-state check and a full list
     * reset.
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
        // Must exist before initView calls getData, which shows this dialog for page 1.
        dialog = new ScyDialog(this, "正在加载...");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        //沉浸式状态栏
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        // From Lollipop on, the window draws behind a transparent status bar, and the title bar is
        // pushed down by the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            // Assumes the title bar sits in a LinearLayout; if the height lookup fails the margin
            // is 0.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativeLayoutBar.getLayoutParams();
            lp.setMargins(0, getStatusBarHeight(FirstCommentNewMyShowActivity.this), 0, 0);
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
                // Example: 10 topics on page 1 leave the flag true, so this loads page 2; 6 topics
                // on page 2 keep it false, so the next pull-up shows the toast.
                if (alreadyRequest) {
                    // Do work to refresh the list here.
                    String label = DateUtils.formatDateTime(FirstCommentNewMyShowActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout loadingLayoutProxy = refreshView.getLoadingLayoutProxy(false, true);
                    loadingLayoutProxy.setLastUpdatedLabel(label);
                    loadingLayoutProxy.setPullLabel("上拉加载更多...");
                    loadingLayoutProxy.setRefreshingLabel("加载中...");
                    loadingLayoutProxy.setReleaseLabel("松开完成刷新...");
                    // Incremented first because the URL built in getData uses the current page.
                    page = page + 1;
                    getData();
                } else {
                    Toast.makeText(FirstCommentNewMyShowActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // 500毫秒后结束刷新
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Without a request nothing else would end the refresh, so it is
                            // closed here after 500 ms.
                            weiList.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
    }

    private void getData() {
        // Reset before sending, so pull-ups made while this request is pending go to the toast
        // branch.
        alreadyRequest = false;
        if (page == 1) {
            try {
                // Any exception from the dialog is caught so loading continues.
                dialog.show();
            } catch (Exception e) {

            }
        }
        // Page size 10 pairs with the size check in the callback; a missing sid is sent as an
        // empty string.
        HttpHelper.Get(HttpHelper.ddbUrl + "ddbnewmenu/myTopicList.php?sid=" + SharedPreferenceHelper.getString(FirstCommentNewMyShowActivity.this, "sid", "") + "&type=3" + "&page=" + page + "&size=10", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Parsing happens only when DefaultRestHandler returns false.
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
                            // Stores page 1's raw result string in shared preferences under this
                            // key, replacing any earlier value.
                            SharedPreferenceHelper.saveString(FirstCommentNewMyShowActivity.this, "mywallet/couponList2.php", data.toString("result", ""));
                        }
                        list.addAll(newList);
                        adapter.notifyDataSetChanged();
                        weiList.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached for parsed and unparsed responses alike, closing the refresh indicator
                // and the dialog either way.
                weiList.onRefreshComplete();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("我发表的");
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
            // Looks up the hidden dimen class by name; its status_bar_height field is a resource
            // id, converted to pixels for this device.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Returns 0 when any step of the lookup throws.
        return sbar;
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClickEvent(View id) {


    }

}
