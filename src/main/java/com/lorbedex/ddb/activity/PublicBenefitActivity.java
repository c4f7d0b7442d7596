/*
 * Lists public-benefit activities in a pull-to-refresh list, ten per page. Pulling down reloads
 * page 1 and pulling up requests the next page. getAskList shows a progress dialog and fetches one
 * page with the stored session id. Its callback turns each result entry into a PublicBenefitBean
 * and adds it to the shared list. The nested adapter renders that list with Glide images and opens
 * ActWebView on the tapped item's article URL. Whenever page 1 comes back, the list and the
 * adapter are both replaced.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.PublicBenefitBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PublicBenefitActivity extends BaseActivity{
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView publicBenefitListView;
    private PublicBenefitAdapter adapter;
    private List<PublicBenefitBean> list;
    /**
     * Page of the latest request. It starts at 1, is reset to 1 by a pull-down, and is incremented
     * by a pull-up before the request is sent.
     */
    int page = 1;

    @Override
    public void setContentLayout(){
        setContentView(R.layout.activity_public_benefit);
    }

    @Override
    public void dealLogicBeforeInitView(){

    }

    @Override
    public void initView(){
        titleLeftBtn = (Button)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);
        publicBenefitListView = (PullToRefreshListView)findViewById(R.id.public_benefit_listView);
        titleCenterTv.setText("公益活动");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView(){
        list = new ArrayList<>();
        // Page 1 is loaded straight away, and the refresh listener below only reacts to later
        // gestures.
        getAskList(page);

        publicBenefitListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getAskList(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request is made, so the first pull-up asks for
                // page 2, the next for page 3, and so on.
                page++;
                getAskList(page);
            }
        });
    }

    /**
     * The parameter shadows the page field, so the callback compares against the page this request
     * asked for, even if the field changes before the response arrives.
     */
    private void getAskList(final int page){
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl+"activity/socfaclist.php?" +
                "sid="+SharedPreferenceHelper.getString(this, "sid", "")+
                "&page="+page+
                "&size=10", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The refresh indicator and the progress dialog are stopped before the result is
                // checked, so they stop for error responses and parse failures too.
                publicBenefitListView.onRefreshComplete();
                DlgAndProHelper.dismissProgressDialog();
                if(!HttpHelper.DefaultRestHandler(node)){
                    try{
                        JsonHelper.JsonNode nodeData = node.byPath("result", true);
                        // Page 1 starts a fresh list and drops rows from earlier pages, so after a
                        // pull-down only the reloaded first page is shown.
                        if(page==1){
                            list = new ArrayList<PublicBenefitBean>();
                        }
                        for(int i=0;i<nodeData.getCount();i++){
                            PublicBenefitBean bean = new PublicBenefitBean();
                            bean.setId(nodeData.get(i).toString("id", ""));
                            bean.setTitle(nodeData.get(i).toString("title", ""));
                            bean.setArticleurl(nodeData.get(i).toString("articleurl", ""));
                            bean.setImg(nodeData.get(i).toString("img", ""));
                            bean.setSummary(nodeData.get(i).toString("summary", ""));
                            bean.setSendtime(nodeData.get(i).toString("sendtime", ""));
                            list.add(bean);
                        }
                        // A fresh list is not seen by the old adapter, which holds its own
                        // reference, so page 1 needs a new adapter. Later pages add to the list
                        // the adapter already holds, so they only need a redraw. The null check
                        // covers a later page arriving before any adapter exists.
                        if(page==1 || adapter==null){
                            adapter = new PublicBenefitAdapter(list);
                            publicBenefitListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                            // Selecting position list.size() moves the view to the end, toward the
                            // rows just appended. For example, with 20 items it selects position
                            // 20.
                            publicBenefitListView.getRefreshableView().setSelection(list.size());
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view){

    }


    /**
     * Adapter over the list handed to its constructor. It reads that list live, so items added to
     * it appear after notifyDataSetChanged.
     */
    static class PublicBenefitAdapter extends BaseAdapter {
        private List<PublicBenefitBean> pbList;

        public PublicBenefitAdapter(List<PublicBenefitBean> pbList){
            this.pbList = pbList;
        }

        @Override
        public int getCount() {
            return pbList.size();
        }

        @Override
        public PublicBenefitBean getItem(int position) {
            return pbList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder viewHolder;
            // A row is inflated only when no recycled view is offered. The ViewHolder stored as
            // the view's tag avoids repeating the findViewById lookups when a row is reused.
            if(convertView==null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_benefit_item_layout, null);
                viewHolder.publicBenefitItemImg = (ImageView)convertView.findViewById(R.id.public_benefit_item_img);
                viewHolder.publicBenefitItemTitle = (TextView)convertView.findViewById(R.id.public_benefit_item_title);
                viewHolder.publicBenefitItemContent = (TextView)convertView.findViewById(R.id.public_benefit_item_content);
                viewHolder.publicBenefitItemTime = (TextView)convertView.findViewById(R.id.public_benefit_item_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind loads this position's image into the holder's view, so a recycled row
            // does not keep the previous row's picture.
            Glide.with(parent.getContext()).load(pbList.get(position).getImg()).into(viewHolder.publicBenefitItemImg);
            viewHolder.publicBenefitItemTitle.setText(pbList.get(position).getTitle());
            viewHolder.publicBenefitItemContent.setText(pbList.get(position).getSummary());
            viewHolder.publicBenefitItemTime.setText(pbList.get(position).getSendtime());
            // The listener is set again on each bind, so a recycled row opens the article of its
            // current position. The fixed caption is passed along with the URL.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(parent.getContext(), ActWebView.class);
                    intent.putExtra("url", pbList.get(position).getArticleurl());
                    intent.putExtra("caption", "公益活动");
                    parent.getContext().startActivity(intent);
                }
            });
            return convertView;
        }

        static class ViewHolder{
            ImageView publicBenefitItemImg;
            TextView publicBenefitItemTitle;
            TextView publicBenefitItemContent;
            TextView publicBenefitItemTime;
        }

    }
}
