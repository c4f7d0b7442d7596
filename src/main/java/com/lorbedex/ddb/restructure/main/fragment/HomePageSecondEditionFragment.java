/*
 * Shows a home page in one scroll view: a tools grid, a two-column grid, two banner images and a
 * paged news list, with pull-to-refresh and load-more. A presenter created in onCreateView answers
 * through the HomePageSync callbacks. onSuccess fills the grids and banners, onSuccessDown fills
 * or extends the news list depending on the page counter, and onFail ends the refresh. Tapping a
 * news item saves its position in shared preferences; onResume later reads that position and
 * applies a like change stored under another preference key.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.main.adapter.LinShiAdapter;
import com.lorbedex.ddb.restructure.main.adapter.NewsHomePageAdapter;
import com.lorbedex.ddb.restructure.main.adapter.ToolsNewsAdapter;
import com.lorbedex.ddb.restructure.main.entity.FirstUpBean;
import com.lorbedex.ddb.restructure.main.entity.NewsHomePageBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageNewsPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.FirstPageNewsPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.HomePageSync;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HomePageSecondEditionFragment extends Fragment implements HomePageSync {
    private FirstPageNewsPresenter presenter;
    /**
     * Page number of the news request in flight; 1 means replace the list, and larger values
     * append to it.
     */
    private int page = 1;
    private List<FirstUpBean.NavUrlBean> toolsList;
    private ToolsNewsAdapter toolsAdapter;
    /**
     * Backing list shared with newsListAdapter; it is changed in place and the adapter is
     * notified, never replaced.
     */
    private List<NewsHomePageBean> news;
    private NewsHomePageAdapter newsListAdapter;
    private MyRefreshLayout refresh;
    private MyGridView gridView;
    private RecyclerView gridViewYl;
    private ImageView kk;
    private RecyclerView listRl;
    private List<FirstUpBean.YiliaoUrlBean> ylList;
    private LinShiAdapter adapter;
    private View view;
    private int num = 0;
    private ImageView img;

    private ScrollView scrollview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_page_second_edition_fragment, null);
        refresh = view.findViewById(R.id.refresh);
        refresh.setEnableLoadmore(true);//是否启用上拉加载功能
        refresh.setEnableOverScroll(true);
        refresh.setEnableRefresh(true); //是否启用下拉刷新功能
        refresh.setFloatRefresh(false);//是否悬浮刷新视图
        gridView = view.findViewById(R.id.grid_view);
        gridViewYl = view.findViewById(R.id.grid_view_yl);
        // These nested lists are made non-focusable so they don't take focus inside the scroll
        // view and pull it away from the top.
        gridView.setFocusable(false);
        gridViewYl.setFocusable(false);
        listRl = view.findViewById(R.id.list_tz);
        listRl.setFocusable(false);
        img = view.findViewById(R.id.img);
        kk = view.findViewById(R.id.kk);
        scrollview = view.findViewById(R.id.scrollview);
        // The list never scrolls by itself, so the enclosing scroll view handles all vertical
        // scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {   //禁止RecyclerView自己滑动
                return false;
            }
        };
        news = new ArrayList<>();
        listRl.setLayoutManager(linearLayoutManager);

        newsListAdapter = new NewsHomePageAdapter(getActivity(), news);
        listRl.setAdapter(newsListAdapter);
        newsListAdapter.setOnItemClickListener(new NewsHomePageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                try {
                    JumpBean jumpBean;
                    Gson gson = new Gson();
                    // Round-trips the item's Android jump data through Gson to turn it into a
                    // JumpBean. Any failure here or in the steps below is caught and dropped,
                    // which skips the remaining steps without crashing.
                    jumpBean = gson.fromJson(gson.toJson(news.get(position).getModule_url().getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), jumpBean);
                    // The position is saved so onResume can find which item to update after the
                    // user comes back.
                    SharedPreferenceHelper.saveInt(getActivity(), "is_refresh_fragment_num", position);
                    news.get(position).setIs_rear_num(1);
                    // The look count is stored as a string, so "7" becomes "8". A non-numeric
                    // value throws and is swallowed by the catch.
                    news.get(position).setLook_num((Integer.valueOf(news.get(position).getLook_num()) + 1) + "");
                    newsListAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    String s = ex.getMessage();
                }
            }
        });
        //refresh
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Pull-to-refresh restarts at page 1 so onSuccessDown replaces the news, and it
                // reloads the top section as well.
                page = 1;
                presenter.getData(page + "");
                presenter.getData(false);


            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // The counter advances before the request, so after the first load page 2 is
                // requested and its result is appended.
                page = page + 1;
                presenter.getData(page + "");

                super.onLoadMore(refreshLayout);

            }
        });


        // The adapters get empty lists now; onSuccess fills these same lists in place later.
        toolsList = new ArrayList<>();
        toolsAdapter = new ToolsNewsAdapter(getActivity(), toolsList);
        gridView.setAdapter(toolsAdapter);

        ylList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {   //禁止RecyclerView自己滑动
                return false;
            }
        };
        gridViewYl.setLayoutManager(gridLayoutManager);

        adapter = new LinShiAdapter(getActivity(), ylList);
        gridViewYl.setAdapter(adapter);
        presenter = new FirstPageNewsPresenterImp(getActivity(), this);
        // Initial load: news page 1 plus the top section.
        presenter.getData(page + "");
        presenter.getData(true);
        return view;
    }

    @Override
    public void onSuccessDown(List<NewsHomePageBean> list) {
        // On the first page the list is cleared and replaced, and an empty first page hides the
        // list entirely. Later pages only append, so an empty later page leaves the list
        // unchanged.
        if (page == 1) {
            news.clear();
            if (list.size() > 0) {
                listRl.setVisibility(View.VISIBLE);
                news.addAll(list);
                newsListAdapter.notifyDataSetChanged();
            } else {
                listRl.setVisibility(View.GONE);
            }
        } else {
            if (list.size() > 0) {
                news.addAll(list);
                newsListAdapter.notifyDataSetChanged();
            }
        }
        // finish is called on every outcome, both here and in onFail and onSuccess.
        refresh.finish();

    }

    @Override
    public void onFail(String message) {
        refresh.finish();
    }

    @Override
    public void onSuccess(FirstUpBean result) {
        // The tools list is replaced in place. The click listener below looks up entries in result
        // by the tapped index, not in toolsList.
        toolsList.clear();
        toolsList.addAll(result.getNav_url());
        toolsAdapter.notifyDataSetChanged();
        // The listener is set again on each success, so it closes over the latest result.
        gridView.setOnItemClickListener((parent, view1, i, id) -> {
            try {
                JumpBean jumpBean;
                Gson gson = new Gson();
                jumpBean = gson.fromJson(gson.toJson(result.getNav_url().get(i).getAndriod()), new TypeToken<JumpBean>() {
                }.getType());
                Globals.allJump(getActivity(), jumpBean);
            } catch (Exception ex) {
                String s = ex.getMessage();
            }
        });

        // The two-column grid is refreshed the same way, and its listener reads from the same
        // result.
        ylList.clear();
        ylList.addAll(result.getYiliao_url());
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new LinShiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                try {
                    JumpBean jumpBean;
                    Gson gson = new Gson();
                    jumpBean = gson.fromJson(gson.toJson(result.getYiliao_url().get(position).getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), jumpBean);
                } catch (Exception ex) {
                    String s = ex.getMessage();
                }
            }
        });

        // The small banner is optional and skipped when absent. The main banner below is not
        // checked, so a null there throws.
        if (result.getSbanner_url() != null) {
            Glide.with(this).load(result.getSbanner_url().getSbanner_img()).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JumpBean jumpBean;
                        Gson gson = new Gson();
                        jumpBean = gson.fromJson(gson.toJson(result.getSbanner_url().getAndriod()), new TypeToken<JumpBean>() {
                        }.getType());
                        Globals.allJump(getActivity(), jumpBean);
                    } catch (Exception ex) {
                        String s = ex.getMessage();
                    }
                }
            });
        }

        Glide.with(this).load(result.getBanner_url().getBanner_img()).into(kk);
        kk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JumpBean jumpBean;
                    Gson gson = new Gson();
                    jumpBean = gson.fromJson(gson.toJson(result.getBanner_url().getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), jumpBean);
                } catch (Exception ex) {
                    String s = ex.getMessage();
                }
            }
        });
        refresh.finish();
        // The scroll view is made visible only here, after the top-section data arrives.
        scrollview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once news has loaded, because onRefresh indexes news by the saved position.
        if (news != null && news.size() > 0) {
            int num = SharedPreferenceHelper.getInt(getActivity(), "is_refresh_fragment_num", 0);
            onRefresh(num);
        }

    }

    /**
     * Applies a pending like state held in the preference is_select_dz, where -1 means nothing is
     * pending. If the value differs from the item's stored state, the item takes it and its count
     * changes by one: 0 with "5" gives "4", and any other value with "5" gives "6". The flag is
     * then reset to -1 whether or not anything changed, so each pending value is applied only
     * once. num must be a valid index into news.
     */
    public void onRefresh(int num) {
        if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) != -1) {
            if (news.get(num).getIs_dz_show() != SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1)) {
                news.get(num).setIs_dz_show(SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1));
                int dz = Integer.parseInt(news.get(num).getDz_num());

                if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) == 0) {
                    news.get(num).setDz_num((dz - 1) + "");
                } else {
                    news.get(num).setDz_num((dz + 1) + "");
                }
                newsListAdapter.notifyItemChanged(num);
            }
            SharedPreferenceHelper.saveInt(getActivity(), "is_select_dz", -1);
        }
    }
}
