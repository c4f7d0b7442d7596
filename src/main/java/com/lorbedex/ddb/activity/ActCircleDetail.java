/*
 * Shows one circle's detail screen: a pull-to-refresh list whose header carries the circle's
 * image, name, member and topic counts, its pinned posts and one tab per topic, with each tab
 * paging through its own posts. getData sends one GET per load; the first successful reply builds
 * the header, both tab bars, the pinned-post list and the per-tab post and image lists, and each
 * later reply appends one tab's next page. Both tab bars and the loaders share tab_position, which
 * decides which tab's lists the adapter shows and which tab a pull-up loads. The pinned tab bar
 * duplicates the header's bar and is shown only after the header scrolls away.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CircleDetailAdapter;
import com.lorbedex.ddb.adapter.CircleDetailHeaderAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ActCircleDetail extends BaseActivity{

    private PullToRefreshListView lv_content;//下面大页面的listview
    private MyListView lv_header;//headerlistview
    private ImageView iv_title;
    private TextView tv_title;
    /**
     * Tab bar inside headerView; it is filled on the first load together with tab_header, and both
     * bars get the same titles in the same order.
     */
    private TabLayout tab_host;
    /**
     * Pinned copy of tab_host outside the list, hidden until the list scrolls past its first two
     * rows.
     */
    private TabLayout tab_header;//标题
    private Button back;
    private TextView title_center_tv;
    private Button bt_right;
    private View headerView;
    private CircleDetailHeaderAdapter header_adapter;


    /**
     * Relative path handed to HttpHelper; getData appends the stored sid value, then the circleid,
     * page and size parameters.
     */
    private String url = "circle/circleinfo.php?sid=";
    private String circleid = "";
    /**
     * Set to true once a requested page comes back empty; getData returns its value as it stands
     * when that method returns.
     */
    private Boolean isNull =false;
    private List<String> titles;
    /**
     * One post list per topic tab, in server order, each entry holding one post's fields; index i
     * matches tab position i and list_pics entry i.
     */
    private List<List<Map<String,String>>> list_content= new ArrayList<>();
    /**
     * Per tab, then per post, that post's images: list_pics.get(t).get(p) belongs to
     * list_content.get(t).get(p), so both lists must grow together.
     */
    private List<List<List<Map<String,String>>>> list_pics =new ArrayList<>();
    private CircleDetailAdapter adapter;
    /**
     * Selected tab; written by either tab bar and read by pull-up loading, item clicks and the
     * adapter refresh after each reply.
     */
    private int tab_position=0;
    /**
     * Next page to request for each tab; it stays null until the first reply sizes it to the topic
     * count.
     */
    private int[] pagenow;
    /**
     * Page size sent as the size parameter.
     */
    private int sizenow = 10;

    private boolean is0null;
    private boolean is1null;
    private boolean is2null;
    private int whichNull;
    /**
     * True until the first reply is parsed; while true, getData asks for page 1 and builds the
     * whole screen instead of appending.
     */
    private boolean isfirst = true;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_circle_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // circleid is read before any view exists because every request and the new-post intent
        // carry it.
        circleid = getIntent().getStringExtra("circleid");
    }

    @Override
    public void initView() {
        tab_header = (TabLayout) findViewById(R.id.tb_host_header);
        back = (Button) findViewById(R.id.title_left_btn);
        back.setOnClickListener(this);
        bt_right = (Button) findViewById(R.id.title_right_btn);
        bt_right.setOnClickListener(this);
        lv_content = (PullToRefreshListView) findViewById(R.id.lv_content);
        title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        lv_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The code treats rows 0 and 1 as header rows, so once the first visible row is
                // past them the header's tab bar is off screen and the pinned bar stands in;
                // firstVisibleItem 2 shows it, 1 hides it.
                if (firstVisibleItem>1){
                    tab_header.setVisibility(View.VISIBLE);
                }else if(firstVisibleItem<=1){
                    tab_header.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // headerView is inflated here but added to the list only when the first reply arrives in
        // getData; lv_content is used below, so initView must have run first.
        headerView = LayoutInflater.from(this).inflate(R.layout.circle_detail_header,null);
        iv_title = (ImageView) headerView.findViewById(R.id.iv_title);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tab_host = (TabLayout) headerView.findViewById(R.id.tb_host);
        lv_header = (MyListView) headerView.findViewById(R.id.lv_header);
        adapter = new CircleDetailAdapter(this);
        lv_content.setAdapter(adapter);
        // First load: isfirst is still true, so this requests page 1 and the reply builds every
        // tab, not just tab 0.
        getData(tab_position);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up restamps the footer labels with the current date and time, then
                // loads the next page of whichever tab is selected.
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
                endLabels.setLastUpdatedLabel(label);
                endLabels.setPullLabel("上拉加载更多！！！");
                endLabels.setRefreshingLabel("加载中...");
                endLabels.setReleaseLabel("上拉加载更多！！！");
                getData(tab_position);
            }
        });
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActCircleDetail.this,ActCircleItems.class);
                // The first two positions are treated as header rows, so list positions are offset
                // by 2 into the selected tab's posts; position 5 opens post index 3.
                if (position < 2) {
                    return;
                }
                intent.putExtra("id",list_content.get(tab_position).get(position-2).get("id"));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.title_right_btn:
                // Opens the new-post screen for this circle, passing which as 2.
                Intent intent = new Intent(this, ActCircleAddPost.class);
                intent.putExtra("which",2);
                intent.putExtra("circleid",circleid);
                startActivity(intent);
                break;
        }

    }

    /**
     * Requests one page for tab which, using page 1 on the first load and pagenow[which]
     * afterwards, and handles the reply in the RestResult callback.
     */
    private Boolean getData(final int which) {
        int page =0;
        if (isfirst){
            page=1;
        }else{
            page = pagenow[which];
        }
        HttpHelper.Get(url + SharedPreferenceHelper.getString(this, "sid", "") + "&circleid=" + circleid+"&page="+ page +"&size="+sizenow, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode result) {
                // Parsing runs only when DefaultRestHandler returns false; otherwise the refresh
                // spinner is just stopped.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    // Titles are rebuilt from result/topic on every reply, though only the first
                    // load uses them for tabs and for sizing pagenow.
                    titles = new ArrayList<>();
                    try {
                        for (int i = 0; i < result.byPath("result/topic", false).getCount(); i++) {
                            titles.add(result.byPath("result/topic", false).get(i).toString("name", ""));
                        }

                        // Empty page for the requested tab: after the first load it returns before
                        // pagenow advances, so the next pull-up asks for the same page again; on
                        // the first load it carries on so the header and tabs still get built.
                        if (result.byPath("result/topic", false).get(which).byPath("list", false).getCount() == 0) {
                            lv_content.onRefreshComplete();
                            CustomToast.makeText(ActCircleDetail.this, "没有更多信息了", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActCircleDetail.this) / 5);
                            isNull = true;
                            if (!isfirst){
                                return;
                            }
                        }
                        if (isfirst){
                            // Page 1 was just loaded for every tab, so each tab's next page is 2;
                            // three topics give {2, 2, 2}.
                            pagenow = new int[titles.size()];
                            for (int i = 0; i < pagenow.length; i++) {
                                pagenow[i] = 2;
                            }
                            Glide.with(ActCircleDetail.this).load(result.toString("result/circle/images", "")).into(iv_title);
                            title_center_tv.setText(result.toString("result/circle/name", ""));
                            tv_title.setText("圈子成员：" + result.toString("result/circle/fans_count", "")
                                    + "\n\n" + "今日话题：" + result.toString("result/circle/topic_count", ""));
                            for (int i = 0; i < titles.size(); i++) {
                                tab_host.addTab(tab_host.newTab().setText(titles.get(i)));
                            }
                            tab_host.setTabMode(TabLayout.MODE_FIXED);
                            // Both tab bars run the same handler: switching tabs only points the
                            // adapter at lists already loaded, with no request, and an index with
                            // no loaded list is caught and printed.
                            tab_host.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    tab_position = tab.getPosition();
                                    try{
                                        adapter.dataChange(list_content.get(tab.getPosition()), list_pics.get(tab.getPosition()));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                            for (int i = 0; i < titles.size(); i++) {
                                tab_header.addTab(tab_header.newTab().setText(titles.get(i)));
                            }
                            tab_header.setTabMode(TabLayout.MODE_FIXED);
                            tab_header.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    tab_position = tab.getPosition();
                                    try{
                                        adapter.dataChange(list_content.get(tab.getPosition()), list_pics.get(tab.getPosition()));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                            // Stays hidden until the scroll listener sees the list move past its
                            // first two rows.
                            tab_header.setVisibility(View.GONE);
                            // Pinned posts come from result/stick of this first reply only; later
                            // pages do not change them.
                            header_adapter = new CircleDetailHeaderAdapter(result.byPath("result/stick", false), ActCircleDetail.this);
                            lv_header.setAdapter(header_adapter);
                            lv_header.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(ActCircleDetail.this, ActCircleItems.class);
                                    try {
                                        // result is the first reply held by the callback, so
                                        // position indexes the same stick array the header adapter
                                        // was built from; if the lookup fails, the intent still
                                        // starts, without an id.
                                        intent.putExtra("id", result.byPath("result/stick", false).get(position).toString("id", ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    startActivity(intent);
                                }
                            });
                            ((ListView) lv_content.getRefreshableView()).addHeaderView(headerView);
                            // One post list per topic, built in tab order so list_content.get(i)
                            // belongs to tab i; a missing field defaults to 000, and a missing id
                            // to a fixed placeholder text.
                            JsonHelper.JsonNode list = result.byPath("result/topic",false);
                            //创建一个整合的list
                            for (int i = 0; i < list.getCount(); i++) {
                                List<Map<String,String>>list1 = new ArrayList<>();
                                JsonHelper.JsonNode lists = result.byPath("result/topic",false).get(i).byPath("list",false);
                                for (int  j = 0; j < lists.getCount();j++) {
                                    Map<String,String>contentMap = new HashMap<>();
                                    contentMap.put("uid",lists.get(j).toString("uid","000"));
                                    contentMap.put("name",lists.get(j).toString("name","000"));
                                    contentMap.put("id",lists.get(j).toString("id","未取到ID"));
                                    contentMap.put("title",lists.get(j).toString("title","000"));
                                    contentMap.put("content",lists.get(j).toString("content","000"));
                                    contentMap.put("baby_birth",lists.get(j).toString("baby_birth","000"));
                                    contentMap.put("createtime",lists.get(j).toString("createtime","000"));
                                    contentMap.put("uphoto",lists.get(j).toString("uphoto","000"));
                                    contentMap.put("post_count",lists.get(j).toString("post_count","000"));
                                    list1.add(contentMap);
                                }
                                list_content.add(list1);
                            }
                            // Second pass over the same topics builds the matching image lists,
                            // one list of image maps per post, so indices line up with
                            // list_content.
                            for (int i = 0; i < list.getCount(); i++) {
                                List<List<Map<String,String>>>list1 = new ArrayList<>();
                                JsonHelper.JsonNode lists = result.byPath("result/topic",false).get(i).byPath("list",false);
                                for (int  j = 0; j < lists.getCount();j++) {
                                    List<Map<String,String >> list2 = new ArrayList<>();
                                    JsonHelper.JsonNode pics = result.byPath("result/topic",false).get(i).byPath("list",false).get(j).byPath("topic_images",false);
                                    for (int k = 0;k<pics.getCount();k++){
                                        Map<String,String>map = new HashMap<>();
                                        map.put("pic",pics.get(k).toString("images",""));
                                        map.put("id",pics.get(k).toString("id",""));
                                        map.put("createtime",pics.get(k).toString("createtime",""));
                                        list2.add(map);
                                    }
                                    list1.add(list2);
                                }
                                list_pics.add(list1);
                            }
                            // From here on, getData appends pages instead of rebuilding the
                            // screen.
                            isfirst = false;
                        }else{
                            // Advances this tab's page before parsing; tabs at {2, 2, 2} become
                            // {2, 3, 2} once page 2 of tab 1 arrives.
                            pagenow[which] = pagenow[which] + 1;
                            //创建一个整合的list
                            JsonHelper.JsonNode lists = result.byPath("result/topic",false).get(which).byPath("list",false);
                            // Appends only the requested tab's posts, then in a second loop their
                            // images, keeping both lists index-aligned.
                            for (int  j = 0; j < lists.getCount();j++) {
                                Map<String,String>contentMap = new HashMap<>();
                                contentMap.put("uid",lists.get(j).toString("uid","000"));
                                contentMap.put("name",lists.get(j).toString("name","000"));
                                contentMap.put("id",lists.get(j).toString("id","000"));
                                contentMap.put("title",lists.get(j).toString("title","000"));
                                contentMap.put("content",lists.get(j).toString("content","000"));
                                contentMap.put("baby_birth",lists.get(j).toString("baby_birth","000"));
                                contentMap.put("createtime",lists.get(j).toString("createtime","000"));
                                contentMap.put("uphoto",lists.get(j).toString("uphoto","000"));
                                contentMap.put("post_count",lists.get(j).toString("post_count","000"));
                                list_content.get(which).add(contentMap);
                            }
                            for (int j = 0; j < lists.getCount(); j++) {
                                List<Map<String,String>>list2 = new ArrayList<>();
                                JsonHelper.JsonNode pics = result.byPath("result/topic",false).get(which).byPath("list",false).get(j).byPath("topic_images",false);
                                for (int k = 0;k<pics.getCount();k++){
                                    Map<String,String>map = new HashMap<>();
                                    map.put("pic",pics.get(k).toString("images",""));
                                    map.put("id",pics.get(k).toString("id",""));
                                    map.put("createtime",pics.get(k).toString("createtime",""));
                                    list2.add(map);
                                }
                                list_pics.get(which).add(list2);
                            }
                        }
                        // tab_position can differ from which if the user switched tabs during the
                        // request; the new page still goes into tab which, while the adapter shows
                        // the selected tab.
                        lv_content.onRefreshComplete();
                        // Shows the currently selected tab's data.
                        adapter.dataChange(list_content.get(tab_position),list_pics.get(tab_position));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    lv_content.onRefreshComplete();
                }
            }
        });
        return isNull;
    }
}
