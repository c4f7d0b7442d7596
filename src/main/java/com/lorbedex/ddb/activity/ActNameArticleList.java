/*
 * Shows a paged list of articles fetched 20 at a time. Page 1 loads when the screen starts, and
 * pulling up at the end of the list asks for the page after the last one that loaded. Each
 * non-empty response either replaces (page 1) or extends (later pages) nameArticleList, records
 * its page number and rebinds the list. Tapping a row opens ActNameArticleDetail with that
 * article's id. The refresh indicator and progress dialog are cleared at the start of every
 * response, whatever its outcome.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameArticleBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActNameArticleList extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private View view;
    private PullToRefreshListView lv;
    /**
     * Shared by the adapter and the row click listener; the listener reads this field at click
     * time, so it always sees the latest list.
     */
    private List<NameArticleBean> nameArticleList = new ArrayList<>();
    /**
     * A new adapter over the same list object is created after every successful load.
     */
    private NameArticleAdapter nameArticleAdapter;
    /**
     * The request number of the last loaded page, 0 until one loads; the first load always asks
     * for page 1.
     */
    private int page = 0;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.name_article_list);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActNameArticleList.this.finish();
            }
        });
        view = findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
        titleCenterTv.setText("起名常识");


        lv = findViewById(R.id.lv);

        // Only a pull from the bottom end triggers onRefresh, so this screen has no pull-down
        // reload of page 1.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv.getRefreshableView().setSelector(R.color.transparent);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {
        String sid = SharedPreferenceHelper.getString(ActNameArticleList.this, "sid", "");
        // The first request always asks for page 1, which makes the response start a fresh list.
        getArticleList(sid, 1);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves forward only once the next page has loaded with items.
                String sid = SharedPreferenceHelper.getString(ActNameArticleList.this, "sid", "");
                // Example: once page 2 has loaded, page is 2 and this asks for 3; if page 3 comes
                // back empty, page stays 2 and the next pull asks for 3 again.
                getArticleList(sid, page + 1);
            }
        });

    }

    /**
     * The parameter shadows the field, so inside the callback page means the page that was
     * requested, not the last one loaded.
     */
    private void getArticleList(String sid, int page) {
        DlgAndProHelper.showProgressDialog(this);
        String url = HttpHelper.ddbUrl + "babyname/getarticlelist.php?sid=" + sid + "&pagesize=20&page=" + page;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The pull indicator is stopped before parsing, so it ends even when the result is
                // an error or empty.
                lv.onRefreshComplete();
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {

                        JsonHelper.JsonNode node = result.byPath("result", true);
                        // An empty page changes neither the list nor the counter.
                        if (node.getCount() != 0) {
                            // Page 1 starts a new list and drops earlier items; any other page
                            // appends to the current one.
                            if (page == 1) {
                                nameArticleList = new ArrayList<>();
                            }
                            for (int i = 0; i < node.getCount(); i++) {
                                NameArticleBean item = new NameArticleBean();
                                item.setId(node.get(i).toString("id", ""));
                                item.setTitle(node.get(i).toString("title", ""));
                                item.setImgurl(node.get(i).toString("imgurl", ""));
                                item.setSummary(node.get(i).toString("summary", ""));
                                nameArticleList.add(item);
                            }
                            // The qualified name writes the field, since the bare name refers to
                            // the parameter.
                            ActNameArticleList.this.page = page;
                            nameArticleAdapter = new NameArticleAdapter(ActNameArticleList.this, nameArticleList);
                            lv.setAdapter(nameArticleAdapter);
                            if (page == 1) {
                                lv.setAdapter(nameArticleAdapter);
                            } else {
                                // For later pages the list is moved to the position equal to the
                                // item count: after 40 items it selects position 40.
                                nameArticleAdapter.notifyDataSetChanged();
                                ((ListView) lv.getRefreshableView()).setSelection(nameArticleList.size());
                            }
                            // The listener subtracts one from the position, so position 1 maps to
                            // the first article and position n to item n-1.
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(ActNameArticleList.this, ActNameArticleDetail.class);
                                    intent.putExtra("id", nameArticleList.get(position - 1).getId());
                                    startActivity(intent);
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Binds each article's title, summary and image to a row. It keeps the list it was given, so
     * appends made to that list show up after notifyDataSetChanged.
     */
    static class NameArticleAdapter extends BaseAdapter {
        private Context context;
        private List<NameArticleBean> mNameArticleBeanList;

        public NameArticleAdapter(Context context, List<NameArticleBean> list) {
            this.context = context;
            this.mNameArticleBeanList = list;
        }

        @Override
        public int getCount() {
            return mNameArticleBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return mNameArticleBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is none to recycle; a recycled row brings its
            // ViewHolder in its tag, which saves the findViewById calls.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.name_article_adp, null);
                viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                viewHolder.tvSummary = (TextView) view.findViewById(R.id.tvSummary);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tvTitle.setText(mNameArticleBeanList.get(i).getTitle());
            viewHolder.tvSummary.setText(mNameArticleBeanList.get(i).getSummary());

            // The image is requested again on every bind, so a recycled row gets its new picture;
            // dontAnimate turns off the transition.
            Glide.with(context).load(mNameArticleBeanList.get(i).getImgurl()).apply(new RequestOptions().dontAnimate()).into(viewHolder.iv);

            return view;
        }

        static class ViewHolder {
            ImageView iv;
            TextView tvTitle;
            TextView tvSummary;
        }
    }

}
