/*
 * Fetches an analysis for the session stored under "sid" and shows its description text above a
 * list of entries. initView runs before initData so the list, adapter and text view exist before
 * the asynchronous reply arrives and fills them. The list handed to the adapter is kept and
 * refilled in place, so notifying the adapter is enough to redraw it.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AnalysisAdapter;
import com.lorbedex.ddb.bean.ThreeBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ThreeFragment extends Fragment {

    private View view = null;
    private MyListView analysisLv;
    private List<ThreeBean.ConlistBean> list;
    private AnalysisAdapter adapter;
    private TextView san;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.three_fragment, null);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The stored sid is appended to the query as is, and an empty sid is still sent.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/nameSCWG.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Only code "0" counts as success; any other code shows the server's message as a
                // toast and leaves the view unchanged.
                if (data.toString("code", "").equals("0")) {
                    try {
                        // A parse failure or a missing field is caught and only logged, so the
                        // previously shown list and text stay on screen.
                        ThreeBean bean = new Gson().fromJson(data.toString("result", ""), new TypeToken<ThreeBean>() {
                        }.getType());
                        san.setText(bean.getDesc());
                        // Clearing and refilling the same list object keeps the adapter pointed at
                        // the data it was built with; assigning a new list would leave it showing
                        // the old one.
                        list.clear();
                        list.addAll(bean.getConlist());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), data.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        analysisLv = view.findViewById(R.id.analysis_lv);
        analysisLv.setFocusable(false);
        san = view.findViewById(R.id.san);
        list = new ArrayList<>();
        adapter = new AnalysisAdapter(getActivity(), list);
        analysisLv.setAdapter(adapter);
    }
}
