/*
 * Fragment that shows a vertical scrolling list of generated strings: onCreateView inflates the
 * layout, finds the RecyclerView and gives it a linear layout manager, then getList fills the
 * strings and attaches a RecyclerListAdapter.
 */
package com.lorbedex.ddb.ui.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends Fragment {
    RecyclerView rv_content;
    List<String> strList = new ArrayList<>();
    RecyclerListAdapter recyclerListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getContext(), R.layout.fragment_list,null);
        rv_content = (RecyclerView) v.findViewById(R.id.list_rv);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        getList();
        return v;
    }

    /**
     * Appends 100 entries, numbered 0 to 99 after a fixed text prefix, then sets the adapter; this
     * must run after rv_content has been found.
     */
    void getList(){
        for(int i = 0;i<100;i++){
            strList.add("测试内容"+i);
        }
        recyclerListAdapter = new RecyclerListAdapter(getContext(),strList);
        rv_content.setAdapter(recyclerListAdapter);
    }
}
