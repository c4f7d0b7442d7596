/*
 * Shows a paged list of entries fetched from the nameZH endpoint, with a description text above
 * it. onCreateView inflates the layout, binds the views and adapter, wires the "more" button, then
 * loads the current page. Each load sends the stored sid and single_and_double preference values
 * with the page number. On code "0" the parsed conlist is appended to the list that backs the
 * adapter. The "more" button advances the page, and refresh() goes back to page 1.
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
import com.lorbedex.ddb.adapter.AllAdapter;
import com.lorbedex.ddb.bean.AllBeam;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AllFragment extends Fragment {
    private View view=null;
    private MyListView analysisLv;
    private TextView fenXi;
    private LinearLayout more;

    private List<AllBeam.ConlistBean> list;
    private AllAdapter adapter;

    /**
     * One-based page number sent with every request; on page 1 the list is cleared before new
     * results are added, and on any other page results are appended.
     */
    private int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflated root view keeps its own layout parameters.
        view=inflater.inflate(R.layout.all_fragment,null);
        // initView must run before initData, because the response callback uses list, adapter and
        // the bound views.
        initView();
        initClick();
        initData();
        return view;
    }

    private void initClick() {
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page number is raised before the request, so the next response is treated as
                // an append rather than a replacement.
                page=page+1;
                initData();
            }
        });
    }

    private void initData() {
        HttpHelper.Get(HttpHelper.ddbUrl+"babyname/nametool/nameZH.php?sid="+ SharedPreferenceHelper.getString(getActivity(),"sid","")+
                "&nametype="+SharedPreferenceHelper.getString(getActivity(),"single_and_double","")+"&page="+page, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                String code=result.toString("code","");
                if(code.equals("0")) {
                    try {
                        Gson gson=new Gson();
                        // The "result" node is read back as a string and parsed again with Gson
                        // into AllBeam; any parse or null failure is caught below and leaves the
                        // list unchanged.
                        AllBeam beam=gson.fromJson(result.toString("result",""),new TypeToken<AllBeam>(){}.getType());
                        if (page==1){
                            list.clear();
                        }
                        fenXi.setText(beam.getScwgzh_desc());
                        // An empty conlist hides the "more" button, so paging stops once a page
                        // returns nothing; any non-empty page shows it again.
                        if (beam.getConlist().size()==0){
                            more.setVisibility(View.GONE);
                        }else {
                            more.setVisibility(View.VISIBLE);
                        }
                        list.addAll(beam.getConlist());
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    // Any code other than "0" shows the server's message in a short toast and
                    // leaves the list unchanged.
                    Toast.makeText(getActivity(), result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void initView() {
        fenXi=view.findViewById(R.id.fen_xi);

        analysisLv=view.findViewById(R.id.analysis_lv);
        analysisLv.setFocusable(false);
        more=view.findViewById(R.id.more);

        // The adapter is given this same list instance, so addAll followed by notifyDataSetChanged
        // in the callback updates what the list view shows.
        list=new ArrayList<>();
        adapter=new AllAdapter(getActivity(),list);
        analysisLv.setAdapter(adapter);
    }

    /**
     * Resets to page 1, so the next response replaces the list instead of extending it.
     */
    public void refresh() {
        page=1;
        initData();
    }
}
