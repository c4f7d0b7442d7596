/*
 * Fetches the photography list from the server once, when the view is created, and shows it in a
 * single-column RecyclerView. onCreateView builds the empty list and the adapter and then calls
 * getData. The callback in getData refills listData in place and notifies the adapter.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.OnePhotographyRecyclerAdapter;
import com.lorbedex.ddb.bean.OnePhotographyBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class OnePhotographyFragment extends Fragment {
    private View view;
    private RecyclerView list;
    /**
     * Shared with the adapter, so updates go through clear and addAll instead of assigning a new
     * list.
     */
    private List<OnePhotographyBean> listData;
    private OnePhotographyRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.one_photography_fragment , null);
        list = (RecyclerView)view.findViewById(R.id.list);
        listData = new ArrayList<>();
        // This manager turns off vertical scrolling, but the StaggeredGridLayoutManager set a few
        // lines below replaces it, and that later one is the manager that stays on the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        //StaggeredGridLayoutManager把recyclerView弄成网格形式，而容器固定为1列
        list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new OnePhotographyRecyclerAdapter(getActivity(),listData);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnePhotographyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {

            }
        });
        getData();
        return view;
    }

    public void getData() {
        //进行网络请求
        HttpHelper.Get(HttpHelper.ddbUrl + "graphy/gralist.php" + "?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode res) {
                // The response can arrive after the fragment has been detached; returning when
                // getActivity() is null keeps the toast from running without a context.
                if (getActivity() == null) {
                    return;
                }
                // Code "0" means success, and result then holds a JSON array of
                // OnePhotographyBean. On a parse error the old rows stay and the error is only
                // logged.
                if (res.toString("code", "").equals("0")) {
                    try {
                        List<OnePhotographyBean> onePhotographyBeans_temp = new Gson().fromJson(res.toString("result", ""), new TypeToken<List<OnePhotographyBean>>() {
                        }.getType());
                        listData.clear();
                        listData.addAll(onePhotographyBeans_temp);
                        adapter.notifyDataSetChanged();
                        Log.e("ddddddddddd11111111",res.toString("result", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("ddddddddddd1111111e",e.getMessage());
                    }
                } else {
                    Toast.makeText(getActivity(), res.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
