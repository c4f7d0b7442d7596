/*
 * Shows one question with its answers and lets the user post an answer or mark an answer as
 * useful. The question id comes from the "questionId" intent extra. Once the views are bound, two
 * independent GET requests run: one fills the header with avatar, name, age, time, text, answer
 * count and image thumbnails, and the other builds the answer list. Every request carries the
 * "sid" string read from shared preferences. A posted answer shows a result dialog, and the answer
 * list reloads when that dialog's button is tapped. The image URLs kept from the detail response
 * back the viewer that opens when a thumbnail is tapped.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MotherExperAskDetail;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.MotherDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/*
* 问题详情
* */
public class ActMotherExperAskDetailOne extends BaseActivity {

//title
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    /**
     * Read from the intent before the detail and answer-list requests that put it in their URLs,
     * and reused by every later request on this screen.
     */
    private String questionId;

    private CircleImageView civ;
    private TextView tvName;
    private TextView tvAge;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvNumber;
    private TextView tvSend;
    private MyListView lv;
    private EditText etComment;
    private LinearLayout llImages;
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private TextView tvNo;

    /**
     * Replaced by a new builder on each thumbnail tap, so no dialog state carries over between
     * taps.
     */
    private MotherDialog.Builder builder;

    /**
     * Answers parsed from the latest reply-list response; a new list replaces it on each non-empty
     * reload rather than being appended to.
     */
    private List<MotherExperAskDetail> mMotherExperAskDetails;
    private MotherExperAskDetailOneAdapter meadoAdapter;

