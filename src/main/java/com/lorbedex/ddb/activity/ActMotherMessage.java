/*
 * Shows the signed-in user's reply and like notifications as a paged list, fetched from the server
 * ten items at a time. After the base activity's setup hooks run, page 1 is requested. Each pull
 * from the list's end increments the page counter and requests the next page. The response
 * callback either shows the empty-state text or builds MotherMessage objects: it replaces the
 * shared list on page 1 and appends to it for later pages. The adapter reads that same list, draws
 * an avatar, time, content and an HTML caption for each row, and opens the question detail screen
 * on tap.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MotherMessage;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 妈妈经验消息中心
 */

public class ActMotherMessage extends BaseActivity{

    /**
     * Last page requested by pull-to-refresh. It is only ever incremented, and it advances even
     * when the requested page comes back empty.
     */
    private int page = 1;

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView tvNo;
    private PullToRefreshListView lv;

    /**
     * The adapter holds this same reference. A page-1 response creates a new list, and later pages
     * append to it.
     */
    private List<MotherMessage> mMotherMessageList;
    private MotherMessageAdapter mmAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_message);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("消息中心");

        lv = (PullToRefreshListView) findViewById(R.id.lv);
        // Only pulling up from the bottom fires a refresh, so the gesture means "load more" rather
        // than reload.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        tvNo = (TextView) findViewById(R.id.tvNo);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

        // Page 1 is requested directly while the page field is still 1, so the first pull asks for
        // page 2.
        getMessageList(1);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                page = page + 1;

                getMessageList(page);
            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Shows a progress dialog, then requests page p with size 10 and the stored sid, or an empty
     * string if none is stored. The JSON result is handled in the callback.
     */
    private void getMessageList(final int p) {
        DlgAndProHelper.showProgressDialog(this);

        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/messagelist.php?sid=" + SharedPreferenceHelper.getString(ActMotherMessage.this, "sid", "") + "&page=" + p + "&size=10", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // Stops the pull indicator before the response is checked, so it clears on
                // failures too.
                lv.onRefreshComplete();

                // Rows are processed only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(json)) {
                    try {
                        JsonHelper.JsonNode messageJson = json.byPath("result", true);

                        //判断没有数据没有的时候
                        if(messageJson.getCount() == 0){
                            //如果第一页没有数据的时候
                            if(p == 1){
                                // An empty first page swaps the list for the "no data" text. An
                                // empty later page leaves the already loaded rows visible.
                                tvNo.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                            }else{
                                tvNo.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if(p == 1){
                                // Page 1 starts a fresh list, so an initial load never keeps rows
                                // from an earlier response.
                                mMotherMessageList = new ArrayList<MotherMessage>();
                            }

                            tvNo.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);

                            for(int i=0; i<messageJson.getCount(); i++){
                                MotherMessage mm = new MotherMessage();
                                // Each field is read with an empty-string default.
                                mm.setQuestion_id(messageJson.get(i).toString("question_id", ""));
                                mm.setReply_id(messageJson.get(i).toString("reply_id", ""));
                                mm.setContent(messageJson.get(i).toString("content", ""));
                                mm.setReplytime(messageJson.get(i).toString("replytime", ""));
                                mm.setUser(messageJson.get(i).toString("user", ""));
                                mm.setPhoto(messageJson.get(i).toString("photo", ""));
                                mm.setType(messageJson.get(i).toString("type", ""));

                                mMotherMessageList.add(mm);
                            }

                            if(p == 1){
                                // Page 1 installs a new adapter over the new list. Later pages
                                // only notify, because the adapter already points at the appended
                                // list.
                                mmAdapter =  new MotherMessageAdapter(mMotherMessageList);
                                lv.setAdapter(mmAdapter);
                            }else{
                                // Selecting the index equal to the new size moves the view toward
                                // the end of the grown list.
                                mmAdapter.notifyDataSetChanged();
                                ((ListView)lv.getRefreshableView()).setSelection(mMotherMessageList.size());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path, including server failures and exceptions caught above, so
                // the dialog always closes.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    static class MotherMessageAdapter extends BaseAdapter {
        private List<MotherMessage> mMotherMessageList;

        /**
         * The caption suffixes follow the user name wrapped in escaped quotes. For user X a reply
         * reads as "X" followed by the coloured verb and 你.
         */
        private String replyHtml = "<font color='#7d7de6'>回答了</font>你";
        private String likeHtml = "<font color='#7d7de6'>赞了</font>你";

        public MotherMessageAdapter(List<MotherMessage> messageList){
            this.mMotherMessageList = messageList;
        }

        @Override
        public int getCount() {
            return mMotherMessageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMotherMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder vh;

            // A new row inflates the layout and caches its child views in a ViewHolder tag.
            // Recycled rows reuse the cached views instead of looking them up again.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.mother_message_adp, null);
                vh.civ = (CircleImageView) convertView.findViewById(R.id.civ);
                vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
                vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                vh.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                convertView.setTag(vh);

            }else{
                vh = (ViewHolder) convertView.getTag();
            }

           try {
               Glide.with(parent.getContext()).load(mMotherMessageList.get(position).getPhoto()).dontAnimate().into(vh.civ);

               vh.tvTime.setText(mMotherMessageList.get(position).getReplytime());
               vh.tvContent.setText(mMotherMessageList.get(position).getContent());

               // Type "1" selects the reply caption. Any other value, including an empty string,
               // selects the like caption.
               if(mMotherMessageList.get(position).getType().equals("1")){
                   vh.tvName.setText(Html.fromHtml("&quot;" + mMotherMessageList.get(position).getUser() + "&quot;" + replyHtml));
               }else{
                   vh.tvName.setText(Html.fromHtml("&quot;" + mMotherMessageList.get(position).getUser() + "&quot;" + likeHtml));
               }



           }catch (Exception e){
               e.printStackTrace();
           }

            // The listener is replaced on every bind, so a recycled row opens the question for its
            // current position rather than the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), ActMotherExperAskDetailOne.class);
                    // The question detail screen receives the row's question_id under the extra
                    // key "questionId".
                    intent.putExtra("questionId", mMotherMessageList.get(position).getQuestion_id());
                    parent.getContext().startActivity(intent);
                }
            });

            return convertView;
        }

        static class ViewHolder {
            CircleImageView civ;
            TextView tvName;
            TextView tvTime;
            TextView tvContent;
        }

    }

    /**
     * Forwards the resume and pause lifecycle calls to MobclickAgent for session analytics.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
