/*
 * Shows same-name statistics for the child's name inside a host NameTestingDetailsMoreActivity.
 * onCreateView looks up the lists and chart views, then initData hands the activity's
 * nameRepeatDetailsBean to a FiveTestingPresenterImp, with this fragment as its FiveTestingSync
 * callback. onSuccess fills the screen from a NameRepeatDetailsBean. It either shows the
 * empty-state layout when the count is zero, or fills the sex rings, star-sign list, year list,
 * summary texts and a stack of centered province ring views. onFail only shows the message as a
 * short toast. The lists' backing ArrayLists are created once in initData and refilled in place,
 * so the adapters keep the same list references.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsMoreActivity;
import com.lorbedex.ddb.restructure.naming.adapter.ConstellationNewAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.YearAdapter;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.presenter.FiveTestingPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.FiveTestingPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.FiveTestingSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.CircularStatisticsView;
import com.lorbedex.ddb.view.CircularStatisticsViewNv;
import com.lorbedex.ddb.view.HeathProportionView;

import java.util.ArrayList;
import java.util.List;

public class FiveTestingFragment extends Fragment implements FiveTestingSync {
    private View view;
    private LinearLayout yes, no;
    private RecyclerView listConstellation, listYear;
    private CircularStatisticsView nanView;
    private CircularStatisticsViewNv nvView;
    private ConstellationNewAdapter constellationNewAdapter;
    /**
     * Backing list shared with constellationNewAdapter; onSuccess clears and refills it rather
     * than replacing it, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private List<NameRepeatDetailsBean.StartsingBean> listConstellationData;
    private TextView sexNum, nanNum, nvNum, addressNum, timeNum, constellationNum;
    private YearAdapter yearAdapter;
    private List<NameRepeatDetailsBean.YearBean> listyearData;
    private RelativeLayout rl;
    /**
     * Wrap-content parameters applied to listYear in onCreateView, so that list is sized to its
     * items in both directions.
     */
    private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private FiveTestingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.five_testing_fragment, null);
        yes = view.findViewById(R.id.yes);
        no = view.findViewById(R.id.no);
        listConstellation = view.findViewById(R.id.list_constellation);
        listYear = view.findViewById(R.id.list_year);
        listYear.setLayoutParams(params);
        nanView = view.findViewById(R.id.nan_view);
        nvView = view.findViewById(R.id.nv_view);
        sexNum = view.findViewById(R.id.sex_num);
        nanNum = view.findViewById(R.id.nan_num);
        nvNum = view.findViewById(R.id.nv_num);
        addressNum = view.findViewById(R.id.address_num);
        timeNum = view.findViewById(R.id.time_num);
        constellationNum = view.findViewById(R.id.constellation_num);
        rl = view.findViewById(R.id.rl);
        // initData must run after every lookup above, since it configures listConstellation and
        // listYear and leads to onSuccess writing into the text and chart views.
        initData();
        return view;
    }

    private void initData() {
        listConstellationData = new ArrayList<>();
        // Vertical list with scrolling switched off and nested scrolling disabled just below, so
        // the whole star-sign list lays out at full height inside the page instead of scrolling on
        // its own.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        listConstellation.setNestedScrollingEnabled(false);
        listConstellation.setLayoutManager(linearLayoutManager1);//布局管理器
        listConstellation.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize将提高性能
        constellationNewAdapter = new ConstellationNewAdapter(getActivity(), listConstellationData);
        listConstellation.setAdapter(constellationNewAdapter);
        listyearData = new ArrayList<>();
        // Horizontal row for years; only vertical scrolling is overridden, so the row can still
        // scroll sideways.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        listYear.setLayoutManager(linearLayoutManager2);//布局管理器
        listYear.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize将提高性能
        yearAdapter = new YearAdapter(getActivity(), listyearData);
        listYear.setAdapter(yearAdapter);
        // The presenter gets this fragment as its FiveTestingSync, so results come back through
        // onSuccess or onFail; the cast below requires the host to be a
        // NameTestingDetailsMoreActivity, or a ClassCastException is thrown.
        presenter = new FiveTestingPresenterImp(getActivity(), this);
        presenter.getData(((NameTestingDetailsMoreActivity) getActivity()).nameRepeatDetailsBean);
    }

    @Override
    public void onSuccess(NameRepeatDetailsBean bean) {
        // A zero count shows the no-match layout and hides the results layout, and nothing else is
        // filled in.
        if (bean.getCount() == 0) {
            no.setVisibility(View.VISIBLE);
            yes.setVisibility(View.GONE);
        } else {
            no.setVisibility(View.GONE);
            yes.setVisibility(View.VISIBLE);
            // Sex entry 0 feeds nanView (32 dp wide) and is reported as boys in the summary text,
            // entry 1 feeds nvView (22 dp), so the sex list must hold at least two entries; each
            // ring is split into per and 100 minus per, e.g. per 60 gives 60 and 40.
            nanView.setPercentage(bean.getSex().get(0).getPer(), 100 - bean.getSex().get(0).getPer());
            nanView.setCircleWidth(ScyUtil.dip2px(getActivity(), 32));
            nvView.setPercentage(bean.getSex().get(1).getPer(), 100 - bean.getSex().get(1).getPer());
            nvView.setCircleWidth(ScyUtil.dip2px(getActivity(), 22));
            // Surname followed by given name from the host activity's userBean, reused at the
            // start of every summary sentence.
            final String name = ((NameTestingDetailsMoreActivity) getActivity()).userBean.getSurname() + ((NameTestingDetailsMoreActivity) getActivity()).userBean.getName();
            sexNum.setText("经过检索" + name + "共有" + bean.getCount() + "名宝宝同名，男宝宝" + bean.getSex().get(0).getCount() + "名，女宝宝" + bean.getSex().get(1).getCount() + "名");
            nanNum.setText(bean.getSex().get(0).getPer() + "%");
            nvNum.setText(bean.getSex().get(1).getPer() + "%");
            // Each summary starts with the name and total, then appends name plus count pairs,
            // with a comma after each pair and a full stop after the last; an empty list leaves
            // only the opening clause.
            String string1 = "经过检索" + name + "共有" + bean.getCount() + "名宝宝同名，";
            for (int i = 0; i < bean.getStartsing().size(); i++) {
                if (i == bean.getStartsing().size() - 1) {
                    string1 = string1 + bean.getStartsing().get(i).getName() + bean.getStartsing().get(i).getCount() + "人。";
                } else {
                    string1 = string1 + bean.getStartsing().get(i).getName() + bean.getStartsing().get(i).getCount() + "人，";
                }
            }
            constellationNum.setText(string1);
            listConstellationData.clear();
            listConstellationData.addAll(bean.getStartsing());
            constellationNewAdapter.notifyDataSetChanged();
            // string1 is reset to the same opening before the year summary, and again before the
            // province summary.
            string1 = "经过检索" + name + "共有" + bean.getCount() + "名宝宝同名，";
            for (int i = 0; i < bean.getYear().size(); i++) {
                if (i == bean.getYear().size() - 1) {
                    string1 = string1 + bean.getYear().get(i).getName() + bean.getYear().get(i).getCount() + "人。";
                } else {
                    string1 = string1 + bean.getYear().get(i).getName() + bean.getYear().get(i).getCount() + "人，";
                }
            }
            timeNum.setText(string1);
            listyearData.clear();
            listyearData.addAll(bean.getYear());
            yearAdapter.notifyDataSetChanged();
            string1 = "经过检索" + name + "共有" + bean.getCount() + "名宝宝同名，";
            for (int i = 0; i < bean.getProvince().size(); i++) {
                if (i == bean.getProvince().size() - 1) {
                    string1 = string1 + bean.getProvince().get(i).getName() + bean.getProvince().get(i).getCount() + "人。";
                } else {
                    string1 = string1 + bean.getProvince().get(i).getName() + bean.getProvince().get(i).getCount() + "人，";
                }
            }
            addressNum.setText(string1);
            // One ring view per province is added to rl, all centered on top of each other; later
            // iterations cover fewer provinces and so produce larger rings.
            for (int i = 0; i < bean.getProvince().size(); i++) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                float leng = 600;
                int total = 0;
                // Iteration i covers the first size - i provinces: leng shrinks by a factor of 0.9
                // for each of them, and total sums their per values.
                for (int j = 0; j < bean.getProvince().size() - i; j++) {
                    leng = (float) (leng * 0.9);
                    total = total + Integer.valueOf(bean.getProvince().get(j).getPer());
                }
                // pa is half the share of the last province in the range, the one this ring is
                // coloured and labelled with; pr is the running total up to that province's
                // midpoint, and left subtracts half of total (integer division, so 75 gives 37)
                // before scaling by 3.6, so 100 becomes 360. With pers 50, 30, 20: i=0 gives total
                // 100, pa 10, left 40, leftp 144; i=1 gives total 80, pa 15, left 25, leftp 90;
                // i=2 gives total 50, pa 25, left 0, leftp 0.
                int pa = Integer.valueOf(bean.getProvince().get(bean.getProvince().size() - i - 1).getPer()) / 2;
                int pr = total - pa;
                double left = pr - total / 2;
                int leftp = (int) (left * 3.6);
                HeathProportionView heathProportionView = new HeathProportionView(getActivity());
                // Each ring is drawn as total against 100 - total, in the province's color
                // prefixed with "#", and labelled with its name, two spaces and its percentage.
                heathProportionView.setPercentage(total, 100 - total, "#" + bean.getProvince().get(bean.getProvince().size() - i - 1).getColor(), bean.getProvince().get(bean.getProvince().size() - i - 1).getName() + "  " + bean.getProvince().get(bean.getProvince().size() - i - 1).getPer() + "%", leftp);
                // The view is leng dp wide and 0.6 × leng dp high, centered in rl; in the
                // three-province example, widths are 437.4, 486 and 540 dp for i = 0, 1, 2.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScyUtil.dip2px(getActivity(), leng), ScyUtil.dip2px(getActivity(), (float) (leng * 0.6)));
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                heathProportionView.setLayoutParams(lp);
                rl.addView(heathProportionView);
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Failure only shows the message as a short toast; the layouts keep whatever state they
        // already had.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
