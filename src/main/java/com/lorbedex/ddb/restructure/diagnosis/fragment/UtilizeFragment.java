/*
 * Shows a list of orders fetched with order status 2 from the fused order-list path, and opens a
 * detail screen when a row is tapped. onCreateView creates the ListView over an empty list shared
 * with the adapter, installs the click handler and sends the first GET; onRefresh sends the same
 * request again. Each response arrives in onSuccessGet, which parses it into the bean field,
 * replaces the list contents and shows either the list or the empty layout. The click handler
 * takes the order type from the parsed bean and the order id from the shared list, so both come
 * from the latest response.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.content.Intent;
import android.os.Bundle;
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

public class UtilizeFragment extends Fragment implements UnifiedSync {
    private View view;
    private AllOrderNewAdapter adapter;
    /**
     * The adapter holds this same list object, which is cleared and refilled in place and never
     * replaced.
     */
    private List<AllOrderBean.OrderListDTO> list;
    private ListView lv;
    private LinearLayout noLl;
    /**
     * The last parsed response, which stays null until the first successful GET.
     */
    private AllOrderBean bean;
    private String url = "api/golden_common/order_list_fuse";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.utilize_order_frament_wz, null);
        lv = view.findViewById(R.id.lv);
        noLl = view.findViewById(R.id.no_ll);
        list = new ArrayList<>();
        adapter = new AllOrderNewAdapter(getActivity(), list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no parsed response there is no order type to route on, so the tap is
                // ignored.
                if (bean == null) return;
                int type = bean.getOrder_list().get(position).getOrder_type();
                // Types 1 to 4 each open their own detail activity, and any other value falls
                // through every case, so the tap does nothing. The id becomes a string, for
                // example 7 becomes "7". The photography screen reads it as "orderId" and the
                // other screens read it as "order_id".
                switch (type) {
                    case 1://问诊订单
                        Intent wzIntent = new Intent(getActivity(), MyWzDetailsNewActivity.class);
                        wzIntent.putExtra("order_id", "" + list.get(position).getOrder_id());
                        startActivity(wzIntent);
                        break;
                    case 2://智健管订单
                        Intent gmsIntent = new Intent(getActivity(), GMSOrderDetailsNewActivity.class);
                        gmsIntent.putExtra("order_id", "" + list.get(position).getOrder_id());
                        startActivity(gmsIntent);
                        break;
                    case 3://摄影订单
                        Intent photographyIntent = new Intent(getActivity(), PhotographyOrderDetailsActivity.class);
                        photographyIntent.putExtra("orderId", "" + list.get(position).getOrder_id());
                        startActivity(photographyIntent);
                        break;
                    case 4://租赁
                        Intent zlIntent = new Intent(getActivity(), MyZlDetailsNewActivity.class);
                        zlIntent.putExtra("order_id", "" + list.get(position).getOrder_id());
                        startActivity(zlIntent);
                        break;
                }

            }
        });
        // This local named bean hides the field of the same name. The field is set only in
        // onSuccessGet.
        OrderGetBean bean = new OrderGetBean();
        // Status 2 sets this tab apart from PaymentFragment, which sends 1 to the same path.
        bean.setOrder_status(2);
        ScyRequest.getProgramme(getActivity(), url, bean, this, 1);
        return view;
    }

    @Override
    public void onSuccessGet(String result, int methodTag) {
        Gson gson = new Gson();
        // A null parse result leaves the previous rows and visibility unchanged.
        bean = gson.fromJson(result,new TypeToken<AllOrderBean>() {
        }.getType());
        if (bean != null) {
            list.clear();
            list.addAll(bean.getOrder_list());
            adapter.setUrl(bean.getPic_url());
            adapter.notifyDataSetChanged();
            // An empty order_list shows no_ll and hides the list; any rows reverse that.
            if (list.size() > 0) {
                noLl.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            } else {
                noLl.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFail(int resCode, String res) {

    }

    @Override
    public void onSuccessPost(String result, int requestCode) {

    }

    /**
     * Repeats the first request with status 2, and the reply replaces the rows through
     * onSuccessGet. Call it only after onCreateView, because onSuccessGet uses list, adapter and
     * the views created there.
     */
    public void onRefresh() {
        OrderGetBean bean = new OrderGetBean();
        bean.setOrder_status(2);
        ScyRequest.getProgramme(getActivity(), url, bean, this, 1);
    }
}
