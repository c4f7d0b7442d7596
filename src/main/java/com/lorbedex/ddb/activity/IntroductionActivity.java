/*
 * Shows a paged, pull-to-refresh list of reading items fetched ten per request from
 * getnewslist.php; tapping an item opens its url in ActWebView with the caption 导读.
 * dealLogicAfterInitView loads page 1, then wires pull-down to reload from page 1 and pull-up to
 * request the next page. Every load goes through getAskList, which also decides whether to rebuild
 * the adapter or append to it. The page field is the cursor shared by the two pull handlers.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.IntroductionBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 导读列表
 */
@SuppressWarnings("all")
public class IntroductionActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView publicBenefitListView;

    /**
     * Items shown so far; page 1 replaces it with a new list rather than clearing it, which is why
     * the adapter is rebuilt then.
     */
    private List<IntroductionBean> list;
    private IntroductionAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_public_benefit);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        publicBenefitListView = (PullToRefreshListView) findViewById(R.id.public_benefit_listView);
        titleCenterTv.setText("导读");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        list = new ArrayList<>();
        getAskList(page);
        publicBenefitListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getAskList(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getAskList(page);
            }
        });
    }

    /**
     * Last requested page; pull-down resets it to 1 and pull-up increments it before the request,
     * so it moves on before the result is known.
     */
    int page = 1;

    /**
     * 获取导读列表
     */
    private void getAskList(final int page) {
        // Requests one page and merges it into list: page 1 starts a fresh list and later pages
        // append. The parameter shadows the field, so the callback sees the page value that was
        // requested, not a later one.
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "push/getnewslist.php?sid=" + SharedPreferenceHelper.getString(this,"sid","") +
                "&page=" + page + "&size=10", null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
            // Called first so the pull indicator stops even when the response is an error.
            publicBenefitListView.onRefreshComplete();
            DlgAndProHelper.dismissProgressDialog();
            if (!HttpHelper.DefaultRestHandler(result)) {
                try {
                    JsonHelper.JsonNode data = result.byPath("result", true);
                    if (page == 1) {
                        IntroductionActivity.this.list = new ArrayList<>();
                    }
                    List<IntroductionBean> list = new Gson().fromJson(data.toString(), new TypeToken<List<IntroductionBean>>() {
                    }.getType());
                    // An empty page shows the no-more-data toast; the merge below still runs with
                    // zero items.
                    if (list.size()==0){
                        Toast.makeText(IntroductionActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    IntroductionActivity.this.list.addAll(list);
                    if (page == 1 || adapter == null) {
                        // Page 1, or a first page that never loaded, attaches an adapter to the list view.
                        adapter = new IntroductionAdapter(IntroductionActivity.this, IntroductionActivity.this.list);
                        publicBenefitListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                        // Scrolls to the first item of the new page: with 10 earlier items and 10
                        // new ones, a list size of 20 minus 10 selects index 10.
                        publicBenefitListView.getRefreshableView().setSelection(IntroductionActivity.this.list.size() - list.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Adapter over the list it is given, without copying it, so the activity's appends show up
     * after notifyDataSetChanged.
     */
    static class IntroductionAdapter extends BaseAdapter {

        private Activity context;
        private List<IntroductionBean> adapterList;

        public IntroductionAdapter(Activity context, List<IntroductionBean> adapterList) {
            this.context = context;
            this.adapterList = adapterList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than failing.
            if (adapterList != null) {
                return adapterList.size();
            }
            return 0;
        }

        @Override
        public IntroductionBean getItem(int position) {
            // An out-of-range position is caught and returns null instead of throwing.
            try {
                return adapterList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pushhistoryitem, null);
                holder.publicBenefitItemImg = (ImageView) convertView.findViewById(R.id.public_benefit_item_img);
                holder.publicBenefitItemTitle = (TextView) convertView.findViewById(R.id.public_benefit_item_title);
                holder.publicBenefitItemContent = (TextView) convertView.findViewById(R.id.public_benefit_item_content);
                holder.publicBenefitItemTime= (TextView) convertView.findViewById(R.id.public_benefit_item_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.publicBenefitItemImg.getLayoutParams().width = Globals.getXGalleryWidth(context);
            // Height is a third of the width: a width of 900 gives 300.
            holder.publicBenefitItemImg.getLayoutParams().height = Globals.getXGalleryWidth(context) / 3;
            try {
                holder.publicBenefitItemTitle.setText(adapterList.get(position).getTitle());
                holder.publicBenefitItemTime.setText(adapterList.get(position).getSendtime());
                holder.publicBenefitItemContent.setText(adapterList.get(position).getSummary());
                Glide.with(context).load(adapterList.get(position).getImgurl()).into(holder.publicBenefitItemImg);
                // The listener is replaced on every bind so a recycled row opens the url for its
                // current position, not the one it was first created for.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActWebView.class);
                        intent.putExtra("caption", "导读");
                        intent.putExtra("url", adapterList.get(position).getUrl());
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // A failure while binding leaves the row showing whatever it held before.
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView publicBenefitItemTitle, publicBenefitItemContent,publicBenefitItemTime;
            ImageView publicBenefitItemImg;
        }

    }
}
