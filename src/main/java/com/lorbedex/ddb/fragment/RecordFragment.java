/*
 * Shows a log list for the bid held by the hosting SwitchActivity. onCreateView inflates the
 * layout and binds an empty RecordAdapter, then sends one GET request. Its callback hands the
 * result node straight to the adapter and hides SwitchActivity's shared loading view.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.SwitchActivity;
import com.lorbedex.ddb.adapter.RecordAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class RecordFragment extends Fragment {
    private View view;
    private RecordAdapter adapter;
    private String sid;
    private String bids;

    /**
     * sid is read once, at construction, and then only reused in the request URL.
     */
    public RecordFragment() {
        sid = SharedPreferenceHelper.getString(getActivity(), "sid", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_record, container,false);
        // The cast requires the host activity to be a SwitchActivity; bid is read again each time
        // the view is created.
        bids = ((SwitchActivity) getActivity()).bid;
        // initView must run before initData because the request callback writes into adapter.
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The query always sends type=1 alongside the sid and bid.
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getimmlog.php?sid="+sid+"&bid="+bids+"&type=1", null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {

                        if (!HttpHelper.DefaultRestHandler(node, false)) {
                            // loading is hidden on both branches, so it disappears whether or not
                            // the result is parsed.
                            SwitchActivity.loading.setVisibility(View.GONE);
                            try {
                                node = node.byPath("result", false);
                                // The result node goes to the adapter unconverted, so the adapter
                                // does its own parsing.
                                adapter.setData(node);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }else {
                            SwitchActivity.loading.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initView() {
        ListView lv = (ListView) view.findViewById(R.id.rocord_fragment_lv);
        adapter = new RecordAdapter(getActivity());
        lv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
