/*
 * Shows one tab of search results for a keyword: the label "问答" requests type 1 and "知识" type 2,
 * while any other label leaves type at 0 and makes no first request. Results come ten per page
 * from the searchlist endpoint. Page 1 rebuilds the list and its adapter; pulling from the end
 * increments page and appends the next batch to the same list before notifying the adapter. An
 * empty first page swaps the list for the empty-state text.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MotherLabelsResultAdapter;
import com.lorbedex.ddb.bean.MotherResultList;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MotherLabelsResultFragment extends Fragment implements View.OnClickListener {
    private String title, keyword;
    private PullToRefreshListView lv;
    private View v = null;
    private List<MotherResultList> mMotherResultLists;
    private MotherLabelsResultAdapter mlrAdapter;
    /**
     * type is sent with every request and also given to the adapter; page holds the last page
     * requested, starting at 1.
     */
    private int type, page = 1;
    private TextView tvNo;
    /**
     * Rebuilt for each parsed item, so each result holds its own list of image URLs.
     */
    List<String> imgs;

    /**
     * The label and keyword are set as plain fields and also kept as arguments, so they survive
     * when the system recreates the fragment.
     */
    public static MotherLabelsResultFragment getInstance(String label,String mKeyword) {
        MotherLabelsResultFragment mlrf = new MotherLabelsResultFragment();
        mlrf.title = label;
        mlrf.keyword=mKeyword;
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("keyword", mKeyword);
        mlrf.setArguments(args);
        return mlrf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the label and keyword back from the arguments; with no arguments the fields keep
        // whatever getInstance set.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("label");
            keyword = args.getString("keyword");
        }
        return getFragmentView(title, inflater);
    }

    private View getFragmentView(String string, LayoutInflater inflater) {
        v = inflater.inflate(R.layout.mother_labels_result_fr, null);
        lv = (PullToRefreshListView) v.findViewById(R.id.lv);
        // Only pulling from the bottom is enabled, and it serves as the load-more gesture.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        tvNo = (TextView) v.findViewById(R.id.tvNo);
        switch (string) {
            case "问答":
                type = 1;
                getSearchList(1, keyword);
                break;
            case "知识":
                type = 2;
                getSearchList(1, keyword);
                break;
            default:
                break;
        }
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the page before the request; getSearchList's page parameter shadows
                // this field.
                page += 1;
                getSearchList(page, keyword);
            }
        });
        return v;
    }

    private void getSearchList(final int page, String keyword) {
        // Keyword and type are appended to the query as they are, with a fixed page size of 10.
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/searchlist.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")+"&keyword="+keyword+"&type="+type+"&page="+page+"&size=10", null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        // Stops the pull indicator first, so it ends whatever the response
                        // contains.
                        lv.onRefreshComplete();
                        // Results are parsed only when DefaultRestHandler returns false; any
                        // exception during parsing is printed and the list keeps its earlier
                        // contents.
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                JsonHelper.JsonNode j = node.byPath("result", true);
                                if (j.getCount() == 0) {
                                    // An empty first page shows the tvNo text; an empty later page
                                    // keeps the list showing what it already has.
                                    if (page == 1) {
                                        tvNo.setVisibility(View.VISIBLE);
                                        lv.setVisibility(View.GONE);
                                    } else {
                                        tvNo.setVisibility(View.GONE);
                                        lv.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Page 1 starts a fresh list; later pages add to the existing
                                    // one.
                                    if (page == 1) {
                                        mMotherResultLists = new ArrayList<>();
                                    }
                                    tvNo.setVisibility(View.GONE);
                                    lv.setVisibility(View.VISIBLE);
                                    for (int x = 0; x < j.getCount(); x++) {
                                        imgs=new ArrayList<>();
                                        MotherResultList motherResultList = new MotherResultList();
                                        motherResultList.setQuestion_id(j.get(x).toString("question_id", ""));

                                        motherResultList.setContent(j.get(x).toString("content", ""));
                                        motherResultList.setAsktime(j.get(x).toString("asktime", ""));
                                        motherResultList.setNumber(j.get(x).toString("number", ""));
                                        motherResultList.setUser(j.get(x).toString("user", ""));
                                        motherResultList.setAge(j.get(x).toString("age", ""));
                                        motherResultList.setPhoto(j.get(x).toString("photo", ""));
                                        motherResultList.setAid(j.get(x).toString("aid", ""));
                                        motherResultList.setTitle(j.get(x).toString("title",""));

                                        JsonHelper.JsonNode imageJsonHelper = j.get(x).byPath("images", true);
                                        if (imageJsonHelper.getCount() > 0) {
                                            for (int i = 0; i < imageJsonHelper.getCount(); i++) {
                                                imgs.add(imageJsonHelper.get(i).toString("url", ""));
                                            }
                                        }
                                        motherResultList.setImgs(imgs);
                                        mMotherResultLists.add(motherResultList);
                                    }
                                    // Page 1 binds a new adapter over the list; later pages notify
                                    // the existing adapter and set the selection to the position
                                    // equal to the new item count.
                                    if (page == 1) {
                                        mlrAdapter = new MotherLabelsResultAdapter(getContext(), mMotherResultLists,type);
                                        lv.setAdapter(mlrAdapter);
                                    } else {
                                        mlrAdapter.notifyDataSetChanged();
                                        lv.getRefreshableView().setSelection(mMotherResultLists.size());
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Empty, so clicks routed to this listener have no effect.
     */
    @Override
    public void onClick(View v) {
    }
}
