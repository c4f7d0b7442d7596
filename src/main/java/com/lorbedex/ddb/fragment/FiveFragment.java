/*
 * Shows a paged list of entries fetched from a name-tool endpoint, plus a description text, in a
 * list whose add-more row loads the next page. onCreateView builds the views and adapter, sends
 * the first request and wires the add-more click. Each response either replaces the list (page 1)
 * or appends to it, and refresh resets to page 1 so that the next response replaces what is shown.
 * The page field, the list and the adapter are shared with the asynchronous response callback, so
 * the views must exist before any request is sent.
 */
package com.lorbedex.ddb.fragment;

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
import com.lorbedex.ddb.adapter.FiveAdapter;
import com.lorbedex.ddb.bean.FiveBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FiveFragment extends Fragment {

    private View view = null;
    private MyListView analysisLv;
    private List<FiveBean.ConlistBean> list;
    private FiveAdapter adapter;
    private TextView wu;
    private LinearLayout addMore;
    /**
     * 1-based page sent with each request; a value of 1 also means the response replaces the list
     * instead of extending it.
     */
    private int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.five_fragment,null);
        // initView must run first, because it creates the list and adapter that the response
        // callback in initData writes to.
        initView();
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        addMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before the request, so with page 2 shown a click asks for page 3.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/nameWG.php?sid="
                + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&nametype="
                + SharedPreferenceHelper.getString(getActivity(), "single_and_double", "") + "&page=" + page, null,
                new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // Any code other than "0" shows the server's message as a toast and leaves the
                // list as it was.
                if (node.toString("code", "").equals("0")) {
                    FiveBean bean= null;
                    try {
                        bean = new Gson().fromJson(node.toString("result", ""), new TypeToken<FiveBean>(){}.getType());
                        wu.setText(bean.getDesc());
                        if (page==1){
                            list.clear();
                        }
                        // An empty page hides the add-more row; a non-empty page shows it again,
                        // for example after refresh.
                        if (bean.getConlist().size()==0){
                            addMore.setVisibility(View.GONE);
                        }else {
                            addMore.setVisibility(View.VISIBLE);
                        }
                        list.addAll(bean.getConlist());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), node.toString("message", ""), Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    private void initView() {
        wu = (TextView) view.findViewById(R.id.wu);
        analysisLv = (MyListView) view.findViewById(R.id.analysis_lv);
        analysisLv.setFocusable(false);
        addMore = (LinearLayout) view.findViewById(R.id.add_more);
        list=new ArrayList<>();
        adapter=new FiveAdapter(getActivity(),list);
        analysisLv.setAdapter(adapter);
    }

    public void refresh(){
        page=1;
        initData();
    }

}
