/*
 * Builds a two-column staggered grid of images whose contents are picked by an integer given to
 * getInstance. The factory stores that number in a field and in the arguments bundle. onCreateView
 * reads it back and fills a list of image URLs for case 0, 1 or 2. It then hands the list to
 * SyTcAdapter and makes a tap on any item open PhotographyQyyBDetailsActivity. A scroll listener
 * asks the grid to redo its column assignments whenever the scroll state changes.
 */
package com.lorbedex.ddb.restructure.photography.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.PhotographyQyyBDetailsActivity;
import com.lorbedex.ddb.restructure.photography.adapter.SyTcAdapter;

import java.util.ArrayList;
import java.util.List;

public class TcFragment extends Fragment {
    private View view;
    private RecyclerView listTz;
    /**
     * The URLs the grid shows. The list is rebuilt as a new empty list on every onCreateView, so a
     * recreated view never keeps items from an earlier one.
     */
    private List<String> listTzData;
    private SyTcAdapter tzAdapter;
    /**
     * Selects which URL set is loaded: 0 adds 10 entries, 1 adds 20, 2 adds 5, and any other value
     * adds none.
     */
    private int num;

    /**
     * num is kept in a field and in the arguments bundle. An instance the framework recreates
     * through the no-arg constructor reads num back from its arguments and shows the same list.
     */
    public static TcFragment getInstance(int num) {
        TcFragment f = new TcFragment();
        f.num = num;
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is returned unattached and the framework adds
        // it to the container itself.
        view = inflater.inflate(R.layout.tc_sy_fragment, null);
        listTz = view.findViewById(R.id.list_tz);
        StaggeredGridLayoutManager manager = null;
        // A vertical linear manager whose vertical scrolling is switched off. It is replaced by
        // the grid manager below before the adapter is set.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(linearLayout);
        listTz.setHasFixedSize(true);

       listTzData = new ArrayList<>();
        // The bundle value takes priority, and the field is passed as the default. A missing key
        // keeps whatever the factory set, and a fragment with no arguments at all keeps the
        // field's own value, which is 0 for a bare constructor.
        if (getArguments() != null) {
            num = getArguments().getInt("num", num);
        }
        listTz.setFocusable(false);
        // With num 2 the adapter gets five items. A value such as 3 matches no case, there is no
        // default branch, and the list stays empty.
        switch (num) {
            case 0:
                listTzData.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1089874897,1268118658&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg");
                listTzData.add("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg");
                listTzData.add("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1963304009,2816364381&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2771978851,2906984932&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2771978851,2906984932&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg");
                listTzData.add("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1089874897,1268118658&fm=26&gp=0.jpg");
                listTzData.add("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1963304009,2816364381&fm=26&gp=0.jpg");
                break;
            case 1:
                listTzData.add("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1089874897,1268118658&fm=26&gp=0.jpg");
                listTzData.add("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1963304009,2816364381&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2771978851,2906984932&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2771978851,2906984932&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg");
                listTzData.add("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1089874897,1268118658&fm=26&gp=0.jpg");
                listTzData.add("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1963304009,2816364381&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1089874897,1268118658&fm=26&gp=0.jpg");
                listTzData.add("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg");
                listTzData.add("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1963304009,2816364381&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2771978851,2906984932&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2771978851,2906984932&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg");
                listTzData.add("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1089874897,1268118658&fm=26&gp=0.jpg");
                listTzData.add("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1963304009,2816364381&fm=26&gp=0.jpg");
                break;
            case 2:
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1089874897,1268118658&fm=26&gp=0.jpg");
                listTzData.add("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg");
                listTzData.add("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1963304009,2816364381&fm=26&gp=0.jpg");
                listTzData.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2771978851,2906984932&fm=26&gp=0.jpg");
                break;
        }
        listTz.setHasFixedSize(true);
        // Two spans in vertical orientation give two columns that grow downward. Setting this
        // manager replaces the linear one above, so its disabled vertical scrolling no longer
        // applies.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listTz.setLayoutManager(manager);
        // The manager local is assigned twice, so it cannot be captured by the anonymous listener.
        // This final copy is what the listener uses.
        final StaggeredGridLayoutManager finalManager = manager;
        // Built after the switch, so the list is already complete when the adapter receives it.
        tzAdapter = new SyTcAdapter(getActivity(), listTzData);
        listTz.setAdapter(tzAdapter);
        listTz.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on each scroll-state change, whether idle, dragging or settling. The grid
                // then recomputes which column each item goes in on its next layout.
                finalManager.invalidateSpanAssignments();//防止第一行到顶部有空白区域
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only forwards to the base class; nothing is done per scroll step.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Every item opens the same details screen. The position is not read and the intent
        // carries no extras, so the opened activity gets nothing that identifies the tapped image.
        tzAdapter.setOnItemClickListener(new SyTcAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PhotographyQyyBDetailsActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }
}
