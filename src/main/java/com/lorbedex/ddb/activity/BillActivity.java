/*
 * Shows the user's bill list in a pull-up-to-load-more list, ten rows per page. Page 1 is first
 * filled from a JSON cache in shared preferences, then replaced by the network response, which is
 * written back to the cache; later pages are appended. The fields page and alreadyRequest
 * coordinate the refresh listener with getData, so only one load runs at a time and loading stops
 * after a short page.
 */
package com.lorbedex.ddb.activity;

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
import com.lorbedex.ddb.adapter.BillAdapter;
import com.lorbedex.ddb.bean.BillBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BillActivity extends BaseActivity {
    private RelativeLayout title;
    private TextView no;
    private ImageView titleLeftBtn;
    private PullToRefreshListView weiList;
    private BillAdapter adapter;
    private List<BillBean> list;
    private ScyDialog dialog;
    /**
     * 1-based page number sent to the server; it is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int page = 1;
    /**
     * True when another page may be requested: cleared at the start of each getData, and set again
     * when a full page of 10 arrives or the request fails.
     */
    private boolean alreadyRequest = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Runs after super.onCreate, that is after all BaseActivity hooks, including initView and
        // the first getData.
        ScyUtil.transportStatusAn (this);
    }

    @Override
    public void setContentLayout() {
        setContentView (R.layout.activity_bill);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog (this, "正在加载...");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById (R.id.title_left_btn);
        title = (RelativeLayout) findViewById (R.id.title);
        weiList = (PullToRefreshListView) this.findViewById (R.id.wei_list);
        no = (TextView) this.findViewById (R.id.no);
        list = new ArrayList<> ();
        adapter = new BillAdapter (this, list);
        weiList.setAdapter (adapter);
        // The first load starts here, before the refresh listener is attached and before
        // dealLogicAfterInitView adjusts the title.
        getData ();
        weiList.setOnRefreshListener (new PullToRefreshBase.OnRefreshListener2<ListView> () {
            // Pull-down is ignored; only pull-up loads more.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                if (alreadyRequest) {
                    String label =
                            DateUtils.formatDateTime (getApplicationContext (), System.currentTimeMillis (),
                                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                    // Update the LastUpdatedLabel 更新
                    ILoadingLayout proxy = refreshView.getLoadingLayoutProxy (false, true);
                    proxy.setLastUpdatedLabel (label);
                    proxy.setPullLabel ("上拉加载更多...");// 刚上拉时，显示的提示
                    proxy.setRefreshingLabel ("加载中...");
                    proxy.setReleaseLabel ("松开完成刷新...");
                    // Example: page 1 returned 10 rows, so alreadyRequest is true and this asks
                    // for page 2. If page 2 returns 4 rows, the flag stays false and the next
                    // pull-up goes to the else branch.
                    page = page + 1;
                    getData ();
                } else {
                    Toast.makeText (BillActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show ();
                    // The refresh state is closed after a 500 ms delay rather than immediately.
                    weiList.postDelayed (new Runnable () {
                        @Override
                        public void run() {
                            // 告诉控件刷新完毕了。
                            weiList.onRefreshComplete ();
                        }
                    }, 500);
                }

            }
        });
    }

    private void getData() {
        // Cleared before any work, so a pull-up during this request is refused.
        alreadyRequest = false;
        try {
            if (page == 1) {
                dialog.show ();
                // A cached page 1 is shown at once when present; the cache key is the endpoint
                // path. A cache that fails to parse is skipped, and the network request still
                // runs.
                if (!SharedPreferenceHelper.getString (this, "mywallet/mybill.php", "").equals ("")) {
                    Gson gson = new Gson ();
                    List<BillBean> dd = gson
                            .fromJson (SharedPreferenceHelper.getString (this, "mywallet/mybill.php", ""), new TypeToken<List<BillBean>> () { }.getType ());
                    if (page == 1) {
                        if (dd.size () == 0) {
                            no.setVisibility (View.VISIBLE);
                            weiList.setVisibility (View.GONE);
                        } else {
                            weiList.setVisibility (View.VISIBLE);
                            no.setVisibility (View.GONE);
                        }
                        list.clear ();
                    }
                    list.addAll (dd);
                    adapter.notifyDataSetChanged ();
                }

            }

        } catch (Exception e) {

        }
        // The page size is fixed at 10, which is the threshold used below to decide whether more
        // pages exist.
        HttpHelper.Get (HttpHelper.ddbUrl + "mywallet/mybill.php?sid="
                        + SharedPreferenceHelper.getString (this, "sid", "") + "&type=1&page=" + page + "&size=10",
                null, new HttpHelper.RestResult () {
                    @Override
                    public void doReady(Request sender, JsonHelper.JsonNode result) {
                        if (!HttpHelper.DefaultRestHandler (result)) {
                            //数据完美到来
                            try {
                                JsonHelper.JsonNode jsonNode = result.byPath ("result", true);
                                Gson gson = new Gson ();
                                List<BillBean> dd = gson
                                        .fromJson (jsonNode.toString (), new TypeToken<List<BillBean>> () { }.getType ());
                                // A full page (10 or more rows) means more may exist, so loading
                                // more is allowed again.
                                weiList.onRefreshComplete ();                                    if (dd.size () >= 10) {
                                    alreadyRequest = true;
                                }
                                // Page 1 replaces both the list and the cache and toggles the
                                // empty view; later pages only append.
                                if (page == 1) {
                                    if (dd.size () == 0) {
                                        no.setVisibility (View.VISIBLE);
                                        weiList.setVisibility (View.GONE);
                                    } else {
                                        weiList.setVisibility (View.VISIBLE);
                                        no.setVisibility (View.GONE);
                                    }
                                    list.clear ();
                                    SharedPreferenceHelper.saveString (BillActivity.this, "mywallet/mybill.php",
                                            result.toString ("result", ""));
                                }
                                list.addAll (dd);
                                adapter.notifyDataSetChanged ();
                                weiList.onRefreshComplete ();
                            } catch (Exception e) {
                                e.printStackTrace ();
                            }
                        } else {
                            // On a failed request the page number is rolled back, so the next
                            // pull-up retries the same page, and loading more is re-enabled.
                            if (page > 1) {
                                page = page - 1;
                            }
                            alreadyRequest = true;
                            weiList.onRefreshComplete ();
                        }
                        // Runs on both paths, closing the loading dialog shown for page 1.
                        dialog.dismiss ();

                    }
                });
    }

    @Override
    public void dealLogicAfterInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Adds a top margin equal to the status bar height; the title's layout params must be
            // LinearLayout.LayoutParams, or the cast throws.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams ();
            layoutParams.setMargins (0, ScyUtil.getStatusBarHeight (this), 0, 0);
            title.setLayoutParams (layoutParams);
        }
        titleLeftBtn.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                BillActivity.this.finish ();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

}
