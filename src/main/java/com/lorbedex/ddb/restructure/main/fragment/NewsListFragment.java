/*
 * Shows one news category as a list of items. The list sits in a RecyclerView whose own scrolling
 * is disabled, inside a NestedScrollView. Tapping an item stores this page's index and the item's
 * position in shared preferences, updates the item's read flag and view count locally, then opens
 * the detail screen. The host then drives the fragment: setScroll toggles nested scrolling,
 * tooglePager and scrollToFirst return the list to the top, and onRefresh applies a like change
 * that another screen left in shared preferences.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.NewsDetailsActivity;
import com.lorbedex.ddb.restructure.main.adapter.NewsListAdapter;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownNewBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

/**
 * 首页二级界面Fragment
 */
public class NewsListFragment extends Fragment {
    /**
     * This page's index. It is passed to the adapter and saved on item click.
     */
    private int num = 0;
    private String imgUrl = "";

    /**
     * Fields are set directly on the instance, and kept in the arguments too, for an instance the
     * system recreates. num is this page's index, saved on item click so the host can route a
     * later refresh back here.
     */
    public static NewsListFragment getInstance(FirstPageDownNewBean.NewsBean listData, int num, String imgUrl) {
        NewsListFragment sf = new NewsListFragment();
        sf.listData = listData;
        sf.num = num;
        sf.imgUrl = imgUrl;
        Bundle args = new Bundle();
        args.putSerializable("listData", listData);
        args.putInt("num", num);
        args.putString("imgUrl", imgUrl);
        sf.setArguments(args);
        return sf;
    }

    private View view;
    private NestedScrollView scrollview;
    private FirstPageDownNewBean.NewsBean listData;
    private RecyclerView listRl;
    private LinearLayoutManager listBaManager;
    private NewsListAdapter newsListAdapter;
    private LinearLayout no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are null only when the fragment was built without getInstance, as when the
        // system recreates it, so they are restored from the arguments.
        if (listData == null && getArguments() != null) {
            listData = (FirstPageDownNewBean.NewsBean) getArguments().getSerializable("listData");
            num = getArguments().getInt("num");
            imgUrl = getArguments().getString("imgUrl");
        }
        view = inflater.inflate(R.layout.news_list_fragment, null);
        listRl = (RecyclerView) view.findViewById(R.id.list_rl);
        scrollview = (NestedScrollView) view.findViewById(R.id.scrollview);
        no = (LinearLayout) view.findViewById(R.id.no);
        // Vertical scrolling is disabled here so the outer NestedScrollView scrolls the whole
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listBaManager = new LinearLayoutManager(getActivity());
        listRl.setLayoutManager(layoutManager);
        // listData and its content list must be set through getInstance, or come back from its
        // arguments, before the view is created.
        if (listData.getContent().size() > 0) {
            no.setVisibility(View.GONE);
            listRl.setVisibility(View.VISIBLE);
            newsListAdapter = new NewsListAdapter(getActivity(), listData.getContent(), listData.getId(), num, imgUrl);
            listRl.setAdapter(newsListAdapter);
            newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, final int position) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewsDetailsActivity.class);
                    // Records which page and which row were opened, under two separate keys.
                    SharedPreferenceHelper.saveInt(getActivity(), "is_refresh_fragment_pos", num);
                    SharedPreferenceHelper.saveInt(getActivity(), "is_refresh_fragment_num", position);
                    intent.putExtra("news_type_id", listData.getId());
                    intent.putExtra("news_id", listData.getContent().get(position).getId());
                    // Marks the item read and bumps its view count locally, e.g. "12" becomes
                    // "13". A count that is no number is left as it is.
                    listData.getContent().get(position).setIs_rear_num(1);
                    try {
                        listData.getContent().get(position).setLook_num((Integer.valueOf(listData.getContent().get(position).getLook_num()) + 1) + "");
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }
                    newsListAdapter.notifyDataSetChanged();
                    startActivity(intent);
                }
            });
        } else {
            no.setVisibility(View.VISIBLE);
            listRl.setVisibility(View.GONE);
        }
        // Nested scrolling starts off; setScroll can enable it later.
        scrollview.setNestedScrollingEnabled(false);

        return view;
    }

    /**
     * The last value passed to setScroll, so a repeated call with the same value does nothing.
     */
    boolean isOpen = false;

    /**
     * Must be called only after onCreateView, because it dereferences scrollview.
     */
    public void setScroll(boolean isOpen) {
        Miscs.log("Http Get ddddddddddddddd:", "" + isOpen, android.util.Log.INFO);
        if (this.isOpen != isOpen) {
            this.isOpen = isOpen;
            scrollview.setNestedScrollingEnabled(isOpen);
            scrollview.setFocusable(false);
        }
    }

    /**
     * Becoming visible jumps to the top without animation; becoming hidden does nothing.
     */
    public void tooglePager(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            scrollToFirst(false);
        }
    }

    //滑动到顶部
    public void scrollToFirst(boolean smooth) {
        // A null list means the view has not been created yet, so there is nothing to scroll.
        if (listRl == null) {
            return;
        }
        // Both branches jump straight to the top of the scroll view.
        if (smooth) {
            scrollview.scrollTo(0, 0);
        } else {
            scrollview.scrollTo(0, 0);
        }
    }

    /**
     * 刷新点赞信息
     */
    public void onRefresh(int pos) {
        // -1 means no pending like change. A stored value that differs from the item's state is
        // adopted, and the count moves: 0 lowers it and any other value raises it; for example "7"
        // with 0 becomes "6". pos must be a valid index and the count must be numeric, or this
        // throws.
        if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) != -1) {
            if (listData.getContent().get(pos).getIs_dz_show() != SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1)) {
                listData.getContent().get(pos).setIs_dz_show(SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1));
                int num = Integer.parseInt(listData.getContent().get(pos).getDz_num());
                if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) == 0) {
                    listData.getContent().get(pos).setDz_num((num - 1) + "");
                } else {
                    listData.getContent().get(pos).setDz_num((num + 1) + "");
                }
            }
            // Reset to -1 so the same change is applied only once.
            SharedPreferenceHelper.saveInt(getActivity(), "is_select_dz", -1);
        }
        // Runs even when nothing changed. The adapter exists only when the list was non-empty at
        // creation.
        newsListAdapter.notifyItemChanged(pos);
    }
}
