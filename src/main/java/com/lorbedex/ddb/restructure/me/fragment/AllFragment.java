/*
 * Loads orders through the presenter with the code "1", shows them in a list, and opens the order
 * detail screen when a row is tapped. onCreateView builds the list, adapter and presenter, passes
 * this fragment to the presenter as its AllOrderSync callback, and then starts the first load.
 * Results come back through onSuccess. onRefresh repeats the same request.
 */
package com.lorbedex.ddb.restructure.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.GMSOrderDetailsNewActivity;
import com.lorbedex.ddb.restructure.me.adapter.AllOrderNewAdapter;
import com.lorbedex.ddb.restructure.me.entity.AllOrderBean;
import com.lorbedex.ddb.restructure.me.presenter.AllOrderPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.AllOrderPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.AllOrderSync;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends Fragment implements AllOrderSync {


    private View view;
    private ListView lv;
    private LinearLayout noLl;
    private List<AllOrderBean.OrderListBean> list;
    private AllOrderNewAdapter adapter;
    private AllOrderPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.all_order_frament, null);
        lv = (ListView) view.findViewById(R.id.lv);
        noLl = (LinearLayout) view.findViewById(R.id.no_ll);
        list = new ArrayList<>();
        adapter = new AllOrderNewAdapter(getActivity(), list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), GMSOrderDetailsNewActivity.class);
                // Position i indexes straight into list, so rows must stay in the same order as
                // list; the "" + prefix sends the id as text, so an id of 42 becomes "42".
                intent.putExtra("order_id", "" + list.get(i).getOrder_id());
                startActivity(intent);
            }
        });
        presenter = new AllOrderPresenterImp(getActivity(), this);
        presenter.getData("1");
        return view;
    }

    @Override
    public void onSuccess(AllOrderBean bean) {
        // Clearing first makes each response replace the rows instead of adding to them.
        list.clear();
        list.addAll(bean.getOrderList());
        adapter.setUrl(bean.getUrl());
        adapter.notifyDataSetChanged();
        // With zero orders the empty layout shows and the list hides; with any orders it is the
        // other way round.
        if (list.size() > 0) {
            noLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            noLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String fail) {

    }

    public void onRefresh() {
        // presenter is set only in onCreateView, so a refresh before the view exists does nothing.
        if (presenter != null) {
            presenter.getData("1");
        }
    }
}
