/*
 * Lists withdrawal records taken from the host activity's cashList, so the host must be a
 * RechargeActivity. A placeholder view shows when there are no records.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.RechargeActivity;
import com.lorbedex.ddb.adapter.TXAdapter;
import com.lorbedex.ddb.bean.RechargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class TXFragment extends Fragment {

    private View view = null;
    private ListView weiList;
    private TXAdapter adapter;
    private List<RechargeBean.CashListBean> list;
    private TextView no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tx_layout, null);

        weiList = view.findViewById(R.id.wei_list);
        no = view.findViewById(R.id.no);

        list = new ArrayList<>();

        // Copying into a new list keeps the adapter's data apart from the activity's list, so
        // later additions or removals in cashList do not reach this screen.
        list = new ArrayList<>();
        list.addAll(((RechargeActivity) getActivity()).cashList);

        // The "no" placeholder shows only when the copy is empty.
        if (list != null && list.size() > 0) {
            no.setVisibility(View.GONE);
        } else {
            no.setVisibility(View.VISIBLE);
        }


        adapter = new TXAdapter(getActivity(), list);
        weiList.setAdapter(adapter);


        return view;
    }


}
