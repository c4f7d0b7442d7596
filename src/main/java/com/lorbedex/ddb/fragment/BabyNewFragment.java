/*
 * Lays out a baby page driven by a calendar: a calendar whose weeks start on Sunday, a horizontal
 * RecyclerView, a list of knowledge items and several buttons. onCreateView binds the views,
 * offsets the title bar through ScyUtil, wires the buttons and then fills both lists through
 * initData. The buttons and date selection only show toasts. The list entries are empty strings,
 * so each adapter receives only a row count: nine and six.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyYUAdapter;
import com.lorbedex.ddb.adapter.KnowledgeBabyAdapter;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class BabyNewFragment extends Fragment implements CalendarView.OnCalendarSelectListener {
    private CalendarView mCalendarView;
    private NestedScrollView mRecyclerView;
    private RecyclerView identicalList;
    private MyListView knowList;
    private ImageView proposalBt;
    private RelativeLayout swBaby;
    private LinearLayout jinMore;
    private LinearLayout zhiMore;
    private LinearLayout yuMore;
    private List<String> listYu;
    private BabyYUAdapter adapter;
    private List<String> listKnow;
    private KnowledgeBabyAdapter babyAdapter;
    private RelativeLayout relativeLayoutBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baby_new_layout, null);
        mCalendarView = view.findViewById(R.id.calendarView);
        relativeLayoutBar = view.findViewById(R.id.relativeLayout_Bar);
        mRecyclerView = view.findViewById(R.id.nestedScrollView);
        identicalList = view.findViewById(R.id.identical_list);
        knowList = view.findViewById(R.id.know_list);
        proposalBt = view.findViewById(R.id.proposal_bt);
        swBaby = view.findViewById(R.id.sw_baby);
        jinMore = view.findViewById(R.id.jin_more);
        zhiMore = view.findViewById(R.id.zhi_more);
        yuMore = view.findViewById(R.id.yu_more);
        ScyUtil.transportStatus(getActivity(),relativeLayoutBar);
        //选择日期回调
        mCalendarView.setOnCalendarSelectListener(this);
        //设置星期从周天开始
        mCalendarView.setWeekStarWithSun();
        // Both are made non-focusable so that filling the lists does not give them the initial
        // focus.
        knowList.setFocusable(false);
        mRecyclerView.setFocusable(false);
        proposalBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"填写建议",Toast.LENGTH_SHORT).show();
            }
        });
        swBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"切换宝宝",Toast.LENGTH_SHORT).show();
            }
        });
        jinMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"今日查看更多",Toast.LENGTH_SHORT).show();
            }
        });
        zhiMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"直播查看更多",Toast.LENGTH_SHORT).show();
            }
        });
        yuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"育儿知识查看更多",Toast.LENGTH_SHORT).show();
            }
        });
        
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A RecyclerView lays out nothing without a layout manager; this one makes the rows run
        // sideways.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        identicalList.setLayoutManager(manager);
        // Nine empty entries. The adapter gets only a row count from them, so changing the number
        // of adds changes how many items appear.
        listYu = new ArrayList<>();
        listYu.add("");
        listYu.add("");
        listYu.add("");
        listYu.add("");
        listYu.add("");
        listYu.add("");
        listYu.add("");
        listYu.add("");
        listYu.add("");
        adapter = new BabyYUAdapter(getActivity(),listYu);
        identicalList.setAdapter(adapter);

        // Six empty entries for the knowledge list, handled the same way as the horizontal list.
        listKnow = new ArrayList<>();
        listKnow.add("");
        listKnow.add("");
        listKnow.add("");
        listKnow.add("");
        listKnow.add("");
        listKnow.add("");
        babyAdapter = new KnowledgeBabyAdapter(getActivity(),listKnow);
        knowList.setAdapter(babyAdapter);
    }
    /**
     * Left empty, so the fragment ignores a date outside the calendar's allowed range.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Called for each selection, whether clicked or not. isClick is not read, so both cases show
     * the same toast with the chosen year, month and day joined by hyphens.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        Toast.makeText(getActivity(),
                "点击了" +
                        calendar.getYear() +
                        "-" +
                        calendar.getMonth() +
                        "-" +
                        calendar.getDay()+
                        "刷新数据"
                ,Toast.LENGTH_SHORT).show();

    }
}
