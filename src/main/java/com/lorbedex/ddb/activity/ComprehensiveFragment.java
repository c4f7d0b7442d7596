/*
 * Shows one page-able name analysis inside a fragment: a header with a description and two
 * coloured labels, plus a list of items below. onCreateView inflates the layout and then runs
 * initView, initClick and initData in that order, because the click handler and the response
 * callback both use views and the list that initView creates. initData builds the request from
 * stored preferences and the page field, fills the header from each response and appends the
 * page's items to the shared list. The "more" row fetches the next page, and refresh restarts from
 * page 1, which clears the list when the response arrives.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ComprehensiveAdapter;
import com.lorbedex.ddb.bean.AllBeam;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ComprehensiveFragment extends Fragment {
    private View view=null;
    private LinearLayout more;
    private MyListView analysisLv;
    private TextView two;
    private TextView one;
    private TextView xiYong;
    private ComprehensiveAdapter adapter;
    private List<AllBeam.ConlistBean> list;
    /**
     * One-based page number; incremented by the "more" row and reset to 1 by refresh.
     */
    private int page=1;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState){
        view = inflater.inflate(R.layout.comprehensive_fragment, null);
        initView();
        initClick();
        initData();
        return view;
    }

    private void initClick() {
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap requests the next page, whose items are appended below the current
                // ones.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // Query carries the stored sid and the stored "single_and_double" value as nametype, each
        // empty when not saved, plus the current page.
        String url = HttpHelper.ddbUrl + "babyname/nametool/nameZH.php?" + "sid=" + SharedPreferenceHelper.getString(
                getActivity(), "sid", "")+"&nametype="+SharedPreferenceHelper.
                getString(getActivity(),"single_and_double","")+"&page="+page;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // Code "0" is treated as success; any other code shows the server's message as a
                // toast and leaves the list untouched.
                if (response.toString("code","").equals("0")) {
                    try {
                        Gson g = new Gson();
                        Type type = new TypeToken<AllBeam>() {
                        }.getType();
                        AllBeam m = g.fromJson(response.toString("result","")
                                , type);
                        // The list is cleared only for page 1, so refresh replaces content while
                        // "more" appends.
                        if (page==1) {
                            list.clear();
                        }
                        // Header texts and colours are overwritten from every response, including
                        // later pages.
                        xiYong.setText(m.getDesc());
                        two.setText(m.getShen().getXi());
                        two.setTextColor(Color.parseColor(m.getShen().getXi_color()));
                        one.setText(m.getShen().getYong());
                        one.setTextColor(Color.parseColor(m.getShen().getYong_color()));
                        // The "more" row is hidden once a page returns no items and shown again
                        // when a page does.
                        if (m.getConlist().size()==0){
                            more.setVisibility(View.GONE);
                        }else {
                            more.setVisibility(View.VISIBLE);
                        }
                        list.addAll(m.getConlist());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Exceptions from JSON parsing or from Color.parseColor on a malformed
                        // colour string are printed, and the steps after the failing one are
                        // skipped.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), response.toString("message", "")
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        xiYong = (TextView) view.findViewById(R.id.xi_yong);
        one = (TextView) view.findViewById(R.id.one);
        two = (TextView) view.findViewById(R.id.two);
        analysisLv = (MyListView) view.findViewById(R.id.analysis_lv);
        more = (LinearLayout) view.findViewById(R.id.more);
        list=new ArrayList<>();
        adapter=new ComprehensiveAdapter(getActivity(),list);
        analysisLv.setAdapter(adapter);
        analysisLv.setFocusable(false);
    }
    /**
     * Restarts paging: page goes back to 1 and the response handler then clears the list before
     * adding the new items.
     */
    public void refresh(){
        page=1;
        initData();
    }
}
