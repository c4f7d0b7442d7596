/*
 * Builds a pull-to-refresh list screen from smrj_fragment: a ListView with a footer is bound
 * through SmrjAdapter to listData, and the noLl placeholder shows only while that list is empty.
 * On a pull, onRefresh schedules a 500 ms Timer task whose Runnable, posted to the UI thread,
 * appends six empty strings, hides the placeholder, notifies the adapter and calls
 * refresh.finish(). Setup and the refresh callback share listData, adapter and noLl.
 */
package com.lorbedex.ddb.restructure.diary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.diary.adapter.SmrjAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SmrjFragment extends Fragment {
    private View view;

    private MyRefreshLayout refresh;
    private ListView listTz;
    private LinearLayout noLl;
    private SmrjAdapter adapter;
    private List<String> listData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.smrj_fragment, null);
        /**
         * 初始控件
         */
        refresh = (MyRefreshLayout) view.findViewById(R.id.refresh);
        listTz = (ListView) view.findViewById(R.id.list_tz);
        listTz.setFocusable(false);
        noLl = (LinearLayout) view.findViewById(R.id.no_ll);
        View footView = View.inflate(getActivity(), R.layout.baby_diary_szjl_foot_layout, null);
        // addFooterView precedes setAdapter, since older Android versions reject a footer added
        // after an adapter is set.
        listTz.addFooterView(footView);

        /**
         * 测试数据
         */
        listData = new ArrayList<>();
        adapter = new SmrjAdapter(getActivity(), listData);
        listTz.setAdapter(adapter);
        // The list is empty at this point, so noLl is always shown on first display.
        if (listData.size() > 0) {
            noLl.setVisibility(View.GONE);
        } else {
            noLl.setVisibility(View.VISIBLE);
        }

        // Load-more and over-scroll are switched off and only pull-down refresh stays on.
        refresh.setEnableLoadmore(false);
        refresh.setEnableOverScroll(false);
        refresh.setEnableRefresh(true);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final MyRefreshLayout refreshLayout) {
                // Each pull creates its own Timer, whose task fires on a background thread after
                // 500 ms.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Posting to noLl runs the update on the UI thread, which view and adapter
                        // changes need.
                        noLl.post(new Runnable() {
                            @Override
                            public void run() {
                                // Six entries are added on every pull, so repeated pulls grow the
                                // list to 6, 12, 18 rather than resetting it.
                                listData.add("");
                                listData.add("");
                                listData.add("");
                                listData.add("");
                                listData.add("");
                                listData.add("");
                                if (listData.size() > 0) {
                                    noLl.setVisibility(View.GONE);
                                } else {
                                    noLl.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                // refresh.finish() comes after the adapter is notified, so the new
                                // rows are in place when the refresh closes.
                                refresh.finish();
                            }
                        });
                    }
                }, 500);
                // This returns immediately, because the Timer task is only scheduled and has not
                // run yet.
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(final MyRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
        return view;
    }
}
