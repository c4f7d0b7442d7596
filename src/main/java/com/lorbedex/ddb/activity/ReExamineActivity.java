/*
 * Shows the postpartum 42-day re-examination screen. After the views are found, one GET request
 * keyed by the stored "sid" fills in the avatar, the name, the phone number, the day count, the
 * date and the hospital, and reads separate mother and baby item lists. Those lists are kept in
 * fields shared with the radio-group listener, which swaps the adapter's data and the list frame
 * colour between them. The phone line becomes a click target only once data arrives, and tapping
 * it opens the dialer with the number kept in its tag.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ExaAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyListView;

import okhttp3.Request;

public class ReExamineActivity extends BaseActivity {

    //按钮
    private Button titleLeftBtn;
    private TextView titleCenterTv, reExaminePhone, reExamineDay, reExamineTime, reExamineHospital,
            tv_user, whitespace_left, whitespace_right, tvIsShow,tv_right,tv_marg;//复查电话,复查天数,复查时间,复查地点,
    private AvatarImageView iv_user;//头像
    private MyListView lv_content;//listView内容
    private RadioGroup rg_all;//单选组
    /**
     * Both stay null until a response is parsed; the radio listener hands whichever one is chosen
     * to the adapter.
     */
    private JsonHelper.JsonNode baby_data, mother_data;//宝宝，母亲数据列表
    /**
     * Created only inside a successful response, so the radio listener checks it for null and
     * ignores taps made before data arrives.
     */
    private ExaAdapter adapter;

    private String url;//内容url

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_re_examine_agin);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The query ends at "sid=" so getContentData can append the stored value directly;
        // getContentData reads this field, so it must be assigned before that request is built.
        url = HttpHelper.ddbUrl + "reexamine/getreviewcontent.php?sid=";
    }

    @Override
    public void initView() {
        tv_marg = findViewById(R.id.textViewmarg);
        tv_right = findViewById(R.id.textViewright);

        //设置头像
        iv_user = findViewById(R.id.iv_user);
        //设置用户昵称
        tv_user = findViewById(R.id.tv_user);
        whitespace_left = findViewById(R.id.whitespace_left);
        whitespace_right = findViewById(R.id.whitespace_right);
        //设置listView属性
        lv_content = findViewById(R.id.lv_content);//listView容器
        // An empty adapter is attached here until getContentData replaces it with an ExaAdapter
        // over the mother list.
        lv_content.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                android.R.id.list));
        //设置单选组
        rg_all = findViewById(R.id.rg_all);
        tvIsShow = findViewById(R.id.tv_isshow);
        //返回上一页的按钮
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        //复查时间、医院、天数view;
        reExamineTime = findViewById(R.id.re_examine_time);
        reExamineHospital = findViewById(R.id.re_examine_hospital);
        reExamineDay = findViewById(R.id.re_examine_day);


        reExaminePhone = findViewById(R.id.re_examine_phone);
        //标题返回的点击事件
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置标题的内容
        titleCenterTv.setText("产后42天复查");
    }

    @Override
    public void dealLogicAfterInitView() {
        // The request is sent before the listener is attached; a tap that comes before the
        // response only changes spacers and colour, because the adapter is still null.
        getContentData();
        //Rg 监听
        rg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Baby hides the left spacer, shows the right one and uses a green frame; mother
                // does the reverse with a pink frame. Only data already fetched is swapped in, and
                // no new request is made.
                switch (checkedId) {
                    case R.id.rb_baby:
                        whitespace_left.setVisibility(View.GONE);
                        whitespace_right.setVisibility(View.VISIBLE);
                        lv_content.setBackgroundResource(R.drawable.green_lv_stroke);
                        if (adapter != null) {
                            adapter.dataChange(baby_data);
                        }
                        break;
                    case R.id.rb_mother:
                        whitespace_left.setVisibility(View.VISIBLE);
                        whitespace_right.setVisibility(View.GONE);
                        lv_content.setBackgroundResource(R.drawable.pink_lv_stroke);
                        if (adapter != null) {
                            adapter.dataChange(mother_data);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

        // Only the phone view is handled; it gets the activity as its listener in getContentData,
        // after the number is known.
        switch (view.getId()) {
            case R.id.re_examine_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number comes from the tag, not the displayed text, because the text carries
                // a label prefix. ACTION_DIAL only fills in the dialer and does not place the
                // call.
                intent.setData(Uri.parse("tel:" + reExaminePhone.getTag()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getContentData() {
        HttpHelper.Get(url + SharedPreferenceHelper.getString(ReExamineActivity.this,
                "sid", ""), new HttpHelper.RestResult() {
            // The screen is filled only when DefaultRestHandler returns false; when it returns
            // true this callback changes nothing. Skipping the memory cache makes the avatar load
            // again rather than reuse an in-memory copy.
            @Override
            public void doReady(Request request, JsonHelper.JsonNode java) {
                //从接口中获取数据并设置
                if (!HttpHelper.DefaultRestHandler(java)) {
                    //设置头像
                    Glide.with(ReExamineActivity.this).asBitmap()
                            .load(java.toString("result/photo",""))
                            .apply(new RequestOptions().centerCrop().skipMemoryCache(true))
                            .into(iv_user);

                    //设置用户昵称
                    tv_user.setText(java.toString("result/mothername", ""));
                    //设置复查电话
                    reExaminePhone.setText("复查咨询电话: " +
                            java.toString("result/phone", ""));
                    //设置复查咨询
                    reExaminePhone.setOnClickListener(ReExamineActivity.this);
                    // The bare number is stored as the tag so the dial intent can use it without
                    // stripping the label.
                    reExaminePhone.setTag(java.toString("result/phone", ""));
                    //设置复查天数、时间、地点
                    reExamineDay.setText(java.toString("result/day", ""));
                    reExamineTime.setText("复查时间  " + java.toString("result/date", ""));
                    reExamineHospital.setText("复查医院  " + java.toString("result/hospital", ""));
                    // Long hospital names are cut with an ellipsis at the end.
                    reExamineHospital.setEllipsize(TextUtils.TruncateAt.END);

                    // A missing isshow value counts as true. When it is false, the hint, date, day
                    // count, tv_marg and tv_right are all hidden.
                    if (java.toBoolean("result/isshow",true)){
                        tvIsShow.setVisibility(View.VISIBLE);
                    }else {
                        tvIsShow.setVisibility(View.GONE);
                        reExamineTime.setVisibility(View.GONE);
                        reExamineDay.setVisibility(View.GONE);
                        tv_marg.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                    }
                    // If reading either path throws, the trace is printed, the field keeps its
                    // earlier value (null on first load), and the adapter below is still built.
                    try {
                        mother_data = java.byPath("result/mother", false);
                        baby_data = java.byPath("result/baby", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Starts on the mother list and replaces the placeholder adapter set in
                    // initView.
                    adapter = new ExaAdapter(mother_data, ReExamineActivity.this);
                    lv_content.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
