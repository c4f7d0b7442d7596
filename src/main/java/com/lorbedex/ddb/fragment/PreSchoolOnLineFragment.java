/*
 * Shows one of five course lists in a single ListView, chosen by the title given to getInstance.
 * onCreateView restores the title, inflates the layout, attaches a VideoAdapter over mOnLineList
 * and then dispatches on the title to one of three loaders. Each loader sends one GET request for
 * page 1 with size 100. getOnLineData fetches the whole live list, splits it by status into three
 * lists and shows the one picked by its flag, while getMySubscribe and getBuyData each build their
 * own list and replace the adapter. Every loader switches between lv and rlNoData from its
 * callback, so the views must be bound before any request starts.
 */
package com.lorbedex.ddb.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VideoAdapter;
import com.lorbedex.ddb.bean.OnLineBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PreSchoolOnLineFragment extends Fragment implements View.OnClickListener {
    private ListView lv;
    private String title;
    private VideoAdapter mVideoAdapter;
    /**
     * Scratch reference reassigned for each parsed element; every element still gets a new bean,
     * so the list entries are distinct objects.
     */
    private OnLineBean mOnLineBean;
    /**
     * Receives items with status "1", and is also the list the initial adapter is built on in
     * getFragmentView.
     */
    private List<OnLineBean> mOnLineList = new ArrayList<>();
    /**
     * Receives items with status "2".
     */
    private List<OnLineBean> mOnLiningList = new ArrayList<>();
    /**
     * Receives items with status "3".
     */
    private List<OnLineBean> mOnLinedList = new ArrayList<>();
    /**
     * Filled only by getBuyData.
     */
    private List<OnLineBean> mBuyList = new ArrayList<>();
    /**
     * Filled only by getMySubscribe.
     */
    private List<OnLineBean> mySubcribeList = new ArrayList<>();
    /**
     * Shown in place of lv whenever the list chosen for display is empty.
     */
    private RelativeLayout rlNoData;
    private TextView tvNoData;
    private View v = null;

    /**
     * Android needs this public no-argument constructor to recreate the fragment; title then comes
     * from the arguments.
     */
    public PreSchoolOnLineFragment() {

    }

    /**
     * Title goes into both the field and the arguments, because the field is lost when the system
     * recreates the fragment.
     */
    public static PreSchoolOnLineFragment getInstance(String title) {
        PreSchoolOnLineFragment sf = new PreSchoolOnLineFragment();
        sf.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The field takes priority; the argument covers a recreated instance.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        return getFragmentView(title, inflater);
    }

    private View getFragmentView(String title, LayoutInflater inflater) {
        v = inflater.inflate(R.layout.pre_online_list, null);
        lv = (ListView) v.findViewById(R.id.lv);
        rlNoData = (RelativeLayout) v.findViewById(R.id.rlNoData);
        tvNoData = (TextView) v.findViewById(R.id.tvNoData);
        // Third constructor argument is 0 here; getOnLineData keeps this adapter and swaps its
        // data, while getMySubscribe and getBuyData replace it with new adapters built with 1 and
        // 2.
        mVideoAdapter = new VideoAdapter(getContext(), mOnLineList, 0);
        lv.setAdapter(mVideoAdapter);
        // A title matching none of the five cases starts no request and leaves the initial adapter
        // in place.
        switch (title) {
            case "即将直播":
                //直播状态为即将开始
                getOnLineData(1);
                break;
            case "正在直播":
                //直播状态为正在直播
                getOnLineData(2);
                break;
            case "已购买的":
                getBuyData();
                break;
            case "我的预约":
                getMySubscribe();
                break;
            case "回看课程":
                getOnLineData(3);
                break;
        }
        return v;
    }

    //即将直播--mOnLineList,正在直播--mOnLiningList,回看课程--mOnLinedList
    //flag=1为即将直播,flag=2为正在直播,flag=3为回看课程
    private void getOnLineData(int flag) {
        // All three lists are cleared because one response refills all three, whichever flag is
        // displayed.
        mOnLineList.clear();
        mOnLiningList.clear();
        mOnLinedList.clear();
        // The query sends no status filter, so the split by status happens on the client after the
        // response arrives.
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_seedinglist.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=100", null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                node = node.byPath("result", true);
                                JsonHelper.JsonNode nodeItem;
                                for (int i = 0; i < node.getCount(); i++) {
                                    nodeItem = node.get(i);
                                    mOnLineBean = new OnLineBean();
                                    mOnLineBean.setVideo(nodeItem.toString("video", ""));
                                    mOnLineBean.setCourse_id(nodeItem.toString("course_id", ""));
                                    mOnLineBean.setCtype(nodeItem.toString("ctype", ""));
                                    mOnLineBean.setContent(nodeItem.toString("content", ""));
                                    mOnLineBean.setStartdate(nodeItem.toString("startdate", ""));
                                    mOnLineBean.setEnddate(nodeItem.toString("enddate", ""));
                                    mOnLineBean.setLecturer_pic(nodeItem.toString("lecturer_pic", ""));
                                    mOnLineBean.setLecturer(nodeItem.toString("lecturer", ""));
                                    mOnLineBean.setFacility(nodeItem.toString("facility", ""));
                                    mOnLineBean.setPosition(nodeItem.toString("position", ""));
                                    mOnLineBean.setPerson(nodeItem.toString("person", ""));
                                    mOnLineBean.setStatus(nodeItem.toString("status", ""));
                                    mOnLineBean.setStatusname(nodeItem.toString("statusname", ""));
                                    mOnLineBean.setCountdown(nodeItem.toString("countdown", ""));
                                    mOnLineBean.setProduct_id(nodeItem.toString("product_id", ""));
                                    mOnLineBean.setProduct_name(nodeItem.toString("product_name", ""));
                                    mOnLineBean.setPrice(nodeItem.toString("price", ""));
                                    mOnLineBean.setQuaintity(nodeItem.toString("quaintity", ""));
                                    mOnLineBean.setType(nodeItem.toString("type", ""));
                                    mOnLineBean.setOrder_id(nodeItem.toString("order_id", ""));

                                    // Statuses other than "1", "2" and "3" are dropped; for
                                    // example statuses 1, 2, 2, 3 put one, two and one items into
                                    // the three lists.
                                    switch (mOnLineBean.getStatus()) {
                                        case "1":
                                            mOnLineList.add(mOnLineBean);
                                            break;
                                        case "2":
                                            mOnLiningList.add(mOnLineBean);
                                            break;
                                        case "3":
                                            mOnLinedList.add(mOnLineBean);
                                            break;
                                    }
                                }
                                // With the example above and flag 2, the two status-2 items go to
                                // the adapter and rlNoData is hidden; a flag outside 1 to 3 parses
                                // the response but changes no view.
                                switch (flag) {
                                    case 1:
                                        if (mOnLineList.size() == 0) {
                                            rlNoData.setVisibility(View.VISIBLE);
                                            lv.setVisibility(View.GONE);
                                        } else {
                                            lv.setVisibility(View.VISIBLE);
                                            rlNoData.setVisibility(View.GONE);
                                            // Updates the existing adapter through setData instead
                                            // of creating a new one, unlike the other two loaders.
                                            mVideoAdapter.setData(mOnLineList);
                                        }
                                        break;
                                    case 2:
                                        if (mOnLiningList.size() == 0) {
                                            rlNoData.setVisibility(View.VISIBLE);
                                            lv.setVisibility(View.GONE);
                                        } else {
                                            lv.setVisibility(View.VISIBLE);
                                            rlNoData.setVisibility(View.GONE);
                                            mVideoAdapter.setData(mOnLiningList);
                                        }
                                        break;
                                    case 3:
                                        if (mOnLinedList.size() == 0) {
                                            rlNoData.setVisibility(View.VISIBLE);
                                            lv.setVisibility(View.GONE);
                                        } else {
                                            lv.setVisibility(View.VISIBLE);
                                            rlNoData.setVisibility(View.GONE);
                                            mVideoAdapter.setData(mOnLinedList);
                                        }
                                        break;
                                }
                            } catch (Exception ex) {
                                // A parse failure is only printed, and the views keep their
                                // previous visibility.
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

    //预约
    private void getMySubscribe() {
        // Cleared before the request so a repeated call does not keep older entries.
        mySubcribeList.clear();
        HttpHelper.Get(HttpHelper.ddbUrl + "school/appointmentlist.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=100", null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                node = node.byPath("result", true);
                                JsonHelper.JsonNode nodeItem;
                                // An empty result shows rlNoData and hides lv before any bean is
                                // built.
                                if (node.getCount() == 0) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    lv.setVisibility(View.GONE);
                                } else {
                                    lv.setVisibility(View.VISIBLE);
                                    rlNoData.setVisibility(View.GONE);
                                    for (int i = 0; i < node.getCount(); i++) {
                                        nodeItem = node.get(i);
                                        mOnLineBean = new OnLineBean();
                                        mOnLineBean.setCourse_id(nodeItem.toString("course_id", ""));
                                        // course_name is stored through setCtype and appointtime
                                        // through setStartdate, so the adapter reads them through
                                        // the same getters it uses for live items.
                                        mOnLineBean.setCtype(nodeItem.toString("course_name", ""));
                                        mOnLineBean.setContent(nodeItem.toString("content", ""));
                                        mOnLineBean.setStartdate(nodeItem.toString("appointtime", ""));
                                        mOnLineBean.setLecturer_pic(nodeItem.toString("lecturer_pic", ""));
                                        mOnLineBean.setLecturer(nodeItem.toString("lecturer", ""));
                                        mOnLineBean.setFacility(nodeItem.toString("facility", ""));
                                        mOnLineBean.setPosition(nodeItem.toString("position", ""));
                                        mOnLineBean.setPerson(nodeItem.toString("person", ""));
                                        mySubcribeList.add(mOnLineBean);
                                    }
                                    // Replaces the adapter set in getFragmentView, and the
                                    // mVideoAdapter field now points to this new one.
                                    mVideoAdapter = new VideoAdapter(getContext(), mySubcribeList, 1);
                                    lv.setAdapter(mVideoAdapter);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

    //购买
    private void getBuyData() {
        // Cleared before the request so a repeated call does not keep older entries.
        mBuyList.clear();
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_purchasecourse.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=100", null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                node = node.byPath("result", true);
                                JsonHelper.JsonNode nodeItem;
                                if (node.getCount() == 0) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    lv.setVisibility(View.GONE);
                                } else {
                                    lv.setVisibility(View.VISIBLE);
                                    rlNoData.setVisibility(View.GONE);
                                    for (int i = 0; i < node.getCount(); i++) {
                                        nodeItem = node.get(i);
                                        mOnLineBean = new OnLineBean();
                                        mOnLineBean.setCourse_id(nodeItem.toString("course_id", ""));
                                        // Same remapping as in getMySubscribe, plus video; person
                                        // is not read here.
                                        mOnLineBean.setCtype(nodeItem.toString("course_name", ""));
                                        mOnLineBean.setContent(nodeItem.toString("content", ""));
                                        mOnLineBean.setVideo(nodeItem.toString("video", ""));
                                        mOnLineBean.setStartdate(nodeItem.toString("appointtime", ""));
                                        mOnLineBean.setLecturer_pic(nodeItem.toString("lecturer_pic", ""));
                                        mOnLineBean.setLecturer(nodeItem.toString("lecturer", ""));
                                        mOnLineBean.setFacility(nodeItem.toString("facility", ""));
                                        mOnLineBean.setPosition(nodeItem.toString("position", ""));
                                        mBuyList.add(mOnLineBean);
                                    }
                                    // Built with 2 as the third argument and replaces the adapter
                                    // from getFragmentView.
                                    mVideoAdapter = new VideoAdapter(getContext(), mBuyList, 2);
                                    lv.setAdapter(mVideoAdapter);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {

    }

}
