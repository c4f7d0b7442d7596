/*
 * Shows a two-column staggered grid of products fetched once from the server, and opens a detail
 * screen when a product is tapped. onCreateView inflates the layout, initView looks up the list
 * and progress bar, and getData sends a GET with the stored sid and type 0. Only when the reply's
 * code is "0" is the result parsed, and the layout manager, adapter, scroll listener and click
 * listener are all wired inside that callback, so until then the list has no adapter. Any other
 * code shows the server message as a toast.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ShoppingGoodsDetailsActivity;
import com.lorbedex.ddb.adapter.GoodsListRegionGoodsAdapter;
import com.lorbedex.ddb.bean.SelectedBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GoodsFragment extends Fragment {

    View view;
    private RecyclerView goodsListRegion;
    private GoodsListRegionGoodsAdapter goodsRegionAdapter;
    /**
     * Starts as an empty list in initView and is replaced by the parsed result; the click handler
     * reads positions from it, so it must stay the same list the adapter was built with.
     */
    private List<SelectedBean.ProductBean> selectedBean;
    private ProgressBar loadLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.goods_fragment_layout, null);
        initView();
        getData();
        return view;
    }

    private void initView() {
        goodsListRegion = (RecyclerView) view.findViewById(R.id.goods_list_f);
        loadLl = (ProgressBar) view.findViewById(R.id.load_ll);
        selectedBean = new ArrayList<SelectedBean.ProductBean>();
    }

    private void getData() {
        loadLl.setVisibility(View.VISIBLE);
        // The sid comes from shared preferences with an empty default, so a missing sid still
        // sends the request, just with an empty value.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/product/type_product.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=" + "0", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // The reply can arrive after the fragment has left its activity; returning here
                // avoids touching views or showing a toast without a context, and leaves the
                // progress bar visible.
                if (getActivity() == null) {
                    return;
                }
                loadLl.setVisibility(View.GONE);
                if (json.toString("code", "").equals("0")) {
                    try {
                        // Gson turns the result string into product beans; a malformed result
                        // throws and lands in the catch below, so the grid is never given an
                        // adapter.
                        List<SelectedBean.ProductBean> list = new Gson().fromJson(json.toString("result", ""), new TypeToken<List<SelectedBean.ProductBean>>() {
                        }.getType());
                        selectedBean = list;
                        final ArrayList<Double> heights = new ArrayList<>();
                        goodsListRegion.setHasFixedSize(true);
                        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        // With gap handling off the manager does not move items between columns on
                        // its own, so the scroll listener below calls invalidateSpanAssignments on
                        // every scroll state change to have spans reassigned at the next layout.
                        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        goodsListRegion.setLayoutManager(manager);
                        goodsRegionAdapter = new GoodsListRegionGoodsAdapter(getActivity(), selectedBean);
                        goodsListRegion.setAdapter(goodsRegionAdapter);
                        goodsListRegion.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                manager.invalidateSpanAssignments();
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }
                        });

                        goodsRegionAdapter.setOnItemClickListener(new GoodsListRegionGoodsAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ShoppingGoodsDetailsActivity.class);
                                // Both extras are made into strings by appending an empty string,
                                // so the detail screen reads them as strings whatever type the
                                // getters return.
                                intent.putExtra("product_Id", selectedBean.get(position).getProduct_id() + "");
                                intent.putExtra("type", selectedBean.get(position).getType() + "");
                                startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
