/*
 * Shows one news type as a list that cannot scroll itself, inside an outer NestedScrollView, or
 * shows an empty-state view when the type has no items. getInstance supplies the bean, num and
 * imgUrl, and onCreateView builds the adapter from them. Tapping an item does four things: it
 * records num and the row index in shared preferences, marks the row read, adds one to its view
 * count and opens the details screen. onRefresh later matches one row to the value stored under
 * is_select_dz. tooglePager and scrollToFirst reset the outer scroll view to its top.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.NewsDetailsActivity;
import com.lorbedex.ddb.restructure.main.adapter.NewsListAdapter;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownNewBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

public class NewsListPOldFragment extends Fragment {
    private View view;
    private RecyclerView listRl;
    private TextView text;
    private LinearLayoutManager listBaManager;
    /**
     * Source of every row; the adapter draws its content list and the click handler and onRefresh
     * change its items in place, then notify the adapter.
     */
    private FirstPageDownNewBean.NewsBean listData;
    private NewsListAdapter newsListAdapter;
    /**
     * Number passed in by the caller; it is handed to the adapter and saved under
     * is_refresh_fragment_pos on each tap.
     */
    private int num = 0;
    private String imgUrl = "";
    private NestedScrollView scrollview;
    private LinearLayout no;

    public static NewsListPOldFragment getInstance(FirstPageDownNewBean.NewsBean listData, int num, String imgUrl) {
        NewsListPOldFragment newsListFragment = new NewsListPOldFragment();
        newsListFragment.listData = listData;
        newsListFragment.num = num;
        newsListFragment.imgUrl = imgUrl;
        // Kept in the arguments too, for an instance the system recreates.
        Bundle args = new Bundle();
        args.putSerializable("listData", listData);
        args.putInt("num", num);
        args.putString("imgUrl", imgUrl);
        newsListFragment.setArguments(args);
        return newsListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read only when the fields are empty, as after the system rebuilds the
        // fragment with its no-argument constructor; listData must be non-null after this because
        // its content is read below.
        if (listData == null && getArguments() != null) {
            listData = (FirstPageDownNewBean.NewsBean) getArguments().getSerializable("listData");
            num = getArguments().getInt("num");
            imgUrl = getArguments().getString("imgUrl");
        }
        view = inflater.inflate(R.layout.news_list_fragment_old, null);
        listRl = view.findViewById(R.id.list_rl);
        scrollview = view.findViewById(R.id.scrollview);
        no = view.findViewById(R.id.no);
        text = view.findViewById(R.id.text);
        // Returning true consumes every touch on the text and empty-state views, so their own
        // touch handling never runs.
        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Vertical scrolling is refused so the outer NestedScrollView does all the scrolling.
        listBaManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listRl.setLayoutManager(listBaManager);
        listRl.setHasFixedSize(true);
        // An empty content list shows the empty-state view and leaves newsListAdapter null, so
        // onRefresh must not be called in that case.
        if (listData.getContent().size() > 0) {
            no.setVisibility(View.GONE);
            listRl.setVisibility(View.VISIBLE);
            newsListAdapter = new NewsListAdapter(getActivity(), listData.getContent(), listData.getId(), num, imgUrl);
            listRl.setAdapter(newsListAdapter);

            newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int pos) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewsDetailsActivity.class);
                    // Stores this fragment's num and the tapped row index in shared preferences
                    // before the details screen opens.
                    SharedPreferenceHelper.saveInt(getActivity(), "is_refresh_fragment_pos", num);
                    SharedPreferenceHelper.saveInt(getActivity(), "is_refresh_fragment_num", pos);
                    intent.putExtra("news_type_id", listData.getId());
                    intent.putExtra("news_id", listData.getContent().get(pos).getId());
                    listData.getContent().get(pos).setIs_rear_num(1);
                    // Look_num is a numeric string, so "41" becomes "42"; a value that does not
                    // parse is left unchanged because the setter is never reached.
                    try {
                        listData.getContent().get(pos).setLook_num(Integer.valueOf(listData.getContent().get(pos).getLook_num()) + 1 + "");
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }
                    // Rows are redrawn before the activity starts, so the read mark and new count
                    // are already shown.
                    newsListAdapter.notifyDataSetChanged();
                    startActivity(intent);
                }
            });
        } else {
            no.setVisibility(View.VISIBLE);
            listRl.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Jumps to the top only when topScroll is true; false does nothing.
     */
    public void tooglePager(boolean topScroll) {
        if (topScroll) {
            scrollToFirst(false);
        }
    }

    /**
     * pos indexes listData's content. A stored is_select_dz of -1 means there is nothing to apply.
     * Any other value that differs from the row's is_dz_show becomes the new is_dz_show and moves
     * Dz_num by one: stored 0 turns "8" into "7", and any other value turns it into "9". Dz_num
     * must parse as an integer.
     */
    public void onRefresh(int pos) {
        if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) != -1) {
            if (listData.getContent().get(pos).getIs_dz_show() != SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1)) {
                listData.getContent().get(pos).setIs_dz_show(SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1));
                int num;
                num = Integer.parseInt(listData.getContent().get(pos).getDz_num());
                if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) == 0) {
                    num = num - 1;
                    listData.getContent().get(pos).setDz_num(num + "");
                } else {
                    num = num + 1;
                    listData.getContent().get(pos).setDz_num(num + "");
                }
            }
            SharedPreferenceHelper.saveInt(getActivity(), "is_select_dz", -1);//每次点过赞之后还原
        }
        // Runs even when nothing changed, which only redraws that row.
        newsListAdapter.notifyItemChanged(pos);
    }

    public void scrollToFirst(boolean smooth) {
        // listRl stays null until onCreateView runs, so earlier calls are ignored.
        if (listRl == null) {
            return;
        }
        Miscs.log("Http Get completeUrl:", "ddfadfad", Log.INFO);
        // Both branches jump the outer scroll view straight to its top without animation.
        if (smooth) {
            scrollview.scrollTo(0, 0);
        } else {
            scrollview.scrollTo(0, 0);
        }
    }
}
