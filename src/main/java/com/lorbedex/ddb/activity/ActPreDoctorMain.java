/*
 * Shows one lecturer's profile and sends the buy button to either a purchase screen or a question
 * screen. Every onResume reads aid and order_id from the launching intent and calls getDoctorMain.
 * That method fetches the lecturer record, parses it with Gson into a DoctorBean, and fills the
 * header image, the optional code image and the text views. The parsed ispay value is kept in
 * isPay, and onClickEvent uses it to pick the next activity, passing aid and order_id along.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DoctorBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActPreDoctorMain extends BaseActivity {
    private Button titleLeftBtn, btnBuy;
    private TextView titleCenterTv, tvLecturer, tvProfession, tvPerson;
    private CircleImageView civHead;
    /**
     * Holds at most one DoctorBean: each response clears it before adding the newly parsed
     * lecturer, and the views always read index 0.
     */
    private List<DoctorBean> mDoctorBeanList = new ArrayList<>();
    private List<DoctorBean.Hint> mHintList = new ArrayList<>();
    private DoctorBean doctorBean;
    private ImageView ivQcode;
    /**
     * aid and orderId are reread from the intent on each resume; isPay stays null until the first
     * successful response, which keeps the buy button inert.
     */
    private String aid, isPay, orderId;
    private DoctorBean.Hint hint;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pre_doctor_main);
    }

    @Override
    public void dealLogicBeforeInitView() {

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
        titleCenterTv.setText("医生简介");
        civHead = (CircleImageView) findViewById(R.id.civHead);
        tvLecturer = (TextView) findViewById(R.id.tvLecturer);
        tvProfession = (TextView) findViewById(R.id.tvProfession);
        tvPerson = (TextView) findViewById(R.id.tvPerson);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        ivQcode = (ImageView) findViewById(R.id.ivQcode);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity itself is passed as btnBuy's listener; the branch keyed on btnBuy's id
        // lives in onClickEvent.
        btnBuy.setOnClickListener(this);
    }

    private void getDoctorMain(String aid) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "/school/lecturerdetail.php?sid=" + SharedPreferenceHelper.getString(ActPreDoctorMain.this, "sid", "")
                + "&aid=" + aid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Parsing runs only when DefaultRestHandler returns false. In both cases the
                // progress dialog is dismissed after this block, and a parse failure is only
                // printed, leaving the previous view contents in place.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode jnHint = result.byPath("result", true);
                        doctorBean = new DoctorBean();
                        //解析讲师
                        Gson gson = new Gson();
                        doctorBean = gson.fromJson(jnHint.toString(), new TypeToken<DoctorBean>() {}.getType());
                        isPay = doctorBean.getIspay();
                        mDoctorBeanList.clear();
                        mDoctorBeanList.add(doctorBean);
                        Glide.with(ActPreDoctorMain.this).load(mDoctorBeanList.get(0).getImage()).apply(new RequestOptions().dontAnimate()).into(civHead);
                        // The code image is optional: when codeurl is null or empty, ivQcode is
                        // left untouched.
                        if (!Miscs.isNullOrEmpty(mDoctorBeanList.get(0).getCodeurl())) {
                            Glide.with(ActPreDoctorMain.this).load(mDoctorBeanList.get(0).getCodeurl()).apply(new RequestOptions().dontAnimate()).into(ivQcode);
                        }
                        tvLecturer.setText(mDoctorBeanList.get(0).getName());
                        // Facility, department and position are joined with no separator, so
                        // values "A", "B" and "C" show as "ABC".
                        tvProfession.setText(mDoctorBeanList.get(0).getFacility() + mDoctorBeanList.get(0).getDepartment() + mDoctorBeanList.get(0).getPosition());
                        tvPerson.setText(getNoteContent(mDoctorBeanList.get(0).getIntroduce()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btnBuy) {
            // A tap before the first response has arrived does nothing.
            if (isPay == null) {
                return;
            }
            // Only the exact string "0" leads to the purchase screen. Any other ispay value opens
            // the question screen, which always receives isPay "1" along with aid and order_id.
            if (isPay.equals("0")) {
                Intent intentBuy = new Intent(this, ActPreBuy.class);
                intentBuy.putExtra("root", "ActPreDoctorMain");
                intentBuy.putExtra("aid", aid);
                startActivity(intentBuy);
            } else {
                Intent intentAsk = new Intent(this, ActPreAsk.class);
                intentAsk.putExtra("aid", aid);
                intentAsk.putExtra("isPay", "1");
                intentAsk.putExtra("root", "ActPreDoctorMain");
                intentAsk.putExtra("order_id", orderId);
                startActivity(intentAsk);
            }
        }
    }

    /**
     * 去标签
     */
    private String getNoteContent(String noteContent) {
        // Strips a fixed set of tags from the introduction text and turns line-breaking tags into
        // newlines. For example, "<p>Hi&nbsp;there<br>ok</p>" becomes "Hi there", a newline, then
        // "ok". Any other tags or entities pass through unchanged.
        return noteContent.replace("<em>", "")
                .replace("</em>", "").replace("<br>", "\n")
                .replace("</br>", "").replace("&nbsp;", " ")
                .replace("<div>", "\n")
                .replace("</div>", "")
                .replace("<p>", "").replace("</p>", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are read here rather than once at start, so the request repeats on every
        // resume and returning from the purchase screen refetches ispay.
        aid = getIntent().getStringExtra("aid");
        orderId = getIntent().getStringExtra("order_id");
        getDoctorMain(aid);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
