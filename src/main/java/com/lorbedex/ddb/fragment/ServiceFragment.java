/*
 * Loads the product list for type 1 from the server and shows it as a two-column staggered grid.
 * onCreateView inflates the layout; initView caches the list and progress views and seeds an empty
 * list; then getData sends the request. The callback hides the progress bar, parses the "result"
 * array into product beans and installs the adapter. It also sets a click handler that opens the
 * detail screen for the tapped product. A non-zero code shows the server's "message" in a toast.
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
import com.lorbedex.ddb.adapter.GoodsListRegionAdapter;
import com.lorbedex.ddb.bean.SelectedBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 服务
 */

public class ServiceFragment extends Fragment {
    View view;
    private RecyclerView goodsListRegion;
    private GoodsListRegionAdapter goodsRegionAdapter;
    private List<SelectedBean.ProductBean> selectedBean;
    private ProgressBar loadLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.service_fragment_layout,null);

        initView();

        getData();



        return view;
    }

    private void initView() {

        goodsListRegion = (RecyclerView)view.findViewById(R.id.service_list_f);
        loadLl = (ProgressBar)view.findViewById(R.id.load_ll);
        // Seeded empty so the field is not null before a response arrives.
        selectedBean = new ArrayList<>();
    }

    private void getData() {

        loadLl.setVisibility(View.VISIBLE);

        // The session id saved in shared preferences under "sid" goes in the query string; when
        // none is stored, an empty sid is sent.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/product/type_product.php?" +
                "sid="+ SharedPreferenceHelper.getString(getActivity(),"sid","")+"&type=1", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {

                // The response can arrive after the fragment has left its activity. Returning here
                // avoids touching views or making a toast without a context.
                if (getActivity() == null) {
                    return;
                }

                loadLl.setVisibility(View.GONE);

                // Only the string "0" counts as success. Any other code, or a missing one read as
                // "", goes to the toast branch.
                if (response.toString("code","").equals("0")) {
                    try {
                        // The TypeToken carries the generic element type, so Gson builds a List of
                        // ProductBean. A malformed result throws into the catch, leaving the grid
                        // without an adapter.
                        List<SelectedBean.ProductBean> gson = new Gson().fromJson(response.toString("result",""), new TypeToken<List<SelectedBean.ProductBean>>() {
                        }.getType());

                        selectedBean = gson;

                        goodsListRegion.setHasFixedSize(true);
                        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        goodsListRegion.setLayoutManager(manager);
                        goodsRegionAdapter = new GoodsListRegionAdapter(getActivity(),selectedBean);
                        goodsListRegion.setAdapter(goodsRegionAdapter);

                        goodsListRegion.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Asking the staggered layout to redo its span assignments
                                // whenever the scroll state changes lets items that shifted
                                // between columns be placed again.
                                manager.invalidateSpanAssignments();
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                            }
                        });

                        goodsRegionAdapter.setOnItemClickListener(new GoodsListRegionAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int pos) {

                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ShoppingGoodsDetailsActivity.class);
                                // Both ids are sent as strings by appending "", so the detail
                                // screen must read them as string extras. pos indexes the same
                                // list the adapter was given.
                                intent.putExtra("product_Id",selectedBean.get(pos).getProduct_id()+"");
                                intent.putExtra("type",selectedBean.get(pos).getType()+"");
                                startActivity(intent);
                            }
                        });




                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getActivity(), response.toString("message",""), Toast.LENGTH_SHORT).show();
                }
            }



        });
    }

}
