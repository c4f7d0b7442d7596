/*
 * Loads one news type page by page through a presenter and shows the rows in a list that cannot
 * scroll itself, inside an outer ScrollView, with a footer button for more pages. onCreateView
 * restores listData and num, gives the adapter the shared news list and requests page 1. The
 * presenter answers through onSuccessDown, which replaces the rows for page 1 and appends them for
 * later pages. Each footer tap raises page before requesting, so page always names the latest
 * request. Item taps mark the row read, add one to its view count and navigate to its jump target.
 * onRefresh matches one row to is_select_dz, and setScroll turns nested scrolling of the outer
 * view on or off.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.main.adapter.NewsListNewAdapter;
import com.lorbedex.ddb.restructure.main.entity.NewsListBean;
import com.lorbedex.ddb.restructure.main.entity.TitleDownBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageFragmentNewTitlePresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.FirstPageFragmentNewTitlePresenterImp;
import com.lorbedex.ddb.restructure.main.sync.FirstPageFragmentNewTitleSync;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsListTitleFragment extends Fragment implements FirstPageFragmentNewTitleSync {

    private View view;
    private RecyclerView listRl;
    private LinearLayoutManager listBaManager;
    private TitleDownBean listData;
    private FirstPageFragmentNewTitlePresenter presenter;
    private NewsListNewAdapter newsListAdapter;
    private int num = 0;
    /**
     * The list handed to the adapter; onSuccessDown fills it in place and then notifies the
     * adapter.
     */
    private List<NewsListBean.NewsBean> news;
    /**
     * One-based page of the latest request, reset to 1 each time the view is created.
     */
    private int page = 1;
    private TextView more;
    private ProgressBar progress;
    private ScrollView scrollview;
    private LinearLayout no;
    private ImageView noImg;

    public static NewsListTitleFragment getInstance(Context context, TitleDownBean listData, int num) {
        NewsListTitleFragment newsListFragment = new NewsListTitleFragment();
        newsListFragment.listData = listData;
        newsListFragment.num = num;
        // Kept in the arguments too, for an instance the system recreates.
        Bundle args = new Bundle();
        args.putSerializable("listData", listData);
        args.putInt("num", num);
        newsListFragment.setArguments(args);
        return newsListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are used only when the fields are empty, as after the system recreates the
        // fragment; listData must end up non-null because its id is read below.
        if (listData == null && getArguments() != null) {
            listData = (TitleDownBean) getArguments().getSerializable("listData");
            num = getArguments().getInt("num");
        }
        view = inflater.inflate(R.layout.news_list_fragment, null);
        listRl = view.findViewById(R.id.list_rl);
        scrollview = view.findViewById(R.id.scrollview);
        more = view.findViewById(R.id.more);
        progress = view.findViewById(R.id.progress);
        no = view.findViewById(R.id.no);
        noImg = view.findViewById(R.id.no_img);
        // Starts disabled to match the initial false of isOpen; setScroll changes it later.
        scrollview.setNestedScrollingEnabled(false);
        // 列表自身不滚动，由外层滚动容器负责
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        news = new ArrayList<>();
        page = 1;
        listBaManager = new LinearLayoutManager(getActivity());
        listRl.setLayoutManager(mManager);
        // The adapter gets the still-empty news list, which onSuccessDown fills.
        newsListAdapter = new NewsListNewAdapter(getActivity(), news, listData.getId(), num);
        listRl.setAdapter(newsListAdapter);

        newsListAdapter.setOnItemClickListener(new NewsListNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                // Records num and the tapped index in shared preferences before the row is marked
                // read.
                SharedPreferenceHelper.saveInt(getActivity(), "is_refresh_fragment_pos", num);
                SharedPreferenceHelper.saveInt(getActivity(), "is_refresh_fragment_num", pos);
                news.get(pos).setIs_rear_num(1);
                try {
                    // "41" becomes "42"; a Look_num that is not a number is left as it was.
                    news.get(pos).setLook_num(Integer.valueOf(news.get(pos).getLook_num()) + 1+"");
                } catch (NumberFormatException e) {
                    e.getMessage();
                }
                newsListAdapter.notifyDataSetChanged();
                try {
                    // Round-trips the android target through JSON so Gson copies its matching
                    // fields into a JumpBean. Any exception here, including one from a null
                    // module_url, is swallowed, and then allJump does not run.
                    Gson gson = new Gson();
                    JumpBean jumpBean = gson.fromJson(gson.toJson(news.get(pos).getModule_url().getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), jumpBean);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page is raised before the request so onSuccessDown can tell an appended page
                // from the first one; the gray loading text and the progress bar stay until a
                // response arrives.
                page++;
                progress.setVisibility(View.VISIBLE);
                more.setText("加载中");
                more.setTextColor(Color.parseColor("#9B9B9B"));
                presenter.getData(listData.getId(), page + "");
            }
        });
        // Created after the listeners but before the first request; the footer cannot be tapped
        // before the view is returned, so presenter is set by then.
        presenter = new FirstPageFragmentNewTitlePresenterImp(getActivity(), this);
        presenter.getData(listData.getId(), page + "");
        return view;
    }

    /**
     * The nested-scrolling value last applied to scrollview.
     */
    boolean isOpen = false;

    public void setScroll(boolean open) {
        Miscs.log("Http Get ddddddddddddddd:", open + "", Log.INFO);
        // Only a real change is applied, and isOpen is updated only when the scroll view exists. A
        // call made before onCreateView is therefore not recorded, and a later call with the same
        // value still takes effect.
        if (isOpen != open) {
            if(scrollview != null) {
            isOpen = open;
            scrollview.setNestedScrollingEnabled(open);
            scrollview.setFocusable(false);
        }
    }
    }

    public void tooglePager(boolean topScroll) {
        if (topScroll) {
            scrollToFirst(false);
        }
    }

    /**
     * Applies the same is_select_dz rule to the fetched news rows: stored 0 turns Dz_num "8" into
     * "7", and any other value except -1 turns it into "9", only when it differs from the row's
     * is_dz_show. pos must be within the loaded rows.
     */
    public void onRefresh(int pos) {
        if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) != -1) {
            if (news.get(pos).getIs_dz_show() != SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1)) {
                news.get(pos).setIs_dz_show(SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1));
                int num;
                num = Integer.parseInt(news.get(pos).getDz_num());
                if (SharedPreferenceHelper.getInt(getActivity(), "is_select_dz", -1) == 0) {
                    num = num - 1;
                    news.get(pos).setDz_num(num + "");
                } else {
                    num = num + 1;
                    news.get(pos).setDz_num(num + "");
                }
            }
            SharedPreferenceHelper.saveInt(getActivity(), "is_select_dz", -1);//每次点过赞之后还原
        }
        newsListAdapter.notifyItemChanged(pos);
    }

    public void scrollToFirst(boolean smooth) {
        // Ignored until the view exists; both branches jump the outer ScrollView to the top.
        if (listRl == null) {
            return;
        }
        if (smooth) {
            scrollview.scrollTo(0, 0);
        } else {
            scrollview.scrollTo(0, 0);
        }
    }

    @Override
    public void onSuccessDown(NewsListBean newsListBean) {
        progress.setVisibility(View.GONE);
        // The URL head from every response reaches the adapter before the rows change.
        newsListAdapter.setUrlHead(newsListBean.getUrl());
        // Page 1 replaces the rows and picks between the empty-state view and the list; an empty
        // first page leaves the footer text as it was.
        if (page == 1) {
            news.clear();
            if (newsListBean.getNews().size() <= 0) {
                no.setVisibility(View.VISIBLE);
                listRl.setVisibility(View.GONE);
            } else {
                no.setVisibility(View.GONE);
                listRl.setVisibility(View.VISIBLE);
                news.addAll(newsListBean.getNews());
                newsListAdapter.notifyDataSetChanged();
                more.setText("点击加载更多");
                more.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // A later page with rows appends them. An empty one shows the end text and disables
            // the footer, so page stops growing. Example: pages 1 and 2 hold 10 rows each and page
            // 3 is empty, which leaves 20 rows and a disabled footer.
            if (newsListBean.getNews().size() > 0) {
                news.addAll(newsListBean.getNews());
                newsListAdapter.notifyDataSetChanged();
                more.setText("点击加载更多");
                more.setTextColor(Color.parseColor("#333333"));
            } else {
                more.setText("我是有底线的");
                more.setTextColor(Color.parseColor("#9B9B9B"));
                more.setEnabled(false);
            }
        }
    }

    @Override
    public void onFail(String message) {

    }
}
