/*
 * Lists coupons of type 3 ten at a time, with pull-up loading of the next page. onCreateView
 * builds an empty list and adapter, loads page 1 behind a dialog and registers a refresh listener
 * whose pull-down handler is empty. The page counter and the alreadyRequest flag are shared
 * between that listener and getData: getData clears the flag before each request, and the reply
 * sets it again only when a full page arrived or a later page failed. A pull-up while the flag is
 * false only shows a toast and ends the refresh after 500 ms. A successful first page replaces the
 * list and is also saved to shared preferences.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GuoAdapter;
import com.lorbedex.ddb.bean.CouponBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GuoFragment extends Fragment {
    private View view = null;
    private PullToRefreshListView weiList;
    private List<CouponBean> list;
    private GuoAdapter adapter;
    private TextView no;
    /**
     * 1-based page number sent to the server; raised before each pull-up request and lowered again
     * if that page fails.
     */
    private int page = 1;
    private ScyDialog dialog;
    /**
     * Starts true so the first pull-up may load; it is false while a request is pending, which
     * keeps pull-ups from sending overlapping requests.
     */
    private boolean alreadyRequest = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.guo_layout, null);
        weiList = (PullToRefreshListView) view.findViewById(R.id.wei_list);
        no = (TextView) view.findViewById(R.id.no);
        dialog = new ScyDialog(getActivity(), "正在加载...");
        list = new ArrayList<>();
        // Reset so that a recreated view starts again from the first page.
        page = 1;
        adapter = new GuoAdapter(getActivity(), list);
        weiList.setAdapter(adapter);
        getData();
        weiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (alreadyRequest) {
                    String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the LastUpdatedLabel
                    ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                    proxy.setLastUpdatedLabel(label);
                    proxy.setPullLabel("上拉加载更多...");
                    proxy.setRefreshingLabel("加载中...");
                    proxy.setReleaseLabel("松开完成刷新...");
                    // The page is advanced before the request so getData sends the next number;
                    // for example, after page 1 returned ten coupons, this pull-up asks for page
                    // 2.
                    page++;
                    getData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            weiList.onRefreshComplete();

                        }
                    }, 500);
                }

            }
        });

        return view;
    }

    private void getData() {
        alreadyRequest = false;
        // Only the first page shows the blocking dialog; later pages rely on the pull-up
        // indicator. The dialog is dismissed at the end of every reply, whether it succeeded or
        // not.
        if (page == 1) {
            dialog.show();
        }
        HttpHelper.Get(HttpHelper.ddbUrlWB_New + "coupon/coupon_list?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=3" +
                "&page=" + page + "&size=" + 10, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // When the default handler returns true, the list is left as it was, the refresh
                // indicator ends, and a failed later page is stepped back so it can be pulled again.
                if (HttpHelper.DefaultRestHandler(json)) {
                    weiList.onRefreshComplete();
                    if (page > 1) {
                        page--;
                        alreadyRequest = true;
                    }
                } else {
                    try {
                        JsonHelper.JsonNode jsonNode = json.byPath("result", true);
                        // A first page replaces whatever was shown before; later pages are
                        // appended to it.
                        if (page == 1) {
                            list.clear();
                        }
                        List<CouponBean> couponBeenList = new Gson().fromJson(jsonNode.toString(), new TypeToken<List<CouponBean>>() {
                        }.getType());
                        // A full page means more data may follow
                        if (couponBeenList.size() >= 10) {
                            alreadyRequest = true;
                        }

                        weiList.onRefreshComplete();
                        if (page == 1) {
                            // An empty first page swaps the list for the empty-state text; an
                            // empty later page only leaves alreadyRequest false, so the next
                            // pull-up shows the toast. For example, pages of 10 and then 4 coupons
                            // end with 14 rows and no further requests.
                            if (couponBeenList.size() == 0) {
                                no.setVisibility(View.VISIBLE);
                                weiList.setVisibility(View.GONE);
                            } else {
                                weiList.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            }
                            list.clear();
                            // The raw first-page result is kept in shared preferences under this
                            // key; later pages are not stored.
                            SharedPreferenceHelper.saveString(getActivity(), "mywallet/couponList2.php", json.toString("result", ""));
                        }
                        list.addAll(couponBeenList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
    }
}