    /**
     * Image URLs in response order, filled by getImage; indexes 0, 1 and 2 belong to ivOne, ivTwo
     * and ivThree.
     */
    private List<String> imgList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_exper_ask_detail_one);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Must run before dealLogicAfterInitView, because both requests started there build their
        // URLs from questionId.
        questionId=getIntent().getStringExtra("questionId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("问题详情");

        civ=(CircleImageView)findViewById(R.id.civ);
        tvName=(TextView)findViewById(R.id.tvName);
        tvAge=(TextView)findViewById(R.id.tvAge);
        tvTime=(TextView)findViewById(R.id.tvTime);
        tvContent=(TextView)findViewById(R.id.tvContent);
        tvNumber=(TextView)findViewById(R.id.tvNumber);
        tvSend=(TextView)findViewById(R.id.tvSend);
        lv=(MyListView)findViewById(R.id.lv);
        etComment=(EditText)findViewById(R.id.etComment);
        llImages=(LinearLayout)findViewById(R.id.llImages);
        ivOne=(ImageView)findViewById(R.id.ivOne);
        ivTwo=(ImageView)findViewById(R.id.ivTwo);
        ivThree=(ImageView)findViewById(R.id.ivThree);
        tvNo=(TextView)findViewById(R.id.tvNo);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The send button and the three thumbnails register the activity itself as their listener;
        // their ids are the cases handled in onClickEvent.
        tvSend.setOnClickListener(this);
        // The detail and list requests are not chained, so either response may arrive first; each
        // one touches only its own part of the screen.
        getAskDetail(questionId);//获取问题详情
        getAskList(questionId);//获取回答列表
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
    }

    /**
     * Routes clicks by view id: the send button posts an answer and each thumbnail opens its
     * image.
     */
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.tvSend:
                // Only non-empty text is sent; otherwise a one-button notice asks for content and
                // no request is made.
                if (!Miscs.isNullOrEmpty(etComment.getText().toString())){
                    sendAnswer(etComment.getText().toString());
                }else {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请输入回答内容！",
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            // Each thumbnail opens a MotherDialog with the URL at its matching index in imgList.
            // getImage makes a slot visible only when that index exists, and INVISIBLE views
            // receive no clicks.
            case R.id.ivOne:
                builder = new MotherDialog.Builder(this);
                builder.setImagePath(imgList.get(0));
                builder.create().show();
                break;

            case R.id.ivTwo:
                builder = new MotherDialog.Builder(this);
                builder.setImagePath(imgList.get(1));
                builder.create().show();
                break;

            case R.id.ivThree:
                builder = new MotherDialog.Builder(this);
                builder.setImagePath(imgList.get(2));
                builder.create().show();
                break;
        }
    }

    /*
    * 提交回答
    * */
    private void sendAnswer(final String content){
        // 回答内容需编码后再拼入URL
        String encodedContent;
        try {
            // Percent-encodes the answer so that '&', '=' or spaces in the text cannot break the
            // query string; for example "a&b c" becomes "a%26b+c". Java always supports UTF-8, so
            // the raw-text fallback in the catch is not expected to run.
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = content;
        }
        // Every branch of the callback below dismisses this progress dialog.
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/savereply.php?sid=" +
                SharedPreferenceHelper.getString(this, "sid", "") + "&question_id=" + questionId+
                "&content="+encodedContent, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // If DefaultRestHandler returns true, only the progress dialog is closed.
                // Otherwise the input is cleared and the keyboard hidden before the code field is
                // checked, whether or not the post succeeded.
                if (!HttpHelper.DefaultRestHandler(result)){
                    etComment.setText("");
                    closeKeybord(etComment,ActMotherExperAskDetailOne.this);
                    // Code "0" means success. Any other code shows the server's "message" text in
                    // the same kind of one-button dialog.
                    if (result.toString("code","").equals("0")){
                        DlgAndProHelper.dismissProgressDialog();
                        DlgAndProHelper.showOneBtnDialog(ActMotherExperAskDetailOne.this, "温馨提示", "回答成功！",
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The list reloads only after the user taps the dialog
                                        // button, so the new answer appears after that tap.
                                        getAskList(questionId);
                                        dialog.dismiss();
                                    }
                                });
                    }
                    else {
                        DlgAndProHelper.dismissProgressDialog();
                        DlgAndProHelper.showOneBtnDialog(ActMotherExperAskDetailOne.this, "温馨提示", result.toString("message",""),
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
                else {
                    DlgAndProHelper.dismissProgressDialog();
                }
            }
        });
    }

    /*
    * 获取问题详情
    * */
    private void getAskDetail(String questionId){
        // Dismissed at the end of the callback whether or not the response was handled or parsing
        // threw.
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/questiondetail.php?sid=" +
                SharedPreferenceHelper.getString(this, "sid", "") + "&question_id=" + questionId, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)){
                    try {
                        // Any exception while reading fields is printed and stops the rest of the
                        // header fill, so views set before the failure keep their new values.
                        JsonHelper.JsonNode resultObj = result.byPath("result", true);
                        Glide.with(ActMotherExperAskDetailOne.this).load(resultObj.toString("photo","")).
                                dontAnimate().into(civ);
                        tvName.setText(resultObj.toString("user",""));
                        // The "未出生" value is shown as "宝宝未出生". Any other value gets "龄" appended,
                        // so "3个月" becomes "宝宝3个月龄".
                        if (resultObj.toString("age","").equals("未出生")){
                            tvAge.setText("宝宝"+resultObj.toString("age",""));
                        }else{
                            tvAge.setText("宝宝"+resultObj.toString("age","")+"龄");
                        }
                        tvTime.setText(resultObj.toString("asktime",""));
                        tvContent.setText(resultObj.toString("content",""));
                        // A count of "0" shows "暂无回答" in place of a number. Otherwise "5" becomes
                        // "回答人数  5人".
                        if (resultObj.toString("number","").equals("0")){
                            tvNumber.setText("暂无回答");
                        }else{
                            tvNumber.setText("回答人数  "+resultObj.toString("number","")+"人");
                        }
                        final JsonHelper.JsonNode images = resultObj.byPath("images", true);
                        // With no images the whole image row is hidden; otherwise getImage sets
                        // the visibility of each slot.
                        if (images.getCount() == 0) {
                            llImages.setVisibility(View.GONE);
                        } else {
                            llImages.setVisibility(View.VISIBLE);
                            getImage(images);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    /*
    * 获取问题回答列表
    * */
    private void getAskList(String questionId){
        // Opens no progress dialog of its own. It is also called after a successful answer post to
        // refresh the list.
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/replylist.php?sid=" +
                SharedPreferenceHelper.getString(this, "sid", "") + "&question_id=" + questionId, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)){
                    try {
                        JsonHelper.JsonNode resultArray = result.byPath("result", true);
                        // An empty result shows the "no answers" text and hides the list, but the
                        // previous adapter stays attached to it.
                        if (resultArray.getCount() == 0){
                            tvNo.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        }else{
                            tvNo.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                            mMotherExperAskDetails=new ArrayList<MotherExperAskDetail>();
                            for (int i=0;i<resultArray.getCount();i++){
                                MotherExperAskDetail motherExperAskDetail =new MotherExperAskDetail();
                                motherExperAskDetail.setReply_id(resultArray.get(i).toString("reply_id",""));
                                motherExperAskDetail.setContent(resultArray.get(i).toString("content",""));
                                motherExperAskDetail.setReplytime(resultArray.get(i).toString("replytime",""));
                                motherExperAskDetail.setNumber(resultArray.get(i).toString("number",""));
                                motherExperAskDetail.setUser(resultArray.get(i).toString("user",""));
                                motherExperAskDetail.setPhoto(resultArray.get(i).toString("photo",""));
                                // A missing is_thumbup field defaults to true, so that row is
                                // drawn as already marked useful.
                                motherExperAskDetail.setIs_thumbup(resultArray.get(i).toBoolean("is_thumbup",true));
                                mMotherExperAskDetails.add(motherExperAskDetail);
                            }
                            // A new adapter is built for every reload. Setting the list height
                            // afterwards makes the list tall enough to show every row.
                            meadoAdapter=new MotherExperAskDetailOneAdapter(mMotherExperAskDetails);
                            lv.setAdapter(meadoAdapter);
                            setListViewHeightBasedOnChildren(lv);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

        /**
         * Binds each answer row and sends a thumb-up request when a row's count area is tapped. On
         * success only that row's views change.
         */
        static class MotherExperAskDetailOneAdapter extends BaseAdapter {

        List<MotherExperAskDetail> mMotherExperAskDetails;

        public MotherExperAskDetailOneAdapter(List<MotherExperAskDetail> mMotherExperAskDetails) {
            // Keeps the caller's list reference, so the activity field and the adapter read the
            // same list object.
            this.mMotherExperAskDetails = mMotherExperAskDetails;
        }

        @Override
        public int getCount() {
            return mMotherExperAskDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return mMotherExperAskDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            final ViewHolder viewHolder;
            View view;
            // A new row is inflated only when there is no recycled view. Its child views are
            // cached in a ViewHolder stored as the view's tag, so later binds skip the
            // findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mother_exper_detail_one_adp, null);
                viewHolder.civ = (CircleImageView)view.findViewById(R.id.civ);
                viewHolder.tvName = (TextView)view.findViewById(R.id.tvName);
                viewHolder.tvTime = (TextView)view.findViewById(R.id.tvTime);
                viewHolder.tvContent = (TextView)view.findViewById(R.id.tvContent);
                viewHolder.tvNumber = (TextView)view.findViewById(R.id.tvNumber);
                viewHolder.llNumber = (LinearLayout)view.findViewById(R.id.llNumber);
                viewHolder.iv = (ImageView)view.findViewById(R.id.iv);
                view.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            // Every field is rebound on each call, because a recycled view still shows the
            // previous row's data.
            Glide.with(parent.getContext()).load(mMotherExperAskDetails.get(position).getPhoto()).dontAnimate().into(viewHolder.civ);
            viewHolder.tvName.setText(mMotherExperAskDetails.get(position).getUser());
            viewHolder.tvTime.setText(mMotherExperAskDetails.get(position).getReplytime());
            viewHolder.tvContent.setText(mMotherExperAskDetails.get(position).getContent());
            // A marked row gets the selected icon and highlight colour; an unmarked row gets the
            // unselected icon and grey text.
            if (mMotherExperAskDetails.get(position).is_thumbup()){
                viewHolder.iv.setImageResource(R.mipmap.mother_sel);
                viewHolder.tvNumber.setTextColor(Color.parseColor("#7d7de6"));
            }
            else {
                viewHolder.iv.setImageResource(R.mipmap.mother_unsel);
                viewHolder.tvNumber.setTextColor(Color.parseColor("#868686"));
            }
            viewHolder.tvNumber.setText("("+mMotherExperAskDetails.get(position).getNumber()+"人)有用");
            // The listener is set again on each bind and replaces the old one, so the captured
            // position and viewHolder always match the row being shown.
            viewHolder.llNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The progress dialog uses the list's context, while the success dialog below
                    // uses BaseActivity.getActiveActivity().
                    DlgAndProHelper.showProgressDialog(parent.getContext());
                    HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/savethumb.php?sid=" +
                            SharedPreferenceHelper.getString(parent.getContext(), "sid", "") + "&reply_id=" +
                            mMotherExperAskDetails.get(position).getReply_id(), null, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode result) {
                            if (!HttpHelper.DefaultRestHandler(result)){
                                // Only code "0" shows the success dialog. Other codes, and
                                // responses DefaultRestHandler has handled, only close the
                                // progress dialog.
                                if (result.toString("code","").equals("0")){

                                    DlgAndProHelper.showOneBtnDialog(BaseActivity.getActiveActivity(), "温馨提示", "点赞成功！",
                                            "确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // The row changes only after the success dialog's
                                                    // button is tapped. The shown count is the stored
                                                    // number plus one, so "4" is displayed as "(5人)有用".
                                                    viewHolder.iv.setImageResource(R.mipmap.mother_sel);
                                                    viewHolder.tvNumber.setTextColor(Color.parseColor("#7d7de6"));
                                                    viewHolder.tvNumber.setText("("+String.valueOf(Integer.valueOf(mMotherExperAskDetails.get(position).getNumber())+
                                                            1)+"人)有用");
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                            }
                            // Runs on every outcome of the thumb-up request, closing the dialog
                            // opened when the tap was made.
                            DlgAndProHelper.dismissProgressDialog();
                        }
                    });
                }
            });

            return view;
        }

        /**
         * Holds a row's child views so that rebinding a recycled row needs no new view lookups.
         */
        static class ViewHolder{
            CircleImageView civ;
            TextView tvName;
            TextView tvTime;
            TextView tvContent;
            TextView tvNumber;
            ImageView iv;
            LinearLayout llNumber;
        }
    }

    /*
   * 获取图片
   * */
    private void getImage(JsonHelper.JsonNode imagesArray){
        // Builds imgList from each element's "url" field, using "" when the field is missing, then
        // shows slots according to the count. One image shows only ivOne, two show ivOne and
        // ivTwo, and three show all three. Unused slots become INVISIBLE, so they keep their space
        // in the row. Any other count matches no case, so slot visibility and images stay as they
        // were.
        try {
            imgList=new ArrayList<>();
            for (int i=0;i<imagesArray.getCount();i++){
                imgList.add(imagesArray.get(i).toString("url",""));
            }
            switch (imagesArray.getCount()){
                case 1:
                    ivOne.setVisibility(View.VISIBLE);
                    ivTwo.setVisibility(View.INVISIBLE);
                    ivThree.setVisibility(View.INVISIBLE);
                    // Each thumbnail loads with GlideRoundTransform rounding all corners with a
                    // radius value of 20, and with animation turned off.
                    Glide.with(this).load(imgList.get(0)).transform(new DisplayUtil.GlideRoundTransform
                            (this, 20,DisplayUtil.CornerType.ALL)).dontAnimate().into(ivOne);
                    break;

                case 2:
                    ivOne.setVisibility(View.VISIBLE);
                    ivTwo.setVisibility(View.VISIBLE);
                    ivThree.setVisibility(View.INVISIBLE);
                    Glide.with(this).load(imgList.get(0)).transform(new DisplayUtil.GlideRoundTransform
                            (this, 20,DisplayUtil.CornerType.ALL)).dontAnimate().into(ivOne);
                    Glide.with(this).load(imgList.get(1)).transform(new DisplayUtil.GlideRoundTransform
                            (this, 20,DisplayUtil.CornerType.ALL)).dontAnimate().into(ivTwo);
                    break;

                case 3:
                    ivOne.setVisibility(View.VISIBLE);
                    ivTwo.setVisibility(View.VISIBLE);
                    ivThree.setVisibility(View.VISIBLE);
                    Glide.with(this).load(imgList.get(0)).transform(new DisplayUtil.GlideRoundTransform
                            (this, 20,DisplayUtil.CornerType.ALL)).dontAnimate().into(ivOne);
                    Glide.with(this).load(imgList.get(1)).transform(new DisplayUtil.GlideRoundTransform
                            (this, 20,DisplayUtil.CornerType.ALL)).dontAnimate().into(ivTwo);
                    Glide.with(this).load(imgList.get(2)).transform(new DisplayUtil.GlideRoundTransform
                            (this, 20,DisplayUtil.CornerType.ALL)).dontAnimate().into(ivThree);
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 计算listview的高度
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Sets the list's height to the sum of its rows plus the dividers between them. For
        // example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. A null list
        // or a list without an adapter is left unchanged.
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            // Passing null as convertView builds a fresh row for each item; for this adapter that
            // also starts the image load and attaches the click listener.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size without
            // any width or height limit.
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With zero items the divider term would be negative. getAskList only calls this method
        // when the result has at least one row.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so the analytics library sees when this screen
        // starts and stops.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void closeKeybord(EditText mEditText, Context mContext) {
        // Hides the soft keyboard for the window holding the given EditText, using the input
        // method service of the given context.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
