/*
 * Lists CouponBean entries in a pull-up paged list, fetched ten at a time from the coupon_list
 * endpoint with type 1. getData runs once in onCreateView for page 1, then again for each pull-up
 * while alreadyRequest is true. The flag is cleared at the start of each request and set again
 * only when a full page of ten arrives or a later page fails. A page-1 result replaces the list,
 * picks either the list or the empty view, and stores the raw result text in shared preferences;
 * later pages are appended. onDestroy cancels the adapter's timers.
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
import com.lorbedex.ddb.adapter.WeiAdapter;
import com.lorbedex.ddb.bean.CouponBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 *
 * 导购卡
 */

public class WeiFragment extends Fragment {

    private View view = null;
    // 数据源
    private List<CouponBean> list;
    // 适配器
    private WeiAdapter adapter;
    private PullToRefreshListView weiList;
    private ScyDialog dialog;
    /**
     * One-based page number of the request in flight, or of the last one completed.
     */
    private int page = 1;
    // 加载更多停止
    private boolean alreadyRequest = true;
    // 没有数据时显示
    private TextView no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a null parent, the layout parameters set on the root of wei_layout are not applied
        // by the container.
        view = inflater.inflate(R.layout.wei_layout, null);
        weiList = (PullToRefreshListView) view.findViewById(R.id.wei_list);
        no = (TextView) view.findViewById(R.id.no);
        dialog = new ScyDialog(getActivity(), "正在加载...");
        list = new ArrayList<CouponBean>();
        page = 1;
        adapter = new WeiAdapter(getActivity(), list);
        weiList.setAdapter(adapter);
        getData();
        weiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The flag is false both while a request is pending and after a short page. In
                // either state a pull-up sends nothing; it shows the toast and ends the indicator
                // 500 ms later.
                if (alreadyRequest) {
                    String label = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the LastUpdatedLabel
                    ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                    proxy.setLastUpdatedLabel(label);
                    proxy.setPullLabel("上拉加载更多...");
                    proxy.setRefreshingLabel("加载中...");
                    proxy.setReleaseLabel("松开完成刷新...");
                    page = page + 1;
                    getData();
                }else {
                    Toast.makeText(getActivity(), "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            weiList.onRefreshComplete();
                        }
                    },500);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from cancelling, such as a null adapter when onCreateView never ran,
            // is swallowed so teardown goes on.
            adapter.cancelAllTimers();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void getData() {
        // 加载更多停止
        alreadyRequest = false;
        // The loading dialog is shown only for the first page, and any exception from showing it
        // is ignored.
        if (page == 1) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
        // The sid falls back to an empty string when none is saved; size is fixed at 10 to match
        // the full-page check below.
        String url = HttpHelper.ddbUrlWB_New + "coupon/coupon_list?sid="
                + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=1&page=" + page
                + "&size=10";
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonnode) {
                // If the handler reports an error, the pull-up indicator ends and a failed later
                // page is stepped back so it can be pulled again.
                if (!HttpHelper.DefaultRestHandler(jsonnode)) {
                    try {
                        JsonHelper.JsonNode js = jsonnode.byPath("result", true);
                        Gson gson =new Gson();
                        List<CouponBean> couponPojo = gson.fromJson(js.toString(),
                                new TypeToken<List<CouponBean>>() {
                                }.getType());
                        weiList.onRefreshComplete();
                        // 小于10时，说明已经请求完毕，停止上拉加载
                        if (couponPojo.size() >= 10) {
                            // Example: page 1 brings 10 coupons, so the flag is set and a pull-up
                            // asks for page 2. If page 2 brings 4, the flag stays false and the
                            // next pull-up only shows the toast.
                            alreadyRequest = true;
                        }
                        // The first page replaces rather than appends: the list is cleared before
                        // addAll, and either the list or the empty view is made visible.
                        if (page == 1) {
                            if (couponPojo.size() == 0) {
                                no.setVisibility(View.VISIBLE);
                                weiList.setVisibility(View.GONE);
                            } else {
                                weiList.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            }
                            list.clear();
                            // Saves the raw result text of page 1 under a fixed preference key;
                            // later pages are not saved.
                            SharedPreferenceHelper.saveString(getActivity(), "mywallet/couponList2.php", jsonnode.toString("result", ""));
                        }
                        list.addAll(couponPojo);
                        adapter.notifyDataSetChanged();
                        weiList.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    weiList.onRefreshComplete();
                    // A failed first page leaves page at 1 and alreadyRequest false, so pull-ups
                    // only show the toast until onCreateView runs again.
                    if (page > 1) {
                        page--;
                        alreadyRequest = true;
                    }
                }
                // The dialog is dismissed on every response path, even after a caught parse
                // exception and for pages that never showed it.
                dialog.dismiss();
            }

        });
    }
}
