/*
 * Shows a baby's vaccination plan as a paged list, loaded from the immlist endpoint with type 0
 * and extended one page at a time by pulling up. onCreateView only wires the list, adapter and
 * pull-up listener. The first request is sent from onResume, which empties the adapter and starts
 * again at page 1 every time the fragment resumes. Each response goes to the adapter, and an empty
 * page raises either a short toast or, if the adapter holds nothing, the no-data tip.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActVaccineAll;
import com.lorbedex.ddb.adapter.VaccinePlanAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

/**
 * 预约计划
 */
public class VaccinePlanFragment extends Fragment {

    private View view;
    private ActVaccineAll activity;
    private PullToRefreshListView lvVaccinePlan;
    private VaccinePlanAdapter adapter;
    /**
     * Baby id sent as the bid query parameter, read from the activity's bidList at its current
     * iBabyIndex.
     */
    private String bid;

    /**
     * One-based page number: reset to 1 by onResume and refresh, and raised by one on each
     * pull-up.
     */
    private int iCurPage = 1;
    private int iCurSize = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plan, container, false);

        lvVaccinePlan = (PullToRefreshListView) view.findViewById(R.id.lvVaccinePlan);

        activity = (ActVaccineAll) getActivity();
        // The host must be an ActVaccineAll whose bidList has an entry at iBabyIndex, or this cast
        // or lookup throws.
        bid = activity.bidList.get(activity.iBabyIndex);
        adapter = new VaccinePlanAdapter(activity);

        lvVaccinePlan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The arguments (false, true) pick only the bottom loading layout, the one shown
                // while pulling up.
                ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                proxy.setLastUpdatedLabel(label);
                proxy.setPullLabel("向上滑动，加载更多");
                proxy.setRefreshingLabel("加载中...");
                proxy.setReleaseLabel("向上滑动，加载更多");

                // The page is raised before the request, so after the page-1 load the pulls ask
                // for pages 2, 3 and so on.
                iCurPage++;
                getPlan();
            }
        });

        lvVaccinePlan.setAdapter(adapter);

        return view;
    }

    private void getPlan() {
        // pbLoading is a static view on the activity that the record fragment also uses, so both
        // fragments show and hide the same bar.
        ActVaccineAll.pbLoading.setVisibility(View.VISIBLE);
        HttpHelper.Get(HttpHelper.ddbUrl + "newimm/immlist.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&bid=" + bid + "&type=" + 0 + "&page=" + iCurPage + "&size=" + iCurSize, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {

                // When the handler returns true, only the bar is hidden: the adapter gets nothing
                // and the pull-up indicator is not ended here.
                if (HttpHelper.DefaultRestHandler2(jsonNode, activity, true)){
                    ActVaccineAll.pbLoading.setVisibility(View.GONE);
                }else {
                    ActVaccineAll.pbLoading.setVisibility(View.GONE);
                    try {
                        JsonHelper.JsonNode re = jsonNode.byPath("result",false);
                        Log.e("plan",re.toString());
                        adapter.DateChange(re, activity.iBabyIndex);

                        lvVaccinePlan.onRefreshComplete();
                        // Example: page 3 comes back with count 0 while the adapter already holds
                        // 10 items, so the toast shows at one fifth of the screen height above the
                        // bottom. An empty first page finds the adapter empty and shows the tip
                        // instead.
                        if (jsonNode.byPath("result", false).getCount() == 0) {
                            if (adapter.vaccineList.size() > 0) {
                                CustomToast.makeText(activity, "没有更多信息了", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(activity) / 5);
                            } else {
                                view.findViewById(R.id.tvNoDataTip).setVisibility(View.VISIBLE);
                            }
                        } else {
                            view.findViewById(R.id.tvNoDataTip).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only re-reads the baby id and resets the page. The adapter is not cleared and no request is
     * sent here; the new baby's rows arrive with the next onResume.
     */
    public void refresh() {
        bid = activity.bidList.get(activity.iBabyIndex);
        iCurPage = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptying the adapter before the page-1 request keeps rows from an earlier visit out of
        // the new list.
        adapter.dataClear();
        iCurPage = 1;
        getPlan();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
