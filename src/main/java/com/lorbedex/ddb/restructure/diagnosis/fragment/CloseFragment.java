/*
 * Lists the user's orders requested with status 4, and opens a detail screen for the tapped order
 * according to its type. onCreateView sets up an adapter over an empty list and sends the request
 * through ScyRequest with this fragment as the callback. onSuccessGet parses the reply into the
 * bean field, refills the shared list and shows either the list or the empty-state layout.
 * onRefresh repeats the request so that a new reply replaces the rows.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.MyWzDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyZlDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.AllOrderNewAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.AllOrderBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.OrderGetBean;
import com.lorbedex.ddb.restructure.gms.GMSOrderDetailsNewActivity;
import com.lorbedex.ddb.restructure.main.PhotographyOrderDetailsActivity;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.ArrayList;
import java.util.List;

public class CloseFragment extends Fragment implements UnifiedSync{
    private View view;
    private ListView lv;
    private LinearLayout noLl;
    /**
     * Shared by reference with AllOrderNewAdapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<AllOrderBean.OrderListDTO> list;
    private AllOrderNewAdapter adapter;

    /**
     * Last parsed reply. Row taps are ignored until it is set by onSuccessGet.
     */
    private AllOrderBean bean;
    private String url = "api/golden_common/order_list_fuse";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied to the root.
        view = inflater.inflate(R.layout.close_order_frament_wz,null);
        lv = view.findViewById(R.id.lv);
        noLl = view.findViewById(R.id.no_ll);
        list = new ArrayList<>();
        // The adapter reads this same list instance, which is why later updates mutate it rather
        // than assign a new one.
        adapter = new AllOrderNewAdapter(getActivity(),list);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new ListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(bean != null){
                    // Reads the type from bean's order list and the id from list at the same
                    // position. Both come from one reply, so they match row for row.
                    int type = bean.getOrder_list().get(position).getOrder_type();
                    // Only types 1 to 4 are handled here. Any other type, such as 5, falls through
                    // with no screen opened.
                    switch (type){
                        case 1:
                            Intent wzIntent = new Intent(getActivity(), MyWzDetailsNewActivity.class);
                            wzIntent.putExtra("order_id",""+list.get(position).getOrder_id());
                            startActivity(wzIntent);
                            break;
                        case 2:
                            Intent gmsIntent = new Intent(getActivity(), GMSOrderDetailsNewActivity.class);
                            gmsIntent.putExtra("order_id",""+list.get(position).getOrder_id());
                            startActivity(gmsIntent);
                            break;
                        case 3:
                            Intent photographyIntent = new Intent(getActivity(), PhotographyOrderDetailsActivity.class);
                            // This screen takes the id under "orderId", while the other three
                            // types use "order_id".
                            photographyIntent.putExtra("orderId",""+list.get(position).getOrder_id());
                            startActivity(photographyIntent);
                            break;
                        case 4:
                            Intent zlIntent = new Intent(getActivity(), MyZlDetailsNewActivity.class);
                            zlIntent.putExtra("order_id",""+list.get(position).getOrder_id());
                            startActivity(zlIntent);
                            break;
                    }
                }
            }
        });
        // The local shadows the bean field, leaving the field null until a reply. Status 4 picks
        // this tab's orders.
        OrderGetBean bean = new OrderGetBean();
        bean.setOrder_status(4);
        // The result arrives asynchronously through the UnifiedSync callbacks of this fragment.
        ScyRequest.getProgramme(getActivity(), url, bean, this, 1);
        return view;
    }

    @Override
    public void onSuccessGet(String response, int callbackCode) {
        Gson gson = new Gson();
        // A null parse result, as Gson gives for an empty body, bypasses the updates below, so the
        // previous rows stay.
        bean = gson.fromJson(response, new TypeToken<AllOrderBean>() {
        }.getType());
        if(bean!=null){
            list.clear();
            list.addAll(bean.getOrder_list());
            // The picture URL is set before notifyDataSetChanged so that redrawn rows see it.
            adapter.setUrl(bean.getPic_url());
            adapter.notifyDataSetChanged();
            // An empty order list shows noLl and hides lv. Otherwise the reverse is shown.
            if(list.size()>0){
                noLl.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            }else{
                noLl.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessPost(String response, int callbackCode) {

    }

    /**
     * On failure, the current rows, bean and visibility are left unchanged.
     */
    @Override
    public void onFail(int errCode, String errMessage) {

    }

    /**
     * Repeats the status 4 request. Its reply is handled by onSuccessGet, which needs the views
     * and adapter from onCreateView.
     */
    public void onRefresh() {
        OrderGetBean bean = new OrderGetBean();
        bean.setOrder_status(4);
        ScyRequest.getProgramme(getActivity(), url, bean, this, 1);
    }
}
