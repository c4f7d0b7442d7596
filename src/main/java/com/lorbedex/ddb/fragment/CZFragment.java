/*
 * Lists the recharge records that the host RechargeActivity already holds, and shows the no view
 * instead when there are none. It copies rechargeList into its own list when the view is created
 * and sends no request of its own.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.RechargeActivity;
import com.lorbedex.ddb.adapter.CZAdapter;
import com.lorbedex.ddb.bean.RechargeBean;

import java.util.ArrayList;
import java.util.List;

public class CZFragment extends Fragment{
    private View view = null;
    private CZAdapter adapter;
    private List<RechargeBean.RechargeListBean> list;
    private ListView weiList;
    private TextView no;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.c_z_layout, null);
        weiList = (ListView) view.findViewById(R.id.wei_list);
        no = (TextView) view.findViewById(R.id.no);
        list = new ArrayList<>();
        // The host must be a RechargeActivity, or this cast throws. Later changes to rechargeList
        // do not appear here, because the items were copied at this point.
        list.addAll(((RechargeActivity) getActivity()).rechargeList);
        if (list != null && list.size() > 0) {
            no.setVisibility(View.GONE);
        } else {
            no.setVisibility(View.VISIBLE);
        }
        adapter = new CZAdapter(getActivity(), list);
        weiList.setAdapter(adapter);

        return view;
    }
}
