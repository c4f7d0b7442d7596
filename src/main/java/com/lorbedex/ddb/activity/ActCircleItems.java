/*
 * Shows one circle topic with its replies. The topic id arrives as the "id" extra, and getData
 * requests topicinfo with the stored sid, the topic id, the page and the size. The first usable
 * reply fills a header (title, counts, author photo, images, content, time) and sets the like and
 * collect icons. Only then does it attach the header and the reply list to the scroll layout;
 * later replies only append posts. Each pull-up runs getData for the next page, and pageNow moves
 * on only after a page that has posts. The topic id from the first reply is used by the like,
 * collect and new-post actions.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CircleItemsAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import okhttp3.Request;

public class ActCircleItems extends BaseActivity {
    private Button bt_right;
    private Button back;


    private PullToRefreshScrollView pull_ScrollView; // socollview模板
    private MyListView lv_content;
    private LinearLayout ll_inScrollView;
    // 头部视图
    private View headerView;
    private ImageView iv_collection; // iv_collection表示收藏图片
    private ImageView iv_thumbup; // 表示点赞
    private TextView tv_title; // 标题
    private TextView tv_number; // 查看数量
    private TextView tv_answer; // 回答数量
    private ImageView iv_who; // 楼主头像
    private TextView tv_who; // 楼主姓名
    private TextView tv_babyaddress; // 宝宝大小
    private LinearLayout ll_iamges; // 加入图片
    private TextView tv_content; // 内容
    private TextView tv_buildtime; // 日期

    private CircleItemsAdapter adapter;

    private String position_ID; // 帖子id
    /**
     * These are relative paths: the stored sid is appended at each call, followed by the topic or
     * page parameters.
     */
    private String url = "circle/topicinfo.php?sid="; // 精彩圈子子界面加载数据
    private String thumbup_url = "circle/thumbup.php?sid="; // 点赞
    private String collect_url = "circle/collect.php?sid="; // 收藏
    /**
     * Stays empty until the first usable reply sets it from result/topic/id, so a like, collect or
     * new post before then sends an empty topic_id.
     */
    private String topic_id = ""; // 点赞、收藏、回复时的参数
    /**
     * Next page to request, starting at 1; getData advances it only after a page that has posts,
     * so an empty page is requested again on the next pull.
     */
    private int pageNow = 1;
    private int pageSize = 10;
    /**
     * Guards the one-time header build: the header and list views may be added to ll_inScrollView
     * only once, since adding a view that already has a parent throws.
     */
    private boolean isFirst = true; // 是否首次发送请求

    /**
     * Reused across pages. Each non-empty page's posts are appended to it, so it holds every page
     * loaded so far.
     */
    private JsonHelper.JsonNode result_content = new JsonHelper.JsonNode();

    /**
     * Starting like/collect states from the first reply; after that, taps change only the icons'
     * selected state.
     */
    private boolean thump_boolean;
    private boolean collect_boolean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_circle_items);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent i = getIntent();
        position_ID = i.getStringExtra("id");
        Log.e("id===========", position_ID);
    }

    @Override
    public void initView() {
        // 头部
        bt_right = (Button) findViewById(R.id.title_right_btn);
        bt_right.setOnClickListener(this);

        // pullscrollview
        pull_ScrollView = (PullToRefreshScrollView) findViewById(R.id.pullScrollView);

        ll_inScrollView = (LinearLayout) findViewById(R.id.ll_inScroll);

        back = (Button) findViewById(R.id.title_left_btn);
        back.setOnClickListener(this);

        // 实例化listview组件
        lv_content = new MyListView(this);

        // 实例化listview组件对应的headerview
        headerView = LayoutInflater.from(this).inflate(R.layout.circle_items_header, null);

        // 实例化headerview的imageview
        iv_collection = (ImageView) headerView.findViewById(R.id.iv_collection);
        iv_collection.setOnClickListener(this);
        iv_thumbup = (ImageView) headerView.findViewById(R.id.iv_thumbup);
        iv_thumbup.setOnClickListener(this);

        // 实例化headerview的textview
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_number = (TextView) headerView.findViewById(R.id.tv_number);
        tv_answer = (TextView) headerView.findViewById(R.id.tv_answer);
        iv_who = (ImageView) headerView.findViewById(R.id.iv_who);
        tv_who = (TextView) headerView.findViewById(R.id.tv_who);
        tv_babyaddress = (TextView) headerView.findViewById(R.id.tv_babyaddress);
        ll_iamges = (LinearLayout) headerView.findViewById(R.id.ll_images);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);
        tv_buildtime = (TextView) headerView.findViewById(R.id.tv_buildtime);

        // 以后在getData的datachange中添加数据,显示在headeview中

        getData();// 第一次请求

        // The adapter starts from an empty node; posts reach it only through dataChange in
        // getData's callback, each time as the full accumulated list.
        JsonHelper.JsonNode node = new JsonHelper.JsonNode();

        adapter = new CircleItemsAdapter(node, this);
        lv_content.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView() {


        // 实现上拉加载
        pull_ScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // Pull-down does nothing here; only pull-up loads more.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Stamps the footer with the current date and time, in abbreviated form, as its
                // last-updated label, and resets the pull, refreshing and release texts on each
                // pull before fetching the next page.
                String label = DateUtils.formatDateTime(
                        getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                );
                ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);//底部刷新样式
                endLabels.setLastUpdatedLabel(label);
                endLabels.setPullLabel("上拉加载更多！！！");
                endLabels.setRefreshingLabel("加载中...");
                endLabels.setReleaseLabel("上拉加载更多！！！");
                getData();

            }
        });//设置刷新和加载监听

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_right_btn:
                // Opens the post composer for a top-level reply (which 1, parents "0", floor "0")
                // with the topic id taken from the first reply.
                Intent intent = new Intent(ActCircleItems.this, ActCircleAddPost.class);
                intent.putExtra("which", 1);
                intent.putExtra("topic_id", topic_id);
                intent.putExtra("parents", "0");
                intent.putExtra("floor", "0");
                startActivity(intent);
                break;
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.iv_collection:
                // The icon is flipped before the request is sent, and the reply only goes to
                // DefaultRestHandler, so the icon keeps its new state whatever the server returns.
                if (iv_collection.isSelected()) {
                    iv_collection.setSelected(false);
                } else {
                    iv_collection.setSelected(true);
                }
                HttpHelper.Get(collect_url + SharedPreferenceHelper.getString(ActCircleItems.this, "sid", "") + "&topic_id=" + topic_id, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        HttpHelper.DefaultRestHandler(result);
                    }
                });
                break;
            case R.id.iv_thumbup:
                // Same local flip and then request as collect, but against the thumbup path.
                if (iv_thumbup.isSelected()) {
                    iv_thumbup.setSelected(false);
                } else {
                    iv_thumbup.setSelected(true);
                }
                HttpHelper.Get(thumbup_url + SharedPreferenceHelper.getString(ActCircleItems.this, "sid", "") + "&topic_id=" + topic_id, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        HttpHelper.DefaultRestHandler(result);
                    }
                });
                break;
        }
    }

    // 记载数据的url
    private void getData() {
        // Example: with pageNow 2 and pageSize 10, the query ends in &page=2&size=10, which asks
        // for the second ten posts.
        String geturl = url + SharedPreferenceHelper.getString(ActCircleItems.this, "sid", "") + "&topicid=" + position_ID + "&page=" + pageNow + "&size=" + pageSize;
        HttpHelper.Get(geturl, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Everything below runs only when DefaultRestHandler returns false; otherwise the
                // pull indicator is just stopped.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    // Not for a screen left before its first reply: its image loads would throw.
                    if (isFirst && !isDestroyed()) {
                        topic_id = result.toString("result/topic/id", "");
                        thump_boolean = result.toBoolean("result/thumbup", false);
                        collect_boolean = result.toBoolean("result/collect", false);
                        //点赞图片变化
                        iv_collection.setSelected(collect_boolean);
                        iv_thumbup.setSelected(thump_boolean);
                        //加载头部
                        tv_title.setText(result.toString("result/topic/title", "标题"));
                        tv_number.setText(result.toString("result/topic/topic_view", "查看数量"));
                        tv_answer.setText(result.toString("result/topic/topic_post", "回答数量"));
                        Glide.with(ActCircleItems.this)
                                .load(result.toString("result/topic/uphoto", "图片"))
                                .into(iv_who);
                        tv_who.setText(result.toString("result/topic/name", "楼主名"));
                        tv_babyaddress.setText(result.toString("result/topic/baby_birth", "宝宝大小"));
                        try {
                            // Each entry of topic_images gets its own ImageView, loaded by Glide
                            // into a square a screen width on each side with fitCenter; an
                            // exception in the loop is logged so the rest of the header still
                            // fills.
                            int count = result.byPath("result/topic/topic_images", false).getCount();
                            for (int i = 0; i < count; i++) {
                                ImageView iv = new ImageView(ActCircleItems.this);
                                Glide.with(ActCircleItems.this)
                                        .load(result.byPath("result/topic/topic_images", false).get(i).toString("images", ""))
                                        .apply(new RequestOptions().override(AndroidHelper.getWidth(ActCircleItems.this), AndroidHelper.getWidth(ActCircleItems.this)).fitCenter()).into(iv);
                                ll_iamges.addView(iv);

                                // Read after addView, because LinearLayout gives the child default
                                // LinearLayout.LayoutParams then, which makes the cast work; the
                                // 30-pixel top margin spaces the images apart.
                                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) iv.getLayoutParams(); //取控件当前的布局参数
                                linearParams.setMargins(0,30, 0, 0);// 设置控件距离边界距离
                                iv.setLayoutParams(linearParams);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("错误!", "headerview图像加载出问题了");
                        }

                        tv_content.setText(result.toString("result/topic/content", "内容"));
                        tv_buildtime.setText("发帖于" + result.toString("result/topic/createtime", "创建时间"));


                        // 添加到activity_circle_items对应的模板上
                        ll_inScrollView.addView(headerView);
                        // Header first, then the list, so the replies sit below the topic.
                        ll_inScrollView.addView(lv_content);
                        //将头部加完之后，isFirst false
                        isFirst = false;
                    }

                    try {
                        JsonHelper.JsonNode jsonNode = result.byPath("result/post", false);
                        // An empty post array ends the load without touching pageNow or the
                        // adapter, which is how the end of the replies shows up.
                        if (jsonNode.getCount() == 0) {
                            pull_ScrollView.onRefreshComplete();
                            return;
                        } else {
                            // The accumulated node takes the page's data type before the posts are
                            // appended; page 1's ten posts followed by page 2's ten leave twenty
                            // in result_content.
                            result_content.setDataType(jsonNode.getDataType());
                            for (int i = 0; i < jsonNode.getCount(); i++) {
                                result_content.add(jsonNode.get(i));
                            }
                            // The adapter always gets the whole accumulated list plus the topic
                            // id, not just the new page.
                            adapter.dataChange(result_content, topic_id);//将回复添加在适配器中
                            pageNow++;
                            pull_ScrollView.onRefreshComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    pull_ScrollView.onRefreshComplete();
                }
            }
        });
    }
}
