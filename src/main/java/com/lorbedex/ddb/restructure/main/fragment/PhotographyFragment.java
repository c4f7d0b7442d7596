/*
 * Shows a two-column staggered grid of photography entries fetched once, when the view is created.
 * getData sends a GET to graphy/gralist.php with the stored sid. When the code field is "0", it
 * parses the result JSON array with Gson into OnePhotographyBean items, refills listData in place
 * and notifies the adapter. Any other code shows the server's message as a toast. The grid itself
 * never scrolls vertically, so its container does.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.OnePhotographyBean;
import com.lorbedex.ddb.restructure.main.adapter.OnePhotographyAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PhotographyFragment extends Fragment {

    private RecyclerView list;
    private List<OnePhotographyBean> listData;
    private OnePhotographyAdapter adapter;
    private String mTitle;

    public static PhotographyFragment getInstance(String mtitle) {
        PhotographyFragment photographyFragment = new PhotographyFragment();
        photographyFragment.mTitle = mtitle;
        return photographyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.photography_fragment_layout, null);
        list = root.findViewById(R.id.list);
        listData = new ArrayList<>();
        // The manager is final so the scroll listener below can use it, and vertical scrolling is
        // disabled so the parent handles it.
        final StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        list.setHasFixedSize(true);
        list.setLayoutManager(mManager);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-assigning spans on every scroll state change lets the staggered columns
                // rebalance instead of keeping stale gaps from earlier layouts.
                mManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter gets the same listData list that getData later clears and refills.
        adapter = new OnePhotographyAdapter(getActivity(),listData);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnePhotographyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                Toast.makeText(getActivity(), "点击", Toast.LENGTH_SHORT).show();
            }
        });
        getData();
        return root;
    }

    public void getData() {
        // The sid comes from shared preferences. Code, result and message are each read from the
        // JSON node with an empty-string default.
        HttpHelper.Get(HttpHelper.ddbUrl + "graphy/gralist.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Success is only the string "0"; any other code, including a missing one, goes to
                // the toast branch.
                if (data.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // If parsing throws, the exception is printed before clear runs, so the
                        // grid keeps its previous items.
                        List<OnePhotographyBean> photographyBeans = gson.fromJson(data.toString("result", ""), new TypeToken<List<OnePhotographyBean>>() {
                        }.getType());
                        // Clearing before adding makes each successful call replace the previous
                        // contents rather than append to them.
                        listData.clear();
                        listData.addAll(photographyBeans);
                        if (!photographyBeans.isEmpty()) {
                            listData.add(photographyBeans.get(0));
                            listData.add(photographyBeans.get(0));
                            listData.add(photographyBeans.get(0));
                            listData.add(photographyBeans.get(0));
                        }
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
}
